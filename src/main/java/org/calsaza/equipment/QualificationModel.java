package org.calsaza.equipment;

import java.util.Vector;

import org.calsaza.idl.Listing;
import org.calsaza.idl.MemberNotFoundSignal;
import org.calsaza.idl.Resource.ResourceManager;
import org.calsaza.util.Credentials;

/**
 * The qualifications of one member for one piece of equipment, as the Resource Manager keeps
 * them: user, operator, instructor, maintainer and engineer, in that order.
 */
final class QualificationModel
{
	private final ResourceManager resourceManager;
	private final Credentials credentials;
	private boolean[] flags = new boolean[5];

	QualificationModel( ResourceManager resourceManager, Credentials credentials)
	{
		this.resourceManager = resourceManager;
		this.credentials = credentials;
	}

	/** Reads the member's qualifications for the equipment from the server. */
	final void setEquipmentAndUser( String equipment, String user)
	{
		boolean[] read = resourceManager.getEquipmentStatusForMember( user, equipment);
		flags = new boolean[5];
		System.arraycopy( read, 0, flags, 0, Math.min( read.length, 5));
	}

	final boolean isUserQualified()
	{
		return flags[0];
	}

	final boolean isOperatorQualified()
	{
		return flags[1];
	}

	final boolean isInstructorQualified()
	{
		return flags[2];
	}

	final boolean isMaintainerQualified()
	{
		return flags[3];
	}

	final boolean isEngineerQualified()
	{
		return flags[4];
	}

	/** The names of all members, as the Resource Manager lists them. */
	final String[] getMemberNames() throws MemberNotFoundSignal
	{
		Listing[] listings = resourceManager.getAllMemberNames();
		String[] names = new String[listings.length];
		for( int i = 0; i < listings.length; i++)
			names[i] = listings[i].name;
		return names;
	}

	final ResourceManager getResourceManager()
	{
		return resourceManager;
	}

	final Credentials getCredentials()
	{
		return credentials;
	}

	/** The rows (ProblemReports) that the filter lets through, in their order. */
	static Vector applyFilter( Vector rows, EquipmentLogFilter filter)
	{
		Vector kept = new Vector( rows.size());
		for( int i = 0; i < rows.size(); i++) {
			ProblemReport report = (ProblemReport) rows.elementAt( i);
			if( filter.accepts( report))
				kept.addElement( report);
		}
		return kept;
	}
}
