/*
 * A CORBA user exception holding a resource string, which stays null until a helper fills it.
 */
package org.calsaza.idl;

public final class InvalidResourceSignal
	extends org.omg.CORBA.UserException {
	public InvalidResourceSignal() {
		super(InvalidResourceSignalHelper.getRepositoryId());
	}

	public String resource = null;
}
