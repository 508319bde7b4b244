/*
 * Converts a generic CORBA reference into a CostManager. Null stays null, and an existing
 * CostManager is cast directly. A reference whose _is_a check fails raises BAD_PARAM. Any other
 * reference becomes a fresh CostManagerStub that shares the original's delegate.
 */
package org.calsaza.idl.Cost;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.ObjectImpl;

public abstract class CostManagerHelper
{
	private static String repositoryId = "IDL:org/calsaza/idl/Cost/CostManager:1.0";
	public static String id() { return repositoryId; }
	public static CostManager narrow(org.omg.CORBA.Object object)
	{
		if (object == null) return null;
		else if (object instanceof CostManager) return (CostManager)object;
		else if (!object._is_a(repositoryId)) throw new BAD_PARAM();
		else {
			Delegate delegate = ((ObjectImpl)object)._get_delegate();
			CostManagerStub stub = new CostManagerStub();
			stub._set_delegate(delegate);
			return stub;
		}
	} // narrow
} // class CostManagerHelper
