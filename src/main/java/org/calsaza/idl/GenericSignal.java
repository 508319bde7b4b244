package org.calsaza.idl;

public final class GenericSignal
	extends org.omg.CORBA.UserException {
	public GenericSignal() {
		// The message text is whatever id ActivityNotFoundSignalHelper returns.
		super(ActivityNotFoundSignalHelper.id());
	}
}
