package org.calsaza.idl;

abstract public class MachineSeqHelper
{

	public static Machine[] read(org.omg.CORBA.portable.InputStream istream)
	{
		Machine value[] = null;
		// The count comes first; each Machine slot is then filled by MachineHelper, in order.
		int length = istream.read_long();
		value = new org.calsaza.idl.Machine[length];
		for (int i = 0; i < value.length; ++i)
		{
			value[i] = org.calsaza.idl.MachineHelper.read(istream);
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
