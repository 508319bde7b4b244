/*
 * Carries five strings, an int priority, two flags and two Timestamps; with only a no-argument
 * constructor, callers fill the fields after creation.
 */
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
}
