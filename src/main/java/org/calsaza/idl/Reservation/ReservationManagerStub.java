/*
 * Lets a client call the three reservation operations as plain Java methods. Each one writes its
 * arguments to a request from the inherited delegate, waits for the reply, and turns the reply
 * stream back into Activity values or a typed exception. Activities travel through ActivityHelper
 * one at a time, or through ActivitySeqHelper as arrays. The stub keeps no state besides the
 * static id list, so one instance can serve repeated calls once its delegate is set, as
 * ReservationManagerHelper.narrow does.
 */
package org.calsaza.idl.Reservation;

/**
 * Client-side proxy for ReservationManager, in the style of the other manager stubs. The operation
 * names on the wire are the Java method names (the Server operations excepted).
 */
public final class ReservationManagerStub
       extends org.calsaza.idl.Admin.ServerStub
       implements org.calsaza.idl.Reservation.ReservationManager
{
    @Override
    public final org.calsaza.idl.Activity[] makeReservations(org.calsaza.idl.Activity[] reservations, String user)
           throws org.calsaza.idl.Reservation.ReservationManagerPackage.ReservationDuplicateSignal
    {
        // Null until a reply arrives, so the finally block has a value to release even if the
        // request fails early.
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("makeReservations", true);
            // Reservations go out first as one sequence, then the user string; the server must
            // read them in this same order.
            org.calsaza.idl.ActivitySeqHelper.write(_output, reservations);
            _output.write_string(user);
            _input = _invoke(_output);
            org.calsaza.idl.Activity[] _result = org.calsaza.idl.ActivitySeqHelper.read(_input);
            return _result;
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            // Only the duplicate signal is recognised, by exact id, and its helper rebuilds it
            // from the exception stream; every other id becomes MARSHAL with the id as its
            // message.
            if (_exception_id.equals("IDL:org/calsaza/idl/Reservation/ReservationManager/ReservationDuplicateSignal:1.0")) throw org.calsaza.idl.Reservation.ReservationManagerPackage.ReservationDuplicateSignalHelper.read(_input);
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            // The ORB asked for the request to be sent again; calling the method anew builds a
            // fresh request from the same arguments.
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
            // deleteReservations returns nothing, so after a successful _invoke the reply stream
            // is held only to be released in finally.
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
            // Low and high are written as two single Activities, low first.
            org.calsaza.idl.ActivityHelper.write(_output, low);
            org.calsaza.idl.ActivityHelper.write(_output, high);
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
        // A copy is returned so callers cannot change the shared static list.
        return (String[])repositoryIds.clone();
    }

}
