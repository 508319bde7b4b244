package org.calsaza.idl;

abstract public class ElementSeqHelper
{

	public static Machine[] read(org.omg.CORBA.portable.InputStream istream)
	{
		Machine value[] = null;
		// The count comes first; each Machine slot is then filled by MachineHelper, in order.
		int _oFResultCount1 = istream.read_long();
		value = new org.calsaza.idl.Machine[_oFResultCount1];
		for (int _oFResultIndex0 = 0; _oFResultIndex0 < value.length; ++_oFResultIndex0)
		{
			value[_oFResultIndex0] = org.calsaza.idl.MachineHelper.read(istream);
		}
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, Machine[] value)
	{
		ostream.write_long(value.length);
		for (int i = 0; i < value.length; i++)
		{
			org.calsaza.idl.MachineHelper.write(ostream, value[i]);
		}
	}
}
