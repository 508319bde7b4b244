/*
 * A CORBA user exception whose repository id comes from TertiarySignalHelper.getRepositoryId().
 */
package org.calsaza.idl;

public final class TertiarySignal
	extends org.omg.CORBA.UserException {
	public TertiarySignal() {
		super(TertiarySignalHelper.getRepositoryId());
	}
}
