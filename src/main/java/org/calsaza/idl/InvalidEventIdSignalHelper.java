package org.calsaza.idl;

abstract public class InvalidEventIdSignalHelper{
	private static String repositoryId
		= "IDL:org/calsaza/idl/InvalidEventidSignal:1.0";

	public static String getRepositoryId() {
		return repositoryId;
	}

	// The id is consumed; the body is kept.
	public static UtilitySignal read(org.omg.CORBA.portable.InputStream istream) {
		UtilitySignal signal=new UtilitySignal();
		// The second field is an unsigned 64-bit value, not a string; the read kinds must match
		// the wire.
		istream.read_string();
		signal.eventId = istream.read_ulonglong();
		return signal;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, UtilitySignal value)
	{
		ostream.write_string(getRepositoryId());
		ostream.write_ulonglong(value.eventId);
	}
}
