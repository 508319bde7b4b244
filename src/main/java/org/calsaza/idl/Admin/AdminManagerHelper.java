/*
 * Holds the AdminManager repository id and turns a generic CORBA reference into an AdminManager.
 */
package org.calsaza.idl.Admin;

import org.omg.CORBA.BAD_PARAM;

public abstract class AdminManagerHelper
{
	private static String repositoryId = "IDL:org/calsaza/idl/Admin/AdminManager:1.0";

	public static String id()
	{
		return repositoryId;
	}

	/**
	 * Null passes through and a local AdminManager is cast. A remote object failing _is_a raises
	 * BAD_PARAM; any other gets a stub sharing its delegate.
	 */
	public static AdminManager narrow(org.omg.CORBA.Object object)
	{
		if (object == null) return null;
		else if (object instanceof AdminManager) return (AdminManager) object;
		else if (!object._is_a(repositoryId)) throw new BAD_PARAM();
		AdminManagerStub stub = new AdminManagerStub();
		stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) object)._get_delegate());
		return stub;
	}
}
