/*
 * Holds the Client repository id, writes Client references as object references, and reads them
 * back by narrowing to a ClientStub.
 */
package org.calsaza.idl.Admin;

import org.omg.CORBA.BAD_PARAM;

public abstract class ClientHelper
{
	private static String repositoryId = "IDL:org/calsaza/idl/Admin/Client:1.0";

	public static String id()
	{
		return repositoryId;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, Client value)
	{
		ostream.write_Object(value);
	}

	public static Client read(org.omg.CORBA.portable.InputStream istream)
	{
		return narrow(istream.read_Object(ClientStub.class));
	}

	/**
	 * Null stays null and a local Client is cast. A reference that fails _is_a gets BAD_PARAM; any
	 * other is taken over by a fresh ClientStub sharing its delegate.
	 */
	public static Client narrow(org.omg.CORBA.Object object)
	{
		if (object == null) return null;
		else if (object instanceof Client) return (Client) object;
		else if (!object._is_a(repositoryId)) throw new BAD_PARAM();
		ClientStub stub = new ClientStub();
		stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) object)._get_delegate());
		return stub;
	}
}
