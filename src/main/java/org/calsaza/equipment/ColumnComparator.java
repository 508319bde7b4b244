package org.calsaza.equipment;

import java.util.Comparator;
import java.util.Vector;

/**
 * The ColumnComparator class implements the Comparator interface for use
 * in sort(). It allows sorting of a table by column, supporting sorting
 * in either an ascending or descending order.
 */
final class ColumnComparator implements Comparator
{
	private int column;
	private boolean ascending;
	
	ColumnComparator( int column, boolean ascend)
	{
		this.column = column;
		this.ascending = ascend;
	}

	public final int compare( Object o1, Object o2) 
	{
		Vector v1 = (Vector)o1;
		Vector v2 = (Vector)o2;

		// Each row must be a Vector holding a non-null String at this column, or compare throws.
		// compareTo is case-sensitive, so "Z" sorts before "a".
		String name1 = (String) v1.elementAt( column);
		String name2 = (String) v2.elementAt( column);
		
		if( ascending) {
			return name1.compareTo( name2); 
		} else {
			return name2.compareTo( name1); 
		}
	}
}
