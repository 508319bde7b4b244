package org.calsaza.idl;

/**
 * A member name as listed by a search (as in corba/PersonName).
 */
public final class Listing implements org.omg.CORBA.portable.IDLEntity
{
	public boolean isNull = false;
	public String name = "";
	public String lastName = "";
	public String firstName = "";
	public boolean active = false;

	public Listing()
	{
	}

	public Listing(boolean isNull, String name, String lastName, String firstName,
		boolean active)
	{
		this.isNull = isNull;
		this.name = name;
		this.lastName = lastName;
		this.firstName = firstName;
		this.active = active;
	}
}
