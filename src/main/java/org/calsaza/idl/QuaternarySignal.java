package org.calsaza.idl;

public final class QuaternarySignal
	extends org.omg.CORBA.UserException {
	public QuaternarySignal() {
		// The message text is whatever id InvalidCommentSignalHelper returns.
		super(InvalidCommentSignalHelper.id());
	}
}
