/*
 * Holds one record as public fields of an IDL entity: fourteen strings, one double amount, three
 * booleans and three Timestamps. The no-argument constructor fills every String with an empty
 * string and every Timestamp with a fresh object, so a new Record has no null fields.
 */
package org.calsaza.idl;

/**
 * A utility subscription (as in corba/Subscription). Shadows java.lang.Record inside this
 * package.
 */
public final class Record implements org.omg.CORBA.portable.IDLEntity
{
	/**
	 * Named nullRecord here, where the other entity classes in the package use isNull.
	 */
	public boolean nullRecord = false;
	public String id = "";
	public String agent = "";
	public String project = "";
	public String account = "";
	public String member = "";
	public String utility = "";
	public String area = "";
	public String lab = "";
	public String process = "";
	/**
	 * The only numeric field; it starts at 0.0 and is stored as given, with no range check.
	 */
	public double amount = 0.0;
	public String target = "";
	public String approver = "";
	public String revoker = "";
	public boolean active = false;
	public Timestamp beginDate = new Timestamp();
	public Timestamp endDate = new Timestamp();
	public Timestamp creationDate = new Timestamp();
	public String creator = "";
	public String reference = "";
	public boolean stale = false;

	public Record()
	{
	}

	/**
	 * Arguments follow field order and are assigned directly, so the three Timestamps are the
	 * caller's own objects.
	 */
	public Record(boolean nullRecord, String id, String agent, String project, String account,
		String member, String utility, String area, String lab, String process, double amount,
		String target, String approver, String revoker, boolean active, Timestamp beginDate,
		Timestamp endDate, Timestamp creationDate, String creator, String reference, boolean stale)
	{
		this.nullRecord = nullRecord;
		this.id = id;
		this.agent = agent;
		this.project = project;
		this.account = account;
		this.member = member;
		this.utility = utility;
		this.area = area;
		this.lab = lab;
		this.process = process;
		this.amount = amount;
		this.target = target;
		this.approver = approver;
		this.revoker = revoker;
		this.active = active;
		this.beginDate = beginDate;
		this.endDate = endDate;
		this.creationDate = creationDate;
		this.creator = creator;
		this.reference = reference;
		this.stale = stale;
	}
}
