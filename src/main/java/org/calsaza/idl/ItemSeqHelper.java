package org.calsaza.idl;

abstract public class ItemSeqHelper
{

	public static Charge[] read(org.omg.CORBA.portable.InputStream istream)
	{
		Charge value[] = null;
		// The count comes first, then one Charge record per slot, read by ChargeHelper.
		int _oFResultCount1 = istream.read_long();
		value = new org.calsaza.idl.Charge[_oFResultCount1];
		for (int _oFResultIndex0 = 0; _oFResultIndex0 < value.length; ++_oFResultIndex0)
		{
			value[_oFResultIndex0] = org.calsaza.idl.ChargeHelper.read(istream);
		}
		return value;
	}

}
