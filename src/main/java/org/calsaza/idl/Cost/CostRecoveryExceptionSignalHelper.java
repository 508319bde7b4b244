package org.calsaza.idl.Cost;

import org.omg.CORBA.portable.InputStream;

public abstract class CostRecoveryExceptionSignalHelper
{
	private static String repositoryId = "IDL:org/calsaza/idl/Cost/CostRecoveryExceptionSignal:1.0";
	public static String getId() { return repositoryId; }
	/**
	 * Members must be read in the order the server wrote them: repository id first, then reason.
	 */
	public static CostRecoveryExceptionSignal read(InputStream in)
	{
		CostRecoveryExceptionSignal _ex = new CostRecoveryExceptionSignal();
		// skip the repository id that precedes the exception members
		in.read_string();
		_ex.reason=in.read_string();
		return _ex;
	}
} // class CostRecoveryExceptionSignalHelper
