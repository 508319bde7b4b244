/*
 * Holds the ServiceManager repository id and converts a CORBA object reference into a
 * ServiceManager, returning local implementations as they are and wrapping remote ones in a
 * ServiceManagerStub.
 */
package org.calsaza.idl.Service;

abstract public class ServiceManagerHelper 
{
	//*******************************************************************
	//*						Data						  			*
	//*******************************************************************
	private static String repositoryId = "IDL:org/calsaza/idl/Service/ServiceManager:1.0";
	public static String id() { return repositoryId; }

	//-------------------------------------------------------------------
	/**
	 * Narrows the corba object "from_object" into a class of ServiceManager.
	 */
	public static ServiceManager narrow(org.omg.CORBA.Object from_object)
	{
		if (from_object == null)
		{
			return null;
		}
		else if (from_object instanceof ServiceManager)
		{
			// An object that already implements ServiceManager is returned by a plain cast, with
			// no remote _is_a check.
			return (ServiceManager)from_object;
		}
		else if (!from_object._is_a(repositoryId))
		{
			throw new org.omg.CORBA.BAD_PARAM();
		}
		else
		{
			org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)from_object)._get_delegate();
			ServiceManagerStub serviceManagerStub = new ServiceManagerStub();
			// Sharing the delegate routes every stub call to the object that was narrowed.
			serviceManagerStub._set_delegate(delegate);
			return serviceManagerStub;
		}
	}
	

}
