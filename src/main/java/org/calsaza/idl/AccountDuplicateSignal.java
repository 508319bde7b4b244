/*
 * A CORBA user exception whose repository id comes from AccountDuplicateSignalHelper.id().
 */
package org.calsaza.idl;

public final class AccountDuplicateSignal
	extends org.omg.CORBA.UserException {
	public AccountDuplicateSignal() {
		super(AccountDuplicateSignalHelper.id());
	}
}
