package org.calsaza.idl;

public final class SecondarySignal
	extends org.omg.CORBA.UserException {
	public SecondarySignal() {
		// The message text is whatever id AccountDuplicateSignalHelper returns.
		super(AccountDuplicateSignalHelper.id());
	}
}
