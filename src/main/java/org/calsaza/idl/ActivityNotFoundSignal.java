/*
 * A CORBA user exception whose repository id comes from ActivityNotFoundSignalHelper.id().
 */
package org.calsaza.idl;

public final class ActivityNotFoundSignal
	extends org.omg.CORBA.UserException {
	public ActivityNotFoundSignal() {
		super(ActivityNotFoundSignalHelper.id());
	}
}
