package org.calsaza.idl;

/**
 * A machine as the Equipment Manager lists it.
 */
public final class Machine2 implements org.omg.CORBA.portable.IDLEntity
{
	public boolean isNull = false;
	public String id = "";
	public String name = "";
	public String type = "";
	public String lab = "";
	public String path = "";
	public String description = "";
	public boolean active = false;
	public Timestamp created = new Timestamp();
	public Timestamp updated = new Timestamp();

	public Machine2()
	{
	}

	public Machine2(boolean isNull, String id, String name, String type, String lab,
		String path, String description, boolean active, Timestamp created, Timestamp updated)
	{
		this.isNull = isNull;
		this.id = id;
		this.name = name;
		this.type = type;
		this.lab = lab;
		this.path = path;
		this.description = description;
		this.active = active;
		this.created = created;
		this.updated = updated;
	}
}
