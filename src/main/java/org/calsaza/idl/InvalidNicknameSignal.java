/*
 * A CORBA user exception whose repository id comes from InvalidNicknameSignalHelper.id().
 */
package org.calsaza.idl;

public final class InvalidNicknameSignal
	extends org.omg.CORBA.UserException {
	public InvalidNicknameSignal() {
		super(InvalidNicknameSignalHelper.id());
	}
}
