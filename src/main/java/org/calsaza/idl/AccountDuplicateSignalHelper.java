/*
 * Marshals the AccountDuplicateSignal exception as two CDR strings: write sends the repository id
 * from id() and then an empty string, and read consumes both and returns a new exception.
 */
package org.calsaza.idl;

abstract public class AccountDuplicateSignalHelper
{
	private static String  _id  = "IDL:org/calsaza/idl/AccountDuplicateSignal:1.0";

	public static String id()
	{
		return _id;
	}

	public static AccountDuplicateSignal read(org.omg.CORBA.portable.InputStream istream)
	{
		AccountDuplicateSignal result = new AccountDuplicateSignal();
		// Both strings are read only to move the stream past them; the result holds nothing from
		// the stream.
		istream.read_string();
		istream.read_string();
		return result;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, AccountDuplicateSignal value)
	{
		ostream.write_string(id());
		ostream.write_string("");
	}
}
