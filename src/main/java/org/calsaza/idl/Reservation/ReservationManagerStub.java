package org.calsaza.idl.Reservation;

/**
 * Client-side proxy for ReservationManager, in the style of the other manager stubs. The operation
 * names on the wire are the Java method names (the Server operations excepted).
 */
public final class ReservationManagerStub
       extends org.omg.CORBA.portable.ObjectImpl
       implements org.calsaza.idl.Reservation.ReservationManager
{
    @Override
    public final org.calsaza.idl.Activity[] makeReservations(org.calsaza.idl.Activity[] reservations, String user)
           throws org.calsaza.idl.Reservation.ReservationManagerPackage.ReservationDuplicateSignal
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("makeReservations", true);
            org.calsaza.idl.ActivitySeqHelper.write(_output, reservations);
            _output.write_string(user);
            _input = _invoke(_output);
            org.calsaza.idl.Activity[] _result = org.calsaza.idl.ActivitySeqHelper.read(_input);
            return _result;
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            if (_exception_id.equals("IDL:org/calsaza/idl/Reservation/ReservationManager/ReservationDuplicateSignal:1.0")) throw org.calsaza.idl.Reservation.ReservationManagerPackage.ReservationDuplicateSignalHelper.read(_input);
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            return makeReservations(reservations, user);
        } finally {
            _releaseReply(_input);
        }
    }

    @Override
    public final void deleteReservations(org.calsaza.idl.Activity[] reservations, String user)
           throws org.calsaza.idl.Reservation.ReservationManagerPackage.ReservationNotFoundSignal
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("deleteReservations", true);
            org.calsaza.idl.ActivitySeqHelper.write(_output, reservations);
            _output.write_string(user);
            _input = _invoke(_output);
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            if (_exception_id.equals("IDL:org/calsaza/idl/Reservation/ReservationManager/ReservationNotFoundSignal:1.0")) throw org.calsaza.idl.Reservation.ReservationManagerPackage.ReservationNotFoundSignalHelper.read(_input);
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            deleteReservations(reservations, user);
        } finally {
            _releaseReply(_input);
        }
    }

    @Override
    public final org.calsaza.idl.Activity[] findReservations(org.calsaza.idl.Activity low, org.calsaza.idl.Activity high)
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("findReservations", true);
            org.calsaza.idl.ActivityHelper2.write(_output, low);
            org.calsaza.idl.ActivityHelper2.write(_output, high);
            _input = _invoke(_output);
            org.calsaza.idl.Activity[] _result = org.calsaza.idl.ActivitySeqHelper.read(_input);
            return _result;
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            return findReservations(low, high);
        } finally {
            _releaseReply(_input);
        }
    }

    @Override
    public final void postedEvent(org.calsaza.idl.Timestamp timestamp, long value, org.omg.CORBA.Any data)
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("postedEvent", false);
            org.calsaza.idl.AgentHelper.write(_output, timestamp);
            org.calsaza.idl.UnsignedLongHelper.write(_output, value);
            _output.write_any(data);
            _input = _invoke(_output);
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            postedEvent(timestamp, value, data);
        } finally {
            _releaseReply(_input);
        }
    }

    @Override
    public final void postedMultipleEvents(org.calsaza.idl.Event[] events)
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("postedMultipleEvents", false);
            org.calsaza.idl.EventSeqHelper.write(_output, events);
            _input = _invoke(_output);
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            postedMultipleEvents(events);
        } finally {
            _releaseReply(_input);
        }
    }

    @Override
    public final void postedAlarm(org.calsaza.idl.Timestamp timestamp, long value, org.omg.CORBA.Any data)
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("postedAlarm", false);
            org.calsaza.idl.AgentHelper.write(_output, timestamp);
            org.calsaza.idl.UnsignedLongHelper.write(_output, value);
            _output.write_any(data);
            _input = _invoke(_output);
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            postedAlarm(timestamp, value, data);
        } finally {
            _releaseReply(_input);
        }
    }

    @Override
    public final void shutdown(String ticket)
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("shutdown", false);
            org.calsaza.idl.StringHelper.write(_output, ticket);
            _input = _invoke(_output);
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            shutdown(ticket);
        } finally {
            _releaseReply(_input);
        }
    }

    @Override
    public final org.omg.CORBA.Any getOwner()
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("_get_owner", true);
            _input = _invoke(_output);
            org.omg.CORBA.Any _result = _input.read_any();
            return _result;
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            return getOwner();
        } finally {
            _releaseReply(_input);
        }
    }

    @Override
    public final void setOwner(org.omg.CORBA.Any owner)
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("_set_owner", true);
            _output.write_any(owner);
            _input = _invoke(_output);
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            setOwner(owner);
        } finally {
            _releaseReply(_input);
        }
    }

    @Override
    public final String getName()
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("_get_name", true);
            _input = _invoke(_output);
            String _result = _input.read_string();
            return _result;
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            return getName();
        } finally {
            _releaseReply(_input);
        }
    }

    @Override
    public final boolean isNamed(String name)
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("isNamed", true);
            _output.write_string(name);
            _input = _invoke(_output);
            boolean _result = _input.read_boolean();
            return _result;
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            return isNamed(name);
        } finally {
            _releaseReply(_input);
        }
    }

    private static String[] repositoryIds = {
        "IDL:org/calsaza/idl/Reservation/ReservationManager:1.0", 
        "IDL:org/calsaza/idl/Admin/Server:1.0", 
        "IDL:org/calsaza/idl/Admin/Agent:1.0", 
        "IDL:org/calsaza/idl/OwnedEntity:1.0", 
        "IDL:org/calsaza/idl/NamedEntity:1.0"
    };

    @Override
    public final String[] _ids()
    {
        return (String[])repositoryIds.clone();
    }

}
