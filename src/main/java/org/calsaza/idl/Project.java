/*
 * Carries one project as public fields: seven strings, an active flag, an isNull flag and two
 * Timestamps, moved on the wire by ProjectHelper.
 */
package org.calsaza.idl;

/**
 * A project (as in corba/Project).
 */
public final class Project implements org.omg.CORBA.portable.IDLEntity
{
	public boolean isNull = false;
	public String name = "";
	public String description = "";
	public String nickname = "";
	public String type = "";
	public String discipline = "";
	public String pi = "";
	public String account = "";
	public boolean active = false;
	public Timestamp bdate = new Timestamp();
	public Timestamp edate = new Timestamp();

	public Project()
	{
	}

	/**
	 * Stores each argument as given; the two Timestamp objects are shared with the caller, not
	 * copied.
	 */
	public Project(boolean isNull, String name, String description, String nickname,
		String type, String discipline, String pi, String account, boolean active, Timestamp bdate,
		Timestamp edate)
	{
		this.isNull = isNull;
		this.name = name;
		this.description = description;
		this.nickname = nickname;
		this.type = type;
		this.discipline = discipline;
		this.pi = pi;
		this.account = account;
		this.active = active;
		this.bdate = bdate;
		this.edate = edate;
	}
}
