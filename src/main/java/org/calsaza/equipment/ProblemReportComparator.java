/*
 * Compares two reports by the getter of the chosen column, then negates the result for descending
 * order. The column and direction are fixed when the comparator is built.
 */
package org.calsaza.equipment;

import java.util.Comparator;

/**
 * Orders ProblemReports by one column of the equipment log: 0 resolved, 1 type, 2 time
 * submitted, 3 submitter, 4 subject.
 */
final class ProblemReportComparator implements Comparator
{
	private int column;
	private boolean ascending;

	ProblemReportComparator( int column, boolean ascending)
	{
		this.column = column;
		this.ascending = ascending;
	}

	public final int compare( Object o1, Object o2)
	{
		ProblemReport r1 = (ProblemReport) o1;
		ProblemReport r2 = (ProblemReport) o2;
		int result;
		switch( column) {
		case 0:
			// False sorts before true, so open reports come first in ascending order.
			result = Boolean.compare( r1.isResolved(), r2.isResolved());
			break;
		case 1:
			result = r1.getType().compareTo( r2.getType());
			break;
		case 2:
			result = r1.getSubmissionDate().compareTo( r2.getSubmissionDate());
			break;
		case 3:
			result = r1.getSubmitter().compareTo( r2.getSubmitter());
			break;
		default:
			// Any column other than 0 to 3 sorts by subject.
			result = r1.getSubject().compareTo( r2.getSubject());
			break;
		}
		// Flipping the sign keeps equal reports equal.
		return ascending ? result : -result;
	}
}
