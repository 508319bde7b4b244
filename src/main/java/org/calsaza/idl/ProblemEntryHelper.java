package org.calsaza.idl;

abstract public class ProblemEntryHelper
{
	static public ProblemEntry read(org.omg.CORBA.portable.InputStream stream)
	{
		ProblemEntry Value = new org.calsaza.idl.ProblemEntry();
		// The order here is the wire layout: a flag, eleven strings, completed, three longs,
		// archived, then two Agent records. One misplaced read shifts all the fields after it.
		Value.isNull = stream.read_boolean();
		Value.id = stream.read_string();
		Value.name = stream.read_string();
		Value.description = stream.read_string();
		Value.definition = stream.read_string();
		Value.resolution = stream.read_string();
		Value.defMessage = stream.read_string();
		Value.resMessage = stream.read_string();
		Value.defPointer = stream.read_string();
		Value.resPointer = stream.read_string();
		Value.submitter = stream.read_string();
		Value.resolver = stream.read_string();
		Value.completed = stream.read_boolean();
		// priority, severity and rank are CDR longs, each a 32-bit Java int, read in this order.
		Value.priority = stream.read_long();
		Value.severity = stream.read_long();
		Value.rank = stream.read_long();
		Value.archived = stream.read_boolean();
		Value.reported = org.calsaza.idl.AgentHelper.read(stream);
		Value.resolved = org.calsaza.idl.AgentHelper.read(stream);
		return Value;
	}

}
