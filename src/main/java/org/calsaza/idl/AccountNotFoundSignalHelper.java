package org.calsaza.idl;

/**
 * IDL AccountNotFoundSignal: the repository id, then one string (the reason).
 */
abstract public class AccountNotFoundSignalHelper
{
	private static String  _id  = "IDL:org/calsaza/idl/AccountNotFoundSignal:1.0";

	public static String id()
	{
		return _id;
	}

	public static AccountNotFoundSignal read(org.omg.CORBA.portable.InputStream istream)
	{
		AccountNotFoundSignal result = new AccountNotFoundSignal();
		istream.read_string();
		istream.read_string();
		return result;
	}
}
