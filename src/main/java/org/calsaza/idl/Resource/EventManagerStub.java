package org.calsaza.idl.Resource;

/**
 * Java-CORBA client stub for the IDL interface EventManager.
 * Each operation is retried when the ORB asks for a remarshal.
 */
public final class EventManagerStub
  extends org.omg.CORBA.portable.ObjectImpl
  implements EventManager
{ 
  /**
   * This method sends a request to the server to subscribe
   * the given agent, passing two unsigned long arguments.
   */
  @Override
  public final void subscribeTo(org.calsaza.idl.Admin.Agent agent, long t1, long t2)
     throws org.calsaza.idl.Resource.EventManagerPackage.EventServiceErrorSignal, org.calsaza.idl.InvalidEventidSignal {
    // in stays null until a reply or exception stream exists; the finally block releases whatever
    // it then holds.
    org.omg.CORBA.portable.InputStream in = null;

    try {
      // true means a reply is expected; the oneway operations below pass false.
      org.omg.CORBA.portable.OutputStream out = _request("subscribe_to", true);

      // write each parameter into the stream
      org.calsaza.idl.Admin.AgentRefHelper.write(out, agent);
      // t1 then t2, both as unsigned long; the server must read them in this order.
      org.calsaza.idl.UnsignedLongHelper.write(out, t1);
	  org.calsaza.idl.UnsignedLongHelper.write(out, t2);

      in = _invoke(out);

      // no values to be read, so return
      return;
    }
    catch(org.omg.CORBA.portable.ApplicationException ex) {
      in = ex.getInputStream();
      // The exception's repository ID picks the helper that reads the rest of the body; an unknown
      // ID becomes MARSHAL carrying that ID.
      String id = ex.getId();
      if (id.equals("IDL:org/calsaza/idl/InvalidEventidSignal:1.0")) {
        throw org.calsaza.idl.InvalidEventIdSignalHelper.read(in);
      }
      else if (id.equals("IDL:org/calsaza/idl/Resource/EventManager/EventServiceErrorSignal:1.0")) {
        throw org.calsaza.idl.Resource.EventManagerPackage.EventServiceErrorSignalHelper.read(in);
      }
      throw new org.omg.CORBA.MARSHAL(id);
    }
    catch(org.omg.CORBA.portable.RemarshalException ex) {
       // The ORB asked for the request to be sent again; the call is rebuilt from the original
       // arguments.
       subscribeTo(agent, t1, t2);
    }
    finally {
      _releaseReply(in);
    }
  }

  /**
   * This method sends a oneway request to the server
   * to remove all subscriptions of the given agent.
   */
  @Override
  public final void unsubscribeAll(org.calsaza.idl.Admin.Agent agent) {
    org.omg.CORBA.portable.InputStream in = null;

    try {
      // false makes this oneway: the server sends no reply.
      org.omg.CORBA.portable.OutputStream out = _request("unsubscribeAll", false);

      // write each parameter into the stream
      org.calsaza.idl.Admin.AgentRefHelper.write(out, agent);

      in = _invoke(out);

      // no values to be read, so return
      return;
    }
    catch(org.omg.CORBA.portable.ApplicationException ex) {
      in = ex.getInputStream();
      String id = ex.getId();
      // No user exceptions are declared, so any application exception is reported as MARSHAL with
      // its ID.
      throw new org.omg.CORBA.MARSHAL(id);
    }
    catch(org.omg.CORBA.portable.RemarshalException ex) {
       unsubscribeAll(agent);
    }
    finally {
      _releaseReply(in);
    }
  }

  /**
   * This method asks the server for its current time.
   *
   * @return the server's current time
   */
  @Override
  public final org.calsaza.idl.Timestamp getCurrentTime() {
    org.omg.CORBA.portable.InputStream in = null;
    try {
      org.omg.CORBA.portable.OutputStream out = _request("getCurrentTime", true);
      in = _invoke(out);

      // read the reply and return
      return org.calsaza.idl.TimestampHelper.read(in);
    }
    catch(org.omg.CORBA.portable.ApplicationException ex) {
      in = ex.getInputStream();
      String id = ex.getId();
      throw new org.omg.CORBA.MARSHAL(id);
    }
    catch(org.omg.CORBA.portable.RemarshalException ex) {
       // Retries by calling itself, so the result of the resent request is returned.
       return getCurrentTime();
    }
    finally {
      _releaseReply(in);
    }
  }

  /**
   * This method asks the server for the events
   * since the given time.
   *
   * @return the events
   */
  @Override
  public final org.calsaza.idl.Event[] getEvents(org.calsaza.idl.Timestamp lastEventTime)
     throws org.calsaza.idl.Resource.EventManagerPackage.NoNewEventsSignal, org.calsaza.idl.ResourceUnavailableSignal {
    org.omg.CORBA.portable.InputStream in = null;
    try {
      org.omg.CORBA.portable.OutputStream out = _request("getEvents", true);
      org.calsaza.idl.TimestampHelper.write(out, lastEventTime);

      in = _invoke(out);

      // read the reply and return
      return org.calsaza.idl.EventSeqHelper.read(in);
    }
    catch(org.omg.CORBA.portable.ApplicationException ex) {
      in = ex.getInputStream();
      String id = ex.getId();
      // Only these two IDs are turned into typed exceptions; anything else becomes MARSHAL.
      if (id.equals("IDL:org/calsaza/idl/Resource/EventManager/NoNewEventsSignal:1.0")) {
		  throw org.calsaza.idl.Resource.EventManagerPackage.NoNewEventsSignalHelper.read(in);
      }
      else if (id.equals("IDL:org/calsaza/idl/ResourceUnavailableSignal:1.0")) {
        throw org.calsaza.idl.ResourceUnavailableSignalHelper.read(in);
      }
      throw new org.omg.CORBA.MARSHAL(id);
    }
    catch(org.omg.CORBA.portable.RemarshalException ex) {
       return getEvents(lastEventTime);
    }
    finally {
      _releaseReply(in);
    }
  }

  /**
   * This method sends a oneway request to the server
   * to post an event.
   */
  @Override
  public final void postedEvent( org.calsaza.idl.Timestamp eventTime, long eventId, org.omg.CORBA.Any anything  ) {
    org.omg.CORBA.portable.InputStream in = null;

    try {

      // get the stream for requesting send event
      org.omg.CORBA.portable.OutputStream out = _request("postedEvent", false);

      // send the time the event was issued
      org.calsaza.idl.TimestampHelper.write( out, eventTime );

      // send the eventid associated with the event
      org.calsaza.idl.UnsignedLongHelper.write( out, eventId );

      // Order on the wire is time, event ID, then the Any; the server reads in the same order.
      out.write_any( anything );

      in = _invoke(out);

      // no values to be read, so return
      return;
    }
    catch(org.omg.CORBA.portable.ApplicationException ex) {
      in = ex.getInputStream();
      String id = ex.getId();
      throw new org.omg.CORBA.MARSHAL(id);
    }
    catch(org.omg.CORBA.portable.RemarshalException ex) {
       postedEvent(  eventTime, eventId, anything  );
    }
    finally {
      _releaseReply(in);
    }
  }

  /**
   * This method sends a oneway request to the server
   * to post several events in an array.
   */
  @Override
  public final void postedMultipleEvents( org.calsaza.idl.Event[] eventSequence ) {
    org.omg.CORBA.portable.InputStream in = null;

    try {

      // get the stream for requesting send event
      org.omg.CORBA.portable.OutputStream out = _request("postedMultipleEvents", false);

      // send the sequence of events
      org.calsaza.idl.EventSeqHelper.write( out, eventSequence );

      in = _invoke(out);

      // no values to be read, so return
      return;
    }
    catch(org.omg.CORBA.portable.ApplicationException ex) {
      in = ex.getInputStream();
      String id = ex.getId();
      throw new org.omg.CORBA.MARSHAL(id);
    }
    catch(org.omg.CORBA.portable.RemarshalException ex) {
       postedMultipleEvents( eventSequence );
    }
    finally {
      _releaseReply(in);
    }
  }

  /**
   * This method sends a oneway request to the server
   * to post an alarm.
   */
  @Override
  public final void postedAlarm( org.calsaza.idl.Timestamp alarmTime, long eventId, org.omg.CORBA.Any anything  ) {
    org.omg.CORBA.portable.InputStream in = null;

    try {

      // get the stream for requesting send event
      org.omg.CORBA.portable.OutputStream out = _request("postedAlarm", false);

      // send the time the alarm was issued
      org.calsaza.idl.TimestampHelper.write( out, alarmTime );

      // send the eventid associated with the alarm
      org.calsaza.idl.UnsignedLongHelper.write( out, eventId );

      // Same layout as postedEvent: time, event ID, then the Any.
      out.write_any( anything );

      in = _invoke(out);

      // no values to be read, so return
      return;
    }
    catch(org.omg.CORBA.portable.ApplicationException ex) {
      in = ex.getInputStream();
      String id = ex.getId();
      throw new org.omg.CORBA.MARSHAL(id);
    }
    catch(org.omg.CORBA.portable.RemarshalException ex) {
       postedAlarm(  alarmTime, eventId, anything  );
    }
    finally {
      _releaseReply(in);
    }
  }

  /**
   * This method sends a oneway shutdown request
   * to the server.
   */
  @Override
  public final void shutdown( java.lang.String serverName  ) {
    org.omg.CORBA.portable.InputStream in = null;

    try {

      // get the stream for requesting shutdown
      org.omg.CORBA.portable.OutputStream out = _request("shutdown", false);

	  // The name goes through StringHelper, unlike isNamed, which writes its string directly.
	  org.calsaza.idl.StringHelper.write( out, serverName );

      in = _invoke(out);

      // no values to be read, so return
      return;
    }
    catch(org.omg.CORBA.portable.ApplicationException ex) {
      in = ex.getInputStream();
      String id = ex.getId();
      throw new org.omg.CORBA.MARSHAL(id);
    }
    catch(org.omg.CORBA.portable.RemarshalException ex) {
       shutdown( serverName );
    }
    finally {
      _releaseReply(in);
    }
  }

  /**
   * This method sends a request to the server to return
   * identifying information for the owner of the entity.
   *
   * @return Any
   */
  @Override
  public final org.omg.CORBA.Any getOwner() {
    org.omg.CORBA.portable.InputStream in = null;
    try {
      // _get_owner and _set_owner are the IDL attribute accessor names, so owner is an attribute
      // of the interface.
      org.omg.CORBA.portable.OutputStream out = _request("_get_owner", true);
      in = _invoke(out);
      return in.read_any();
    }
    catch(org.omg.CORBA.portable.ApplicationException ex) {
      in = ex.getInputStream();
      String id = ex.getId();
      throw new org.omg.CORBA.MARSHAL(id);
    }
    catch(org.omg.CORBA.portable.RemarshalException ex) {
       return getOwner();
    }
    finally {
      _releaseReply(in);
    }
  }

  /**
   * This method sends a request to the server to set
   * the owner of the entity.
   */
  @Override
  public final void setOwner(org.omg.CORBA.Any val) {
    org.omg.CORBA.portable.InputStream in = null;
    try {
      // Expects a reply although nothing is read from it; the call returns once the server
      // answers.
      org.omg.CORBA.portable.OutputStream out = _request("_set_owner", true);
      out.write_any(val);
      in = _invoke(out);
    }
    catch(org.omg.CORBA.portable.ApplicationException ex) {
      in = ex.getInputStream();
      String id = ex.getId();
      throw new org.omg.CORBA.MARSHAL(id);
    }
    catch(org.omg.CORBA.portable.RemarshalException ex) {
       setOwner(val);
    }
    finally {
      _releaseReply(in);
    }
  }

  /**
   * This method sends a request to the server to return
   * the name of the entity
   *
   * @return String name
   */
  @Override
  public final String getName() {
    org.omg.CORBA.portable.InputStream in = null;
    try {
      // _get_name is the accessor operation for the name attribute.
      org.omg.CORBA.portable.OutputStream out = _request("_get_name", true);

      in = _invoke(out);
      return in.read_string();
    }
    catch(org.omg.CORBA.portable.ApplicationException ex) {
      in = ex.getInputStream();
      String id = ex.getId();
      throw new org.omg.CORBA.MARSHAL(id);
    }
    catch(org.omg.CORBA.portable.RemarshalException ex) {
      return getName();
    }
    finally {
      _releaseReply(in);
    }
  }

  /**
   * This method sends a request to the server to return
   * true if the entity name matches the input parameter.
   *
   * @return boolean.
   */
  @Override
  public final boolean isNamed(String id) {
    org.omg.CORBA.portable.InputStream in = null;
    try {
      org.omg.CORBA.portable.OutputStream out = _request("isNamed", true);
      out.write_string(id);
      in = _invoke(out);
      return in.read_boolean();
    }
    catch(org.omg.CORBA.portable.ApplicationException ex) {
      in = ex.getInputStream();
      // Named ident because id is the parameter being compared.
      String ident = ex.getId();
      throw new org.omg.CORBA.MARSHAL(ident);
    }
    catch(org.omg.CORBA.portable.RemarshalException ex) {
      return isNamed(id);
    }
    finally {
      _releaseReply(in);
    }
  }

  /**
   * This method returns a copy of the supported type ids.
   * @return An array of strings to support the type ids.
   */
  @Override
  public final String[] _ids() {
    // Cloned so callers cannot change the shared static array.
    return (String[])__ids.clone();
  }
  /**
   * The first entry is this interface's own repository ID and matches EventManagerHelper's typeId.
   */
  private static String[] __ids = {
	  "IDL:org/calsaza/idl/Resource/EventManager:1.0",
	  "IDL:org/calsaza/idl/Admin/Server:1.0",
      "IDL:org/calsaza/idl/Admin/Agent:1.0",
	  "IDL:org/calsaza/idl/OwnedEntity:1.0",
	  "IDL:org/calsaza/idl/NamedEntity:1.0"
  };
}
