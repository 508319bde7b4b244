/*
 * Client-side proxy that turns each StaffManager call into a CORBA request over the delegate that
 * StaffManagerHelper.narrow sets on it. Every method runs the same loop: create a request for the
 * operation name, marshal the arguments in declared order, invoke, and unmarshal the result. A
 * user exception in the reply is matched by repository id to the helper that decodes it and is
 * rethrown; ids the method does not list become MARSHAL. RemarshalException restarts the loop with
 * a fresh request, and the finally block passes each reply stream back to the ORB however the
 * attempt ends.
 */
package org.calsaza.idl.Staff;

import org.calsaza.idl.Staff.signals.StaffActivityNotFoundSignalHelper;
import org.calsaza.idl.Staff.signals.StaffActivityDuplicateSignal;
import org.calsaza.idl.Staff.signals.StaffActivityDuplicateSignalHelper;
import org.calsaza.idl.Staff.signals.StaffActivityNotFoundSignal;

/** 
 * Client stub for <code>StaffManager</code>.
 */
public final class StaffManagerStub extends org.omg.CORBA.portable.ObjectImpl implements StaffManager {
  /**
   * Finds the staff activities that match the given range and properties.
   */ 
  @Override
  public final org.calsaza.idl.Activity[] findStaffActivity (org.calsaza.idl.Activity range,org.calsaza.idl.Activity props,java.lang.String ticket)throws org.calsaza.idl.InvalidAccountSignal,org.calsaza.idl.InvalidDateSignal,org.calsaza.idl.InvalidProjectSignal,org.calsaza.idl.NotAuthorizedSignal,org.calsaza.idl.InvalidMemberSignal,org.calsaza.idl.InvalidSignal,org.calsaza.idl.InvalidProcessSignal,org.calsaza.idl.InvalidAgentSignal,org.calsaza.idl.InvalidResourceSignal {
    // Declared outside the loop so the finally block can release whichever reply stream this
    // attempt received, including one taken from an ApplicationException.
    org.omg.CORBA.portable.InputStream _in_stream = null;
    // Repeats only when the ORB raises RemarshalException; every other path returns or throws out
    // of the loop.
    while (true) {
      try {
        // The true flag asks for a reply, which is how results and user exceptions come back; the
        // operation name must match the name the server dispatches on.
        org.omg.CORBA.portable.OutputStream _out_stream = _request("findStaffActivity", true);
        // Arguments are written in declaration order, range then props then ticket, and the server
        // reads them back in that order, so reordering these writes would misalign the decoded
        // values.
        org.calsaza.idl.ActivityHelper.write(_out_stream,range);
        org.calsaza.idl.ActivityHelper.write(_out_stream,props);
        org.calsaza.idl.StringHelper.write(_out_stream,ticket);
        _in_stream = _invoke(_out_stream);
        org.calsaza.idl.Activity[] _result;
        // The reply body is a sequence of Activity decoded by ActivitySeqHelper, so a match list
        // of any length, including zero, comes back as an array.
        _result = org.calsaza.idl.ActivitySeqHelper.read(_in_stream);
        return _result;
      } catch (org.omg.CORBA.portable.ApplicationException _ax) {
        // The exception body sits in the reply stream carried by the ApplicationException; storing
        // it here lets finally release it.
        _in_stream = _ax.getInputStream();
        // The repository id picks which helper decodes the body; the checks run in order and the
        // first equal id wins, so an id of IDL:org/calsaza/idl/NotAuthorizedSignal:1.0 fails the
        // eight checks above it and is rethrown as NotAuthorizedSignal.
        String _id = _ax.getId();
        if (_id.equals("IDL:org/calsaza/idl/InvalidTicketSignal:1.0"))
          throw org.calsaza.idl.InvalidTicketSignalHelper.read(_in_stream);
        if (_id.equals("IDL:org/calsaza/idl/InvalidAgentSignal:1.0"))
          throw org.calsaza.idl.InvalidAgentSignalHelper.read(_in_stream);
        if (_id.equals("IDL:org/calsaza/idl/InvalidProjectSignal:1.0"))
          throw org.calsaza.idl.InvalidProjectSignalHelper.read(_in_stream);
        if (_id.equals("IDL:org/calsaza/idl/InvalidAccountSignal:1.0"))
          throw org.calsaza.idl.InvalidAccountSignalHelper.read(_in_stream);
        if (_id.equals("IDL:org/calsaza/idl/InvalidMemberSignal:1.0"))
          throw org.calsaza.idl.InvalidMemberSignalHelper.read(_in_stream);
        if (_id.equals("IDL:org/calsaza/idl/InvalidResourceSignal:1.0"))
          throw org.calsaza.idl.InvalidResourceSignalHelper.read(_in_stream);
        if (_id.equals("IDL:org/calsaza/idl/InvalidProcessSignal:1.0"))
          throw org.calsaza.idl.InvalidProcessSignalHelper.read(_in_stream);
        if (_id.equals("IDL:org/calsaza/idl/InvalidDateSignal:1.0"))
          throw org.calsaza.idl.InvalidDateSignalHelper.read(_in_stream);
        if (_id.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
          throw org.calsaza.idl.NotAuthorizedSignalHelper.read(_in_stream);
        // An id not listed above cannot be decoded by this method, so it surfaces as a MARSHAL
        // system exception whose message is that id.
        throw new org.omg.CORBA.MARSHAL(_id);
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        // retry the request
      } finally {
        // Runs after return, throw and retry alike, so the ORB gets the reply stream back on every
        // path.
        _releaseReply(_in_stream);
      }
    }
  }

  /**
   * Records the given staff activities.
   */
  @Override
  public final org.calsaza.idl.Activity[] makeStaffActivity(org.calsaza.idl.Activity[] props,java.lang.String ticket)throws org.calsaza.idl.InvalidAccountSignal,StaffActivityDuplicateSignal,org.calsaza.idl.ResourceUnavailableSignal,org.calsaza.idl.InvalidDateSignal,org.calsaza.idl.InvalidProjectSignal,org.calsaza.idl.NotAuthorizedSignal,org.calsaza.idl.InvalidMemberSignal,org.calsaza.idl.InvalidSignal,org.calsaza.idl.InvalidProcessSignal,org.calsaza.idl.InvalidAgentSignal,org.calsaza.idl.InvalidResourceSignal {
    org.omg.CORBA.portable.InputStream _in_stream = null;
    while (true) {
      try {
        // Same reply-expecting request as findStaffActivity, but the activities go out as one
        // sequence followed by the ticket.
        org.omg.CORBA.portable.OutputStream _out_stream = _request("makeStaffActivity", true);
        org.calsaza.idl.ActivitySeqHelper.write(_out_stream,props);
        org.calsaza.idl.StringHelper.write(_out_stream,ticket);
        _in_stream = _invoke(_out_stream);
        org.calsaza.idl.Activity[] _result;
        // The result is the sequence the server sends back, decoded from the reply rather than
        // taken from props.
        _result = org.calsaza.idl.ActivitySeqHelper.read(_in_stream);
        return _result;
      } catch (org.omg.CORBA.portable.ApplicationException _ax) {
        _in_stream = _ax.getInputStream();
        String _id = _ax.getId();
        if (_id.equals("IDL:org/calsaza/idl/InvalidTicketSignal:1.0"))
          throw org.calsaza.idl.InvalidTicketSignalHelper.read(_in_stream);
        if (_id.equals("IDL:org/calsaza/idl/InvalidAgentSignal:1.0"))
          throw org.calsaza.idl.InvalidAgentSignalHelper.read(_in_stream);
        if (_id.equals("IDL:org/calsaza/idl/InvalidProjectSignal:1.0"))
          throw org.calsaza.idl.InvalidProjectSignalHelper.read(_in_stream);
        if (_id.equals("IDL:org/calsaza/idl/InvalidAccountSignal:1.0"))
          throw org.calsaza.idl.InvalidAccountSignalHelper.read(_in_stream);
        if (_id.equals("IDL:org/calsaza/idl/InvalidMemberSignal:1.0"))
          throw org.calsaza.idl.InvalidMemberSignalHelper.read(_in_stream);
        if (_id.equals("IDL:org/calsaza/idl/InvalidResourceSignal:1.0"))
          throw org.calsaza.idl.InvalidResourceSignalHelper.read(_in_stream);
        if (_id.equals("IDL:org/calsaza/idl/InvalidProcessSignal:1.0"))
          throw org.calsaza.idl.InvalidProcessSignalHelper.read(_in_stream);
        if (_id.equals("IDL:org/calsaza/idl/InvalidDateSignal:1.0"))
          throw org.calsaza.idl.InvalidDateSignalHelper.read(_in_stream);
        // This id list adds ResourceUnavailableSignal to the ones findStaffActivity handles,
        // matching the extra exception this operation declares.
        if (_id.equals("IDL:org/calsaza/idl/ResourceUnavailableSignal:1.0"))
          throw org.calsaza.idl.ResourceUnavailableSignalHelper.read(_in_stream);
        if (_id.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
          throw org.calsaza.idl.NotAuthorizedSignalHelper.read(_in_stream);
        // The duplicate signal's id is scoped under the StaffManager interface path, so it is
        // compared with that full id and decoded by its own helper from the signals package.
        if (_id.equals("IDL:org/calsaza/idl/Staff/StaffManager/StaffActivityDuplicateSignal:1.0"))
          throw StaffActivityDuplicateSignalHelper.read(_in_stream);
        throw new org.omg.CORBA.MARSHAL(_id);
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        // retry the request
      } finally {
        _releaseReply(_in_stream);
      }
    }
  }




  /**
   * Deletes the given staff activities.
   */
  @Override
  public final void deleteStaffActivity(org.calsaza.idl.Activity[] props,java.lang.String ticket)throws StaffActivityNotFoundSignal,org.calsaza.idl.NotAuthorizedSignal,org.calsaza.idl.InvalidSignal {
    org.omg.CORBA.portable.InputStream _in_stream = null;
    while (true) {
      try {
        org.omg.CORBA.portable.OutputStream _out_stream = _request("deleteStaffActivity", true);
        org.calsaza.idl.ActivitySeqHelper.write(_out_stream,props);
        org.calsaza.idl.StringHelper.write(_out_stream,ticket);
        // No result is read: a normal reply means the call succeeded, and the reply stream is
        // still released in finally.
        _in_stream = _invoke(_out_stream);
        return;
      } catch (org.omg.CORBA.portable.ApplicationException _ax) {
        _in_stream = _ax.getInputStream();
        // Only three ids are handled here; any other, including ones the other operations accept,
        // becomes MARSHAL below.
        String _id = _ax.getId();
        if (_id.equals("IDL:org/calsaza/idl/InvalidTicketSignal:1.0"))
          throw org.calsaza.idl.InvalidTicketSignalHelper.read(_in_stream);
        if (_id.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
          throw org.calsaza.idl.NotAuthorizedSignalHelper.read(_in_stream);
        if (_id.equals("IDL:org/calsaza/idl/Staff/StaffManager/StaffActivityNotFoundSignal:1.0"))
          throw StaffActivityNotFoundSignalHelper.read(_in_stream);
        throw new org.omg.CORBA.MARSHAL(_id);
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        // retry the request
      } finally {
        _releaseReply(_in_stream);
      }
    }
  }


  /**
   * Sends postedEvent as a oneway request; no reply is expected.
   */
  @Override
  public final void postedEvent (org.calsaza.idl.Timestamp time,long type,org.omg.CORBA.Any data){
    org.omg.CORBA.portable.InputStream _in_stream = null;
    while (true) {
      try {
        // Passing false makes the request oneway: no reply is expected, so the call returns
        // without confirmation and no user exception can be reported back.
        org.omg.CORBA.portable.OutputStream _out_stream = _request("postedEvent", false);
        org.calsaza.idl.TimestampHelper.write(_out_stream,time);
        // The long argument goes through UnsignedLongHelper rather than a plain long write, so
        // that helper decides its wire form.
        org.calsaza.idl.UnsignedLongHelper.write(_out_stream,type);
        // The Any carries its own type code, so the data payload can be any IDL type the receiver
        // knows how to extract.
        _out_stream.write_any(data);
        _in_stream = _invoke(_out_stream);
        return;
      } catch (org.omg.CORBA.portable.ApplicationException _ax) {
        _in_stream = _ax.getInputStream();
        String _id = _ax.getId();
        // The operation declares no user exceptions, so any ApplicationException that reaches here
        // becomes MARSHAL.
        throw new org.omg.CORBA.MARSHAL(_id);
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        // retry the request
      } finally {
        _releaseReply(_in_stream);
      }
    }
  }

  /**
   * Sends postedMultipleEvents as a oneway request; no reply is expected.
   *
   * @param all the events to post
   */
  @Override
  public final void postedMultipleEvents (org.calsaza.idl.Event[] all){
    org.omg.CORBA.portable.InputStream _in_stream = null;
    while (true) {
      try {
        // Oneway like postedEvent, but the whole Event sequence travels in one request, so a batch
        // costs one message.
        org.omg.CORBA.portable.OutputStream _out_stream = _request("postedMultipleEvents", false);
        org.calsaza.idl.EventSeqHelper.write(_out_stream,all);
        _in_stream = _invoke(_out_stream);
        return;
      } catch (org.omg.CORBA.portable.ApplicationException _ax) {
        _in_stream = _ax.getInputStream();
        String _id = _ax.getId();
        throw new org.omg.CORBA.MARSHAL(_id);
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        // retry the request
      } finally {
        _releaseReply(_in_stream);
      }
    }
  }

  /**
   * Sends postedAlarm as a oneway request; no reply is expected.
   */
  @Override
  public final void postedAlarm (org.calsaza.idl.Timestamp time,long type,org.omg.CORBA.Any data){
    org.omg.CORBA.portable.InputStream _in_stream = null;
    while (true) {
      try {
        // Same wire layout as postedEvent, timestamp then unsigned long type then Any; only the
        // operation name the server dispatches on differs.
        org.omg.CORBA.portable.OutputStream _out_stream = _request("postedAlarm", false);
        org.calsaza.idl.TimestampHelper.write(_out_stream,time);
        org.calsaza.idl.UnsignedLongHelper.write(_out_stream,type);
        _out_stream.write_any(data);
        _in_stream = _invoke(_out_stream);
        return;
      } catch (org.omg.CORBA.portable.ApplicationException _ax) {
        _in_stream = _ax.getInputStream();
        String _id = _ax.getId();
        throw new org.omg.CORBA.MARSHAL(_id);
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        // retry the request
      } finally {
        _releaseReply(_in_stream);
      }
    }
  }

  /**
   * Sends shutdown as a oneway request; no reply is expected.
   */
  @Override
  public final void shutdown (java.lang.String why){
    org.omg.CORBA.portable.InputStream _in_stream = null;
    while (true) {
      try {
        // Oneway, so the caller gets no confirmation that the server received the reason or acted
        // on it.
        org.omg.CORBA.portable.OutputStream _out_stream = _request("shutdown", false);
        org.calsaza.idl.StringHelper.write(_out_stream,why);
        _in_stream = _invoke(_out_stream);
        return;
      } catch (org.omg.CORBA.portable.ApplicationException _ax) {
        _in_stream = _ax.getInputStream();
        String _id = _ax.getId();
        throw new org.omg.CORBA.MARSHAL(_id);
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        // retry the request
      } finally {
        _releaseReply(_in_stream);
      }
    }
  }

  /**
   * Reads the owner attribute.
   */
  @Override
  public final org.omg.CORBA.Any getOwner (){
    org.omg.CORBA.portable.InputStream _in_stream = null;
    while (true) {
      try {
        // Attribute reads use the _get_ prefix on the attribute name as the operation name, and
        // the request carries no arguments.
        org.omg.CORBA.portable.OutputStream _out_stream = _request("_get_owner", true);
        _in_stream = _invoke(_out_stream);
        org.omg.CORBA.Any _result;
        // The owner comes back as an Any, so the caller must extract the concrete type it expects.
        _result = _in_stream.read_any();
        return _result;
      } catch (org.omg.CORBA.portable.ApplicationException _ax) {
        _in_stream = _ax.getInputStream();
        String _id = _ax.getId();
        throw new org.omg.CORBA.MARSHAL(_id);
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        // retry the request
      } finally {
        _releaseReply(_in_stream);
      }
    }
  }

  /**
   * Writes the owner attribute.
   */
  @Override
  public final void setOwner (org.omg.CORBA.Any owner){
    org.omg.CORBA.portable.InputStream _in_stream = null;
    while (true) {
      try {
        // Attribute writes use the _set_ prefix and still expect a reply, so the call waits for
        // the server's answer even though nothing is returned.
        org.omg.CORBA.portable.OutputStream _out_stream = _request("_set_owner", true);
        _out_stream.write_any(owner);
        _in_stream = _invoke(_out_stream);
        return;
      } catch (org.omg.CORBA.portable.ApplicationException _ax) {
        _in_stream = _ax.getInputStream();
        String _id = _ax.getId();
        throw new org.omg.CORBA.MARSHAL(_id);
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        // retry the request
      } finally {
        _releaseReply(_in_stream);
      }
    }
  }

  /**
   * Reads the name attribute.
   */
  @Override
  public final java.lang.String getName (){
    org.omg.CORBA.portable.InputStream _in_stream = null;
    while (true) {
      try {
        // Only a read of name is sent from this stub; there is no matching _set_name request here.
        org.omg.CORBA.portable.OutputStream _out_stream = _request("_get_name", true);
        _in_stream = _invoke(_out_stream);
        String _result;
        _result = _in_stream.read_string();
        return _result;
      } catch (org.omg.CORBA.portable.ApplicationException _ax) {
        _in_stream = _ax.getInputStream();
        String _id = _ax.getId();
        throw new org.omg.CORBA.MARSHAL(_id);
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        // retry the request
      } finally {
        _releaseReply(_in_stream);
      }
    }
  }

  /**
   * Is this Entity named n?
   *
   * @param n to be compared against
   */
  @Override
  public final boolean isNamed (java.lang.String n){
    org.omg.CORBA.portable.InputStream _in_stream = null;
    while (true) {
      try {
        // isNamed is a regular operation, so the comparison with n runs on the server and only the
        // boolean comes back.
        org.omg.CORBA.portable.OutputStream _out_stream = _request("isNamed", true);
        _out_stream.write_string(n);
        _in_stream = _invoke(_out_stream);
        boolean _result;
        _result = _in_stream.read_boolean();
        return _result;
      } catch (org.omg.CORBA.portable.ApplicationException _ax) {
        _in_stream = _ax.getInputStream();
        String _id = _ax.getId();
        throw new org.omg.CORBA.MARSHAL(_id);
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        // retry the request
      } finally {
        _releaseReply(_in_stream);
      }
    }
  }
 
  /**
   * Repository ids this stub answers to, its own interface first and then the interfaces it
   * inherits; _ids hands them to the ORB for type checks.
   */
  private static String[] typeIds = {
    "IDL:org/calsaza/idl/Staff/StaffManager:1.0",
    "IDL:org/calsaza/idl/Admin/Server:1.0",
    "IDL:org/calsaza/idl/Admin/Agent:1.0",
    "IDL:org/calsaza/idl/OwnedEntity:1.0",
    "IDL:org/calsaza/idl/NamedEntity:1.0"
  };

  @Override
  public final String[] _ids () {
    // Returns a copy of the shared static array, so a caller that changes the returned array
    // cannot alter the ids every other stub reports.
    return (String[]) typeIds.clone();
  }

}
