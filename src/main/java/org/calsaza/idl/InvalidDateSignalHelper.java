package org.calsaza.idl;

abstract public class InvalidDateSignalHelper{
	private static String repositoryId
		= "IDL:org/calsaza/idl/InvalidDateSignal:1.0";

	public static String getRepositoryId() {
		return repositoryId;
	}

	// The id is consumed; the body is kept.
	public static InvalidDateSignal read(org.omg.CORBA.portable.InputStream istream) {
		InvalidDateSignal signal=new InvalidDateSignal();
		istream.read_string();
		// The second field is an Agent, the rejected date.
		signal.date = AgentHelper.read(istream);
		return signal;
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, InvalidDateSignal value)
	{
		ostream.write_string(getRepositoryId());
		AgentHelper.write(ostream, value.date);
	}
}
