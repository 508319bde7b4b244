package org.calsaza.idl;

/**
 * A sequence of ProblemEntry (the IDL Supply). The count comes first, then the elements.
 */
abstract public class SupplyArrayHelper
{
	public static ProblemEntry[] read(org.omg.CORBA.portable.InputStream istream)
	{
		ProblemEntry value[] = new ProblemEntry[istream.read_long()];
		for (int i = 0; i < value.length; i++)
		{
			value[i] = ProblemEntryHelper.read(istream);
		}
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, ProblemEntry[] value)
	{
		ostream.write_long(value.length);
		for (int i = 0; i < value.length; i++)
		{
			ProblemEntryHelper.write(ostream, value[i]);
		}
	}
}
