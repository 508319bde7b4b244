package org.calsaza.idl;

abstract public class InvalidDateSignalHelper{
	private static String repositoryId
		= "IDL:org/calsaza/idl/InvalidDateSignal:1.0";

	public static String getRepositoryId() {
		return repositoryId;
	}

	// The marshalled fields are consumed but not kept.
	public static InvalidDateSignal read(org.omg.CORBA.portable.InputStream istream) {
		InvalidDateSignal signal=new InvalidDateSignal();
		istream.read_string();
		// The second field is a Timestamp, read and dropped so the stream stays aligned.
		TimestampHelper.read(istream);
		return signal;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, InvalidDateSignal value)
	{
		ostream.write_string(getRepositoryId());
		TimestampHelper.write(ostream, value.date);
	}
}
