package org.calsaza.idl;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

// Helper class for strings that are IDL aliases.
//
abstract public class StringHelper
{
	/**
	 * Aliased strings use the plain string encoding, so reading needs nothing extra.
	 */
	static public String read(InputStream stream)
	{
		return stream.read_string();
	}

	static public void write(OutputStream stream, String value)
	{
		stream.write_string(value);
	}

}
