package org.calsaza.idl;

public final class UnspecifiedSignal
	extends org.omg.CORBA.UserException {
	public UnspecifiedSignal() {
		// The message text is whatever id InvalidNicknameSignalHelper returns.
		super(InvalidNicknameSignalHelper.id());
	}
}
