/*
 * Plain data record of a log comment: strings, two Timestamps and three flags, all public, with
 * defaults of empty strings, false and fresh Timestamps, so nothing is null after the no-arg
 * constructor.
 */
package org.calsaza.idl;

/**
 * An equipment log comment.
 */
public final class Comment implements org.omg.CORBA.portable.IDLEntity
{
	public boolean isNull = false;
	public String item = "";
	public String id = "";
	public String lab = "";
	public String definition = "";
	public String resolution = "";
	public String defMessage = "";
	public String resMessage = "";
	public String pointer = "";
	public Timestamp reported = new Timestamp();
	public Timestamp resolved = new Timestamp();
	public String submitter = "";
	public String resolver = "";
	public boolean completed = false;
	public boolean archived = false;

	public Comment()
	{
	}

	/**
	 * Stores every argument as given, with no checks; null strings stay null, and the two
	 * Timestamps are kept by reference rather than copied.
	 */
	public Comment(boolean isNull, String item, String id, String lab, String definition,
		String resolution, String defMessage, String resMessage, String pointer,
		Timestamp reported, Timestamp resolved, String submitter, String resolver,
		boolean completed, boolean archived)
	{
		this.isNull = isNull;
		this.item = item;
		this.id = id;
		this.lab = lab;
		this.definition = definition;
		this.resolution = resolution;
		this.defMessage = defMessage;
		this.resMessage = resMessage;
		this.pointer = pointer;
		this.reported = reported;
		this.resolved = resolved;
		this.submitter = submitter;
		this.resolver = resolver;
		this.completed = completed;
		this.archived = archived;
	}
}
