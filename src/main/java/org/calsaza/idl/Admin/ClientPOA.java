package org.calsaza.idl.Admin;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

/**
 * Server-side skeleton of the callback object: reads each request and hands it to the servant.
 */
public abstract class ClientPOA
	extends org.omg.PortableServer.Servant
	implements ClientOperations, org.omg.CORBA.portable.InvokeHandler
{
	private static String[] repositoryIds = {
		"IDL:org/calsaza/idl/Admin/Client:1.0",
		"IDL:org/calsaza/idl/Admin/Agent:1.0"
	};

	public OutputStream _invoke(String method, InputStream in, ResponseHandler handler)
	{
		// The ORB wants a reply stream even for a oneway; it sends nothing back for those.
		OutputStream out = handler.createReply();
		if (method.equals("postedEvent"))
		{
			postedEvent(org.calsaza.idl.TimestampHelper.read(in), org.calsaza.idl.UnsignedLongHelper.read(in),
				in.read_any());
		}
		else if (method.equals("postedMultipleEvents"))
		{
			postedMultipleEvents(org.calsaza.idl.EventSeqHelper.read(in));
		}
		else if (method.equals("postedAlarm"))
		{
			postedAlarm(org.calsaza.idl.TimestampHelper.read(in), org.calsaza.idl.UnsignedLongHelper.read(in),
				in.read_any());
		}
		else if (method.equals("shutdown"))
		{
			shutdown(in.read_string());
		}
		else if (method.equals("isServer"))
		{
			out.write_boolean(isServer());
		}
		else if (method.equals("wantsUpdates"))
		{
			out.write_boolean(wantsUpdates());
		}
		else
		{
			throw new org.omg.CORBA.BAD_OPERATION(method);
		}
		return out;
	}

	public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
	{
		return (String[]) repositoryIds.clone();
	}
}
