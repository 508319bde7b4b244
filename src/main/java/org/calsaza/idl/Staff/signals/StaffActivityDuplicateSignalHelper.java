/*
 * Holds the repository id that tags the duplicate-activity signal and rebuilds that signal from a
 * CORBA input stream.
 */
package org.calsaza.idl.Staff.signals;

import org.omg.CORBA.portable.InputStream;
import org.calsaza.idl.ActivityHelper;

public abstract class StaffActivityDuplicateSignalHelper {
	
	private static String repositoryId =
		"IDL:org/calsaza/idl/Staff/StaffManager/StaffActivityDuplicateSignal:1.0";
	
	
	public static String getRepositoryId() {
		return repositoryId;
	}
	
	
	public static StaffActivityDuplicateSignal read(InputStream in) {
		StaffActivityDuplicateSignal result=new StaffActivityDuplicateSignal();
		// Consumes a string and then an Activity from the stream and discards both.
		in.read_string();
		ActivityHelper.read(in);
		return result;
	}

}
