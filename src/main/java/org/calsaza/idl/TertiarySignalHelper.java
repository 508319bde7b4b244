package org.calsaza.idl;

/**
 * The AdminManager's "no manager under that name" signal: the repository id and one string.
 */
abstract public class TertiarySignalHelper
{
	private static String repositoryId = "IDL:org/calsaza/idl/Admin/AdminManager/TertiarySignal:1.0";

	public static String getRepositoryId()
	{
		return repositoryId;
	}

	public static TertiarySignal read(org.omg.CORBA.portable.InputStream istream)
	{
		istream.read_string();
		istream.read_string();
		return new TertiarySignal();
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, TertiarySignal value)
	{
		ostream.write_string(repositoryId);
		ostream.write_string(value.getMessage() == null ? "" : value.getMessage());
	}
}
