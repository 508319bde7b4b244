package org.calsaza.idl;

/**
 * IDL InvalidAccountSignal, held in Java as AccountException: the repository id, then one string
 * (the reason).
 */
abstract public class InvalidAccountSignalHelper
{
	private static String  _id  = "IDL:org/calsaza/idl/InvalidAccountSignal:1.0";

	public static String id()
	{
		return _id;
	}

	public static AccountException read(org.omg.CORBA.portable.InputStream istream)
	{
		AccountException result = new AccountException();
		istream.read_string();
		result.reason = istream.read_string();
		return result;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, AccountException value)
	{
		ostream.write_string(_id);
		ostream.write_string(value.reason == null ? "" : value.reason);
	}
}
