/*
 * Client-side proxy for the hardware manager. Each method opens a request under a fixed operation
 * name, marshals its arguments in order, invokes through the delegate installed by
 * HardwareManagerHelper.narrow, and unmarshals the reply. All methods share one pattern: a user
 * exception is matched by its repository ID and rebuilt by its helper, any other ID becomes
 * MARSHAL, a RemarshalException re-runs the whole call, and the reply stream is released in
 * finally. The event, alarm and shutdown posts are sent without awaiting a reply.
 */
package org.calsaza.idl.Hardware;

public final class HardwareManagerStub extends org.omg.CORBA.portable.ObjectImpl implements org.calsaza.idl.Hardware.HardwareManager {

  /** Get the sensors by facility.
  */
  @Override
  public final org.calsaza.idl.Hardware.SensorInfo[] getSensors (java.lang.String category, java.lang.String facilityId, boolean active) throws org.calsaza.idl.Hardware.SensorNotFoundSignal {
    // Stays null until a reply or exception stream exists; finally passes it to _releaseReply
    // either way, including when marshalling fails before _invoke.
    org.omg.CORBA.portable.InputStream _is = null;
    try {
      // The wire operation is getSensorsByFacility, not getSensors, so the servant must dispatch
      // on that name; true means a reply is expected.
      org.omg.CORBA.portable.OutputStream _os = _request ("getSensorsByFacility", true);
      // The argument order must match the server's unmarshalling order exactly: category,
      // facilityId, then active.
      _os.write_string (category);
      _os.write_string (facilityId);
      _os.write_boolean (active);
      _is = _invoke (_os);
      // The reply is a length-prefixed sequence decoded by SensorInfoSeqHelper; an empty result
      // comes back as a zero-length array.
      org.calsaza.idl.Hardware.SensorInfo[] _result = org.calsaza.idl.Hardware.SensorInfoSeqHelper.read (_is);
      return _result;
    }
    catch (org.omg.CORBA.portable.ApplicationException _ax) {
      // The exception's stream is kept in _is so that finally releases it after the signal body
      // has been read.
      _is = _ax.getInputStream ();
      String _id = _ax.getId ();
      // Only SensorNotFoundSignal is declared for this operation; any other user exception ID is
      // reported as a MARSHAL error carrying that ID.
      if (_id.equals ("IDL:org/calsaza/idl/Hardware/SensorNotFoundSignal:1.0"))
        throw org.calsaza.idl.Hardware.SensorNotFoundSignalHelper.read (_is);
      else throw new org.omg.CORBA.MARSHAL (_id);
    }
    catch (org.omg.CORBA.portable.RemarshalException _rx) {
      // The ORB has asked for the request to be rebuilt, so the call recurses with the same
      // arguments and repeats all marshalling.
      return getSensors (category, facilityId, active);
    }
    finally {
      _releaseReply (_is);
    }
  } // getSensors

  /** Get the readings for a sensor.
  */
  @Override
  public final org.calsaza.idl.Reading[] getReadings (java.lang.String sensorName, java.lang.String category, java.lang.String facilityId, org.calsaza.idl.Timestamp start, org.calsaza.idl.Timestamp end) throws org.calsaza.idl.Hardware.SensorNotFoundSignal {
    org.omg.CORBA.portable.InputStream _is = null;
    try {
      // Sent under the operation name getReadingsByName, with a reply expected.
      org.omg.CORBA.portable.OutputStream _os = _request ("getReadingsByName", true);
      _os.write_string (sensorName);
      _os.write_string (category);
      _os.write_string (facilityId);
      // Both timestamps are encoded by TimestampHelper, start before end; swapping them would
      // change which bound the server reads as the start.
      org.calsaza.idl.TimestampHelper.write (_os,start);
      org.calsaza.idl.TimestampHelper.write (_os,end);
      _is = _invoke (_os);
      org.calsaza.idl.Reading[] _result = org.calsaza.idl.ReadingSeqHelper.read (_is);
      return _result;
    }
    catch (org.omg.CORBA.portable.ApplicationException _ax) {
      _is = _ax.getInputStream ();
      String _id = _ax.getId ();
      if (_id.equals ("IDL:org/calsaza/idl/Hardware/SensorNotFoundSignal:1.0"))
        throw org.calsaza.idl.Hardware.SensorNotFoundSignalHelper.read (_is);
      else throw new org.omg.CORBA.MARSHAL (_id);
    }
    catch (org.omg.CORBA.portable.RemarshalException _rx) {
      return getReadings (sensorName, category, facilityId, start, end);
    }
    finally {
      _releaseReply (_is);
    }
  } // getReadings

  /** Post an event to this entity.
  */
  @Override
  public final void postedEvent (org.calsaza.idl.Timestamp timestamp, long id, org.omg.CORBA.Any details) {
    org.omg.CORBA.portable.InputStream _is = null;
    try {
      // false marks the request as oneway: no reply is awaited, so no result is read and
      // server-side failures do not reach the caller.
      org.omg.CORBA.portable.OutputStream _os = _request ("postedEvent", false);
      org.calsaza.idl.TimestampHelper.write (_os,timestamp);
      org.calsaza.idl.UnsignedLongHelper.write (_os,id);
      // An Any carries its own type code, so details can hold any IDL type the server can extract.
      _os.write_any (details);
      _is = _invoke (_os);
    }
    catch (org.omg.CORBA.portable.ApplicationException _ax) {
      _is = _ax.getInputStream ();
      String _id = _ax.getId ();
      // No user exceptions are declared here, so every application exception ID becomes MARSHAL.
      throw new org.omg.CORBA.MARSHAL (_id);
    }
    catch (org.omg.CORBA.portable.RemarshalException _rx) {
      postedEvent (timestamp, id, details);
    }
    finally {
      _releaseReply (_is);
    }
  } // postedEvent

  /* Post multiple events to this entity.
   @param eventSet The sequence of 
    <code>Event</code>
   information.
  */
  @Override
  public final void postedMultipleEvents (org.calsaza.idl.Event[] eventSet) {
    org.omg.CORBA.portable.InputStream _is = null;
    try {
      org.omg.CORBA.portable.OutputStream _os = _request ("postedMultipleEvents", false);
      org.calsaza.idl.EventSeqHelper.write (_os, eventSet);
      _is = _invoke (_os);
    }
    catch (org.omg.CORBA.portable.ApplicationException _ax) {
      _is = _ax.getInputStream ();
      String _id = _ax.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    }
    catch (org.omg.CORBA.portable.RemarshalException _rx) {
      postedMultipleEvents (eventSet);
    }
    finally {
      _releaseReply (_is);
    }
  } // postedMultipleEvents

  /** Post an alarm condition to this entity.
  */
  @Override
  public final void postedAlarm (org.calsaza.idl.Timestamp timestamp, long id, org.omg.CORBA.Any details) {
    org.omg.CORBA.portable.InputStream _is = null;
    try {
      // Uses the same oneway form and argument layout as postedEvent, under the postedAlarm
      // operation name.
      org.omg.CORBA.portable.OutputStream _os = _request ("postedAlarm", false);
      org.calsaza.idl.TimestampHelper.write (_os,timestamp);
      org.calsaza.idl.UnsignedLongHelper.write (_os,id);
      _os.write_any (details);
      _is = _invoke (_os);
    }
    catch (org.omg.CORBA.portable.ApplicationException _ax) {
      _is = _ax.getInputStream ();
      String _id = _ax.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    }
    catch (org.omg.CORBA.portable.RemarshalException _rx) {
      postedAlarm (timestamp, id, details);
    }
    finally {
      _releaseReply (_is);
    }
  } // postedAlarm

  /** Shutdown. Requests this service to shut down.
  */
  @Override
  public final void shutdown (java.lang.String data) {
    org.omg.CORBA.portable.InputStream _is = null;
    try {
      org.omg.CORBA.portable.OutputStream _os = _request ("shutdown", false);
      // The string is written through StringHelper, unlike the direct write_string calls elsewhere
      // in this class.
      org.calsaza.idl.StringHelper.write (_os,data);
      _is = _invoke (_os);
    }
    catch (org.omg.CORBA.portable.ApplicationException _ax) {
      _is = _ax.getInputStream ();
      String _id = _ax.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    }
    catch (org.omg.CORBA.portable.RemarshalException _rx) {
      shutdown (data);
    }
    finally {
      _releaseReply (_is);
    }
  } // shutdown

  /** Read the owner attribute.
  */
  @Override
  public final org.omg.CORBA.Any getOwner () {
    org.omg.CORBA.portable.InputStream _is = null;
    try {
      // _get_owner reads the IDL attribute owner and takes no arguments; the value comes back as
      // an Any for the caller to extract.
      org.omg.CORBA.portable.OutputStream _os = _request ("_get_owner", true);
      _is = _invoke (_os);
      org.omg.CORBA.Any _result = _is.read_any ();
      return _result;
    }
    catch (org.omg.CORBA.portable.ApplicationException _ax) {
      _is = _ax.getInputStream ();
      String _id = _ax.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    }
    catch (org.omg.CORBA.portable.RemarshalException _rx) {
      return getOwner ();
    }
    finally {
      _releaseReply (_is);
    }
  } // _get_owner

  /**
   * Writes the owner attribute through the _set_owner operation. A reply is awaited even though
   * nothing is read from it, so the call blocks until the server answers.
   */
  @Override
  public final void setOwner (org.omg.CORBA.Any owner) {
    org.omg.CORBA.portable.InputStream _is = null;
    try {
      org.omg.CORBA.portable.OutputStream _os = _request ("_set_owner", true);
      _os.write_any (owner);
      _is = _invoke (_os);
    }
    catch (org.omg.CORBA.portable.ApplicationException _ax) {
      _is = _ax.getInputStream ();
      String _id = _ax.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    }
    catch (org.omg.CORBA.portable.RemarshalException _rx) {
      setOwner (owner);
    }
    finally {
      _releaseReply (_is);
    }
  } // _set_owner

  /** Read the name attribute.
  */
  @Override
  public final java.lang.String getName () {
    org.omg.CORBA.portable.InputStream _is = null;
    try {
      // Reads the name attribute via _get_name; the reply holds a single string.
      org.omg.CORBA.portable.OutputStream _os = _request ("_get_name", true);
      _is = _invoke (_os);
      String _result = _is.read_string ();
      return _result;
    }
    catch (org.omg.CORBA.portable.ApplicationException _ax) {
      _is = _ax.getInputStream ();
      String _id = _ax.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    }
    catch (org.omg.CORBA.portable.RemarshalException _rx) {
      return getName ();
    }
    finally {
      _releaseReply (_is);
    }
  } // _get_name

  /**
   * Asks the server whether this entity answers to the given name; the match is decided remotely
   * and returned as one boolean.
   */
  @Override
  public final boolean isNamed (java.lang.String name) {
    org.omg.CORBA.portable.InputStream _is = null;
    try {
      org.omg.CORBA.portable.OutputStream _os = _request ("isNamed", true);
      _os.write_string (name);
      _is = _invoke (_os);
      boolean _result = _is.read_boolean ();
      return _result;
    }
    catch (org.omg.CORBA.portable.ApplicationException _ax) {
      _is = _ax.getInputStream ();
      String _id = _ax.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    }
    catch (org.omg.CORBA.portable.RemarshalException _rx) {
      return isNamed (name);
    }
    finally {
      _releaseReply (_is);
    }
  } // isNamed


  // Type-specific CORBA::Object operations
  private static String[] repositoryIds = {
    "IDL:org/calsaza/idl/Hardware/HardwareManager:1.0",
    "IDL:org/calsaza/idl/Admin/Server:1.0",
    "IDL:org/calsaza/idl/Admin/Agent:1.0",
    "IDL:org/calsaza/idl/OwnedEntity:1.0",
    "IDL:org/calsaza/idl/NamedEntity:1.0"
  };

  /**
   * Returns a copy of the five repository IDs listed above, from HardwareManager up to
   * NamedEntity, so callers cannot change the shared static array.
   */
  @Override
  public final String[] _ids () {
    return (String[])repositoryIds.clone ();
  }
} // class HardwareManagerStub
