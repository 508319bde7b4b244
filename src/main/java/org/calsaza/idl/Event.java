package org.calsaza.idl;

/**
 * One posted event: when it happened, its event id and its payload.
 */
public final class Event implements org.omg.CORBA.portable.IDLEntity
{
	public Timestamp time = new Timestamp();
	public long tag = 0;
	public org.omg.CORBA.Any data = null;

	public Event()
	{
	}

	public Event(Timestamp time, long tag, org.omg.CORBA.Any data)
	{
		this.time = time;
		this.tag = tag;
		this.data = data;
	}
}
