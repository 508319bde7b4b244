package org.calsaza.idl;

/**
 * A relation between two named things (member-project, project-account, equipment-equipment ...),
 * who approved and revoked it, its target and its dates. Also known as Equipment, EquipmentInfo
 * and EquipmentItem; a class named Equipment cannot exist beside the package
 * org.calsaza.idl.Equipment. Helper: EquipmentHelper.
 */
public final class Relationship implements org.omg.CORBA.portable.IDLEntity
{
	public boolean isNull = false;
	public String subject = "";
	public String object = "";
	public String approver = "";
	public String revoker = "";
	public String target = "";
	public boolean active = false;
	public Timestamp beginDate = new Timestamp();
	public Timestamp endDate = new Timestamp();

	public Relationship()
	{
	}

	public Relationship(boolean isNull, String subject, String object, String approver,
		String revoker, String target, boolean active, Timestamp beginDate, Timestamp endDate)
	{
		this.isNull = isNull;
		this.subject = subject;
		this.object = object;
		this.approver = approver;
		this.revoker = revoker;
		this.target = target;
		this.active = active;
		this.beginDate = beginDate;
		this.endDate = endDate;
	}
}
