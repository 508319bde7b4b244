/*
 * Wraps one server record together with a kind that is fixed by the constructor used. Every getter
 * reads a named attribute of the record on each call, so nothing is cached and the values follow
 * the record.
 */
package org.calsaza.equipment;

import org.calsaza.corba.Adapter;
import org.calsaza.corba.Comment;
import org.calsaza.corba.ProblemRecord;
import org.calsaza.corba.ShutdownRecord;
import org.calsaza.util.CalendarDate;

/**
 * One entry of an equipment log: a comment, a problem or a shutdown report of a machine.
 */
public final class ProblemReport
{
	/**
	 * The kinds double as indexes into TYPES, so their order must match it.
	 */
	private static final int COMMENT = 0;
	private static final int PROBLEM = 1;
	private static final int SHUTDOWN = 2;
	private static final String[] TYPES = { "Comment", "Problem", "Shutdown" };

	private final Adapter record;
	private final int kind;

	public ProblemReport( Comment comment)
	{
		this.record = comment;
		this.kind = COMMENT;
	}

	public ProblemReport( ProblemRecord problem)
	{
		this.record = problem;
		this.kind = PROBLEM;
	}

	public ProblemReport( ShutdownRecord shutdown)
	{
		this.record = shutdown;
		this.kind = SHUTDOWN;
	}

	public final boolean isResolved()
	{
		// Only "true", in any case, counts as resolved; a missing or other value reads as open.
		return Boolean.parseBoolean( record.getAttribute( "completed"));
	}

	/** "Comment", "Problem" or "Shutdown". */
	public final String getType()
	{
		return TYPES[kind];
	}

	public final CalendarDate getSubmissionDate()
	{
		// A new CalendarDate is parsed from the "reported" text on each call.
		return new CalendarDate( record.getAttribute( "reported"));
	}

	public final String getSubmitter()
	{
		return record.getAttribute( "submitter");
	}

	public final String getSubject()
	{
		return record.getAttribute( "definition");
	}

	public final String getDescription()
	{
		return record.getAttribute( "defMessage");
	}

	/** The report's id: its date, a space, and the rest. */
	public final String getReportId()
	{
		return record.getAttribute( "id");
	}

	public final boolean isProblem()
	{
		return kind == PROBLEM;
	}

	public final boolean isShutdown()
	{
		return kind == SHUTDOWN;
	}

	public final boolean isComment()
	{
		return kind == COMMENT;
	}
}
