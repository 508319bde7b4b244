package org.calsaza.dialog;

/**
 * A member in a dialog's member list; two items are equal when they name the same member.
 */
public final class MemberItem {

	public final String name;

	public MemberItem(String name) {
		this.name = name;
	}

	@Override
	public final boolean equals(Object o) {
		return (o instanceof MemberItem) && String.valueOf(((MemberItem) o).name).equals(String.valueOf(name));
	}

	@Override
	public final int hashCode() {
		return String.valueOf(name).hashCode();
	}

	@Override
	public final String toString() {
		return name;
	}
}
