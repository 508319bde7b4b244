package org.calsaza.idl;

/**
 * A short problem summary.
 */
public final class ProblemData implements org.omg.CORBA.portable.IDLEntity
{
	public boolean isNull = false;
	public String id = "";
	public String name = "";
	public String description = "";
	public String resolution = "";
	public String message = "";
	public int priority = 0;
	public boolean archived = false;
	public Timestamp reported = new Timestamp();
	public Timestamp resolved = new Timestamp();

	public ProblemData()
	{
	}

	public ProblemData(boolean isNull, String id, String name, String description,
		String resolution, String message, int priority, boolean archived, Timestamp reported,
		Timestamp resolved)
	{
		this.isNull = isNull;
		this.id = id;
		this.name = name;
		this.description = description;
		this.resolution = resolution;
		this.message = message;
		this.priority = priority;
		this.archived = archived;
		this.reported = reported;
		this.resolved = resolved;
	}
}
