/*
 * Orders objects by their toString values after lowercasing, so "Apple" sorts before "banana" and
 * "B" equals "b".
 */
package org.calsaza.dialog;

import java.util.Comparator;

/**
 * A comparator that ignores case.
 * 
 */

public final class CaseInsensitiveComparator implements Comparator {

	public CaseInsensitiveComparator(DialogModel model) {
	}

	public final int compare(Object a, Object b) {
		String aString = a.toString();
		String bString = b.toString();
		return (aString.toLowerCase().compareTo(bString.toLowerCase()));
	}
}
