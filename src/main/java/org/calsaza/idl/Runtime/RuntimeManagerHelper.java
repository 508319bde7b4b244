/*
 * Holds the RuntimeManager repository id and narrows a CORBA object reference to RuntimeManager,
 * wrapping remote references in a RuntimeManagerStub.
 */
package org.calsaza.idl.Runtime;

abstract public class RuntimeManagerHelper 
{
	//*******************************************************************
	//*						Data						  			*
	//*******************************************************************
	private static String repositoryId = "IDL:org/calsaza/idl/Runtime/RuntimeManager:1.0";
	public static String id() { return repositoryId; }

	//-------------------------------------------------------------------
	/**
	 * Narrows the corba object "from_object" into a class of RuntimeManager.
	 */
	public static RuntimeManager narrow(org.omg.CORBA.Object from_object)
	{
		// A null reference narrows to null instead of throwing.
		if (from_object == null)
		{
			return null;
		}
		else if (from_object instanceof RuntimeManager)
		{
			return (RuntimeManager)from_object;
		}
		else if (!from_object._is_a(repositoryId))
		{
			// _is_a checks whether the object supports this repository id; an object that does not
			// causes BAD_PARAM.
			throw new org.omg.CORBA.BAD_PARAM();
		}
		else
		{
			org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)from_object)._get_delegate();
			RuntimeManagerStub repManagerStub = new RuntimeManagerStub();
			// The stub takes over the source object's delegate, so calls on it reach the same
			// remote object.
			repManagerStub._set_delegate(delegate);
			return repManagerStub;
		}
	}
	

}
