/*
 * CORBA user exception with no fields, identified by its helper's repository id.
 */
package org.calsaza.idl.Staff.signals;

import org.omg.CORBA.UserException;

public final class StaffActivityNotFoundSignal extends UserException {
	
	public StaffActivityNotFoundSignal() {
		super(StaffActivityNotFoundSignalHelper.getRepositoryId());
	}
	
	
	
}
