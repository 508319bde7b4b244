/*
 * Plain data record of a utility: id, name, area, lab, description, resource type, active flag and
 * begin and end Timestamps, all public with non-null defaults.
 */
package org.calsaza.idl;

/**
 * A utility (service), as in corba/Utility.
 */
public final class Item implements org.omg.CORBA.portable.IDLEntity
{
	public boolean isNull = false;
	public String id = "";
	public String name = "";
	public String area = "";
	public String lab = "";
	public String description = "";
	public String resourceType = "";
	public boolean active = false;
	public Timestamp bdate = new Timestamp();
	public Timestamp edate = new Timestamp();

	public Item()
	{
	}

	/**
	 * Assigns each argument straight to its field; nothing is validated or copied, so nulls and
	 * shared Timestamps pass through.
	 */
	public Item(boolean isNull, String id, String name, String area, String lab,
		String description, String resourceType, boolean active, Timestamp bdate, Timestamp edate)
	{
		this.isNull = isNull;
		this.id = id;
		this.name = name;
		this.area = area;
		this.lab = lab;
		this.description = description;
		this.resourceType = resourceType;
		this.active = active;
		this.bdate = bdate;
		this.edate = edate;
	}
}
