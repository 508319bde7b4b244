package org.calsaza.idl.Admin;

/**
 * What every party of the system hears: pushed events, alarms and the shutdown notice. All are
 * oneway.
 */
public interface AgentOperations
{
	void postedEvent(org.calsaza.idl.Timestamp eventTime, long eventId, org.omg.CORBA.Any anything);

	void postedMultipleEvents(org.calsaza.idl.Event[] eventSequence);

	void postedAlarm(org.calsaza.idl.Timestamp alarmTime, long eventId, org.omg.CORBA.Any anything);

	void shutdown(String serverName);
}
