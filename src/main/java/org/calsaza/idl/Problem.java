/*
 * Holds one problem report as public fields of an IDL entity: eleven strings, two Timestamps and
 * three booleans, all public so callers read and set them directly.
 */
package org.calsaza.idl;

/**
 * An equipment problem report.
 */
public final class Problem implements org.omg.CORBA.portable.IDLEntity
{
	public boolean isNull = false;
	public String item = "";
	public String id = "";
	public String lab = "";
	public String definition = "";
	public String resolution = "";
	public String defMessage = "";
	public String resMessage = "";
	public String defPointer = "";
	public String resPointer = "";
	/**
	 * Each instance gets its own new Timestamp objects from these defaults, so two Problems built
	 * with the no-argument constructor never share one.
	 */
	public Timestamp reported = new Timestamp();
	public Timestamp resolved = new Timestamp();
	public String submitter = "";
	public String resolver = "";
	public boolean completed = false;
	public boolean archived = false;

	public Problem()
	{
	}

	/**
	 * Assigns every argument in field order without copying or checking, so a null string or a
	 * Timestamp the caller keeps using passes straight in.
	 */
	public Problem(boolean isNull, String item, String id, String lab, String definition,
		String resolution, String defMessage, String resMessage, String defPointer,
		String resPointer, Timestamp reported, Timestamp resolved, String submitter,
		String resolver, boolean completed, boolean archived)
	{
		this.isNull = isNull;
		this.item = item;
		this.id = id;
		this.lab = lab;
		this.definition = definition;
		this.resolution = resolution;
		this.defMessage = defMessage;
		this.resMessage = resMessage;
		this.defPointer = defPointer;
		this.resPointer = resPointer;
		this.reported = reported;
		this.resolved = resolved;
		this.submitter = submitter;
		this.resolver = resolver;
		this.completed = completed;
		this.archived = archived;
	}
}
