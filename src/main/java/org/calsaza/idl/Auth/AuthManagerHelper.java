/*
 * Converts a generic CORBA reference into an AuthManager. A null reference stays null, and an
 * object that is already an AuthManager is cast. A reference whose _is_a check fails raises
 * BAD_PARAM. Any other reference gets a new AuthManagerStub that shares its delegate, so it must
 * be an ObjectImpl.
 */
package org.calsaza.idl.Auth;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.ObjectImpl;

public abstract class AuthManagerHelper
{
	private static String repositoryId = "IDL:org/calsaza/idl/Auth/AuthManager:1.0";
	public static String id() { return repositoryId; }
	public static AuthManager narrow(org.omg.CORBA.Object object)
	{
		if (object == null) return null;
		else if (object instanceof AuthManager) return (AuthManager)object;
		else if (!object._is_a(repositoryId)) throw new BAD_PARAM();
		else {
			Delegate delegate = ((ObjectImpl)object)._get_delegate();
			AuthManagerStub stub = new AuthManagerStub();
			stub._set_delegate(delegate);
			return stub;
		}
	} // narrow
} // class AuthManagerHelper
