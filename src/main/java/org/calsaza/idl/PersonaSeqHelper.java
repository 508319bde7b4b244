package org.calsaza.idl;

/**
 * A sequence of Persona. The count comes first, then the elements.
 */
abstract public class PersonaSeqHelper
{
	public static Persona[] read(org.omg.CORBA.portable.InputStream istream)
	{
		Persona value[] = new Persona[istream.read_long()];
		for (int i = 0; i < value.length; i++)
		{
			value[i] = PersonaHelper.read(istream);
		}
		return value;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, Persona[] value)
	{
		ostream.write_long(value.length);
		for (int i = 0; i < value.length; i++)
		{
			PersonaHelper.write(ostream, value[i]);
		}
	}
}
