package org.calsaza.idl;

/**
 * A role (as in corba/Role): its name, description and type, and the dates it is active.
 */
public final class Charge implements org.omg.CORBA.portable.IDLEntity
{
	public boolean isNull = false;
	public String name = "";
	public String description = "";
	public String type = "";
	public boolean active = false;
	public Timestamp bdate = new Timestamp();
	public Timestamp edate = new Timestamp();

	public Charge()
	{
	}

	public Charge(boolean isNull, String name, String description, String type, boolean active,
		Timestamp bdate, Timestamp edate)
	{
		this.isNull = isNull;
		this.name = name;
		this.description = description;
		this.type = type;
		this.active = active;
		this.bdate = bdate;
		this.edate = edate;
	}
}
