package org.calsaza.equipment;

import java.util.Arrays;

import org.calsaza.errors.CoralException;
import org.calsaza.idl.InvalidRoleSignal;
import org.calsaza.idl.InvalidSignal;
import org.calsaza.idl.NotAuthorizedSignal;
import org.calsaza.idl.InvalidMemberSignal;

/**
 * Finds the members a qualification dialog names and saves their qualifications.
 */
final class UserLookup
{
	private final QualificationModel model;
	private String[] names = null;

	UserLookup( QualificationModel model)
	{
		this.model = model;
	}

	/** The member names, read once and sorted; none when they cannot be read. */
	private String[] names()
	{
		if( names == null) {
			try {
				names = model.getMemberNames();
			} catch( Exception e) {
				System.err.println( "Unable to read the member names: " + e);
				return new String[0];
			}
			Arrays.sort( names);
		}
		return names;
	}

	/** The first member name that starts with prefix, or null when none does. */
	final String complete( String prefix)
	{
		if( prefix.length() == 0)
			return null;
		String[] all = names();
		for( int i = 0; i < all.length; i++) {
			if( all[i].startsWith( prefix))
				return all[i];
		}
		return null;
	}

	final boolean isKnown( String name)
	{
		return Arrays.asList( names()).contains( name);
	}

	/** Saves the five qualifications of user for equipment on the server. */
	final void saveQualifications( String equipment, String user, boolean userFlag,
			boolean operator, boolean instructor, boolean maintainer, boolean engineer)
			throws CoralException
	{
		String[] flags = { Boolean.toString( userFlag), Boolean.toString( operator),
			Boolean.toString( instructor), Boolean.toString( maintainer),
			Boolean.toString( engineer) };
		try {
			model.getResourceManager().setMemberQualification( user, equipment, flags,
					model.getCredentials().getUserId());
		} catch( NotAuthorizedSignal e) {
			throw new CoralException( 204, e.reason);
		} catch( InvalidSignal e) {
			throw new CoralException( 303, e.reason);
		} catch( InvalidRoleSignal e) {
			throw new CoralException( 0, e.reason);
		} catch( InvalidMemberSignal e) {
			throw new CoralException( 0, e.reason);
		}
	}
}
