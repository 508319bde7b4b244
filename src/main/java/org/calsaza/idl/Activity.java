package org.calsaza.idl;

/**
 * A reservation, staff charge or equipment use. A free slot has label equal to freeLabel and
 * shows displayText. As a search template, "*" matches any string, and the numbers and dates of
 * a low and a high template bound the range.
 */
public final class Activity implements org.omg.CORBA.portable.IDLEntity
{
	public String id = "";
	public String agent = "";
	public String project = "";
	public String account = "";
	public String lab = "";
	public String resourceId = "";
	public String process = "";
	public String label = "";
	public String freeLabel = "";
	public String type = "";
	public double amount = 0.0;
	public double quantity = 0.0;
	public Timestamp startTime = new Timestamp();
	public Timestamp endTime = new Timestamp();
	public Timestamp created = new Timestamp();
	public String displayText = "";
	public String creator = "";
	public boolean archived = false;

	public Activity()
	{
	}

	public Activity(String id, String agent, String project, String account, String lab,
		String resourceId, String process, String label, String freeLabel, String type,
		double amount, double quantity, Timestamp startTime, Timestamp endTime, Timestamp created,
		String displayText, String creator, boolean archived)
	{
		this.id = id;
		this.agent = agent;
		this.project = project;
		this.account = account;
		this.lab = lab;
		this.resourceId = resourceId;
		this.process = process;
		this.label = label;
		this.freeLabel = freeLabel;
		this.type = type;
		this.amount = amount;
		this.quantity = quantity;
		this.startTime = startTime;
		this.endTime = endTime;
		this.created = created;
		this.displayText = displayText;
		this.creator = creator;
		this.archived = archived;
	}
}
