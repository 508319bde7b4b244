package org.calsaza.idl;

/**
 * A sequence of Lot (the IDL PackageDescriptor). The count comes first, then the elements.
 */
abstract public class LotSeqHelper
{
	public static Lot[] read(org.omg.CORBA.portable.InputStream istream)
	{
		Lot value[] = new Lot[istream.read_long()];
		for (int i = 0; i < value.length; i++)
		{
			value[i] = LotHelper.read(istream);
		}
		return value;
	}
}
