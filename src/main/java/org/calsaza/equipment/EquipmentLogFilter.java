package org.calsaza.equipment;

import org.calsaza.util.CalendarDate;

/**
 * Which entries of an equipment log are shown: open and cleared problems and shutdowns,
 * comments, and the range of submission dates (null for no bound).
 */
final class EquipmentLogFilter
{
	private boolean showProblems = true;
	private boolean showShutdowns = true;
	private boolean showComments = true;
	private boolean showClearedProblems = true;
	private boolean showClearedShutdowns = true;
	private CalendarDate startDate = null;
	private CalendarDate endDate = null;

	EquipmentLogFilter( EquipmentLogTableModel model)
	{
	}

	final void setShowProblems( boolean state)
	{
		showProblems = state;
	}

	final void setShowShutdowns( boolean state)
	{
		showShutdowns = state;
	}

	final void setShowComments( boolean state)
	{
		showComments = state;
	}

	final void setShowClearedProblems( boolean state)
	{
		showClearedProblems = state;
	}

	final void setShowClearedShutdowns( boolean state)
	{
		showClearedShutdowns = state;
	}

	final void setDateRange( CalendarDate start, CalendarDate end)
	{
		startDate = start;
		endDate = end;
	}

	/** Whether the report passes this filter. */
	final boolean accepts( ProblemReport report)
	{
		CalendarDate submitted = report.getSubmissionDate();
		if( startDate != null && submitted.before( startDate))
			return false;
		if( endDate != null && submitted.after( endDate))
			return false;
		if( report.isComment())
			return showComments;
		if( report.isProblem())
			return report.isResolved() ? showClearedProblems : showProblems;
		return report.isResolved() ? showClearedShutdowns : showShutdowns;
	}
}
