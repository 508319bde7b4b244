package org.calsaza.idl;

/**
 * A role held by a member: the role type and name, the member, the target (project or account) it
 * applies to, who approved and revoked it, and its dates. Helper: PersonaHelper.
 */
public final class Persona implements org.omg.CORBA.portable.IDLEntity
{
	public boolean isNull = false;
	public String type = "";
	public String name = "";
	public String member = "";
	public String target = "";
	public String approver = "";
	public String revoker = "";
	public boolean active = false;
	public Timestamp beginDate = new Timestamp();
	public Timestamp endDate = new Timestamp();

	public Persona()
	{
	}

	public Persona(boolean isNull, String type, String name, String member, String target,
		String approver, String revoker, boolean active, Timestamp beginDate, Timestamp endDate)
	{
		this.isNull = isNull;
		this.type = type;
		this.name = name;
		this.member = member;
		this.target = target;
		this.approver = approver;
		this.revoker = revoker;
		this.active = active;
		this.beginDate = beginDate;
		this.endDate = endDate;
	}
}
