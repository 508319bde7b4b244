/*
 * A CORBA user exception whose repository id comes from InvalidCommentSignalHelper.id().
 */
package org.calsaza.idl;

public final class InvalidCommentSignal
	extends org.omg.CORBA.UserException {
	public InvalidCommentSignal() {
		super(InvalidCommentSignalHelper.id());
	}
}
