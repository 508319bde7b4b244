/*
 * CORBA user exception with no fields, tagged by its helper's repository id.
 */
package org.calsaza.idl.Staff.signals;

import org.omg.CORBA.UserException;

public final class StaffActivityDuplicateSignal extends UserException {


	public StaffActivityDuplicateSignal() {		
		super(StaffActivityDuplicateSignalHelper.getRepositoryId());	
	}
	

}
