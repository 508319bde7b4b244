/*
 * Acts as the client-side proxy for a remote ServiceManager object. Each method turns a Java call
 * into a named remote request, writes its arguments onto the request stream in a fixed order,
 * invokes it, and reads the reply back into Java types. A declared user exception comes back as an
 * ApplicationException carrying a repository id. The method compares that id with the ones it
 * knows, rebuilds the matching exception from the reply stream with its helper and throws it, and
 * turns any other id into MARSHAL. A RemarshalException makes the method call itself again with
 * the same arguments, and every method hands its reply stream back in finally.
 */
package org.calsaza.idl.Service;

/**
 * Extending ObjectImpl supplies _request, _invoke and _releaseReply, which forward to the delegate
 * the ORB attaches to this stub. Implementing ServiceManager lets callers treat the remote object
 * like a local one.
 */
public final class ServiceManagerStub
       extends org.omg.CORBA.portable.ObjectImpl
       implements org.calsaza.idl.Service.ServiceManager
{
    @Override
    public final org.calsaza.idl.ProblemEntry[] findSupplies(String field, String value, boolean flag)
           throws org.calsaza.idl.SupplyNotFoundSignal
    {
        // _input stays null until a reply or exception stream is obtained. Whatever it holds at
        // that point, null or not, is what finally passes to _releaseReply, so it must be declared
        // outside the try.
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            // Passing true asks for a two-way call, so _invoke waits for and returns the reply
            // stream. The operation name must match what the server dispatches on.
            org.omg.CORBA.portable.OutputStream _output = _request("findSupplies", true);
            // The three values are written in the order field, value, flag, and the server reads
            // them back in that same order. Reordering these writes would shift every following
            // value on the stream.
            _output.write_string(field);
            _output.write_string(value);
            _output.write_boolean(flag);
            _input = _invoke(_output);
            // The reply body is a sequence that SupplyArrayHelper reads into a ProblemEntry array,
            // which is returned as is.
            org.calsaza.idl.ProblemEntry[] _result = org.calsaza.idl.SupplyArrayHelper.read(_input);
            return _result;
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            // For a user exception, the reply data comes from the exception's own stream.
            // Assigning it to _input means finally releases this stream and not a null.
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            // A matching id is rebuilt by its helper from the stream and thrown. Throwing from
            // inside the catch still runs finally before the exception leaves the method.
            if (_exception_id.equals("IDL:org/calsaza/idl/SupplyNotFoundSignal:1.0")) throw org.calsaza.idl.SupplyNotFoundSignalHelper.read(_input);
            // Any id not matched above, including one the server might add later, reaches the
            // caller as a MARSHAL system exception with the id as its message.
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            // RemarshalException means the request must be built and sent again. The method
            // recurses with the same arguments, creating a fresh output stream, and does so again
            // each time remarshal is raised. The nested call's result or exception is this call's
            // outcome.
            return findSupplies(field, value, flag);
        } finally {
            // finally runs on every path (return, mapped throw, MARSHAL or retry), so each frame
            // releases exactly the stream it obtained.
            _releaseReply(_input);
        }
    }

    @Override
    public final org.calsaza.idl.ProblemEntry checkIn(org.calsaza.idl.Activity activity, String ticket)
           throws org.calsaza.idl.InvalidSupplySignal, org.calsaza.idl.ResourceUnavailableSignal, org.calsaza.idl.NotAuthorizedSignal, org.calsaza.idl.InvalidSignal
    {
        // _input starts null for the same reason as in findSupplies, so an early failure passes
        // null to _releaseReply.
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("checkIn", true);
            // The Activity struct is written by its helper first and the ticket second. The server
            // must read them in that order.
            org.calsaza.idl.ActivityHelper.write(_output, activity);
            org.calsaza.idl.StringHelper.write(_output, ticket);
            _input = _invoke(_output);
            // A single ProblemEntry is read from the reply, unlike the array returned by
            // findSupplies.
            org.calsaza.idl.ProblemEntry _result = org.calsaza.idl.ProblemEntryHelper.read(_input);
            return _result;
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            // Four ids are mapped here. Since each id string is distinct, at most one test can
            // match, and the order of the tests only changes how many comparisons run.
            if (_exception_id.equals("IDL:org/calsaza/idl/InvalidTicketSignal:1.0")) throw org.calsaza.idl.InvalidTicketSignalHelper.read(_input);
            if (_exception_id.equals("IDL:org/calsaza/idl/InvalidSupplySignal:1.0")) throw org.calsaza.idl.InvalidSupplySignalHelper.read(_input);
            if (_exception_id.equals("IDL:org/calsaza/idl/ResourceUnavailableSignal:1.0")) throw org.calsaza.idl.ResourceUnavailableSignalHelper.read(_input);
            if (_exception_id.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0")) throw org.calsaza.idl.NotAuthorizedSignalHelper.read(_input);
            // An id not mapped above, including one for a type in the throws clause that has no
            // test here, is reported as MARSHAL.
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            // The retry resends activity and ticket unchanged. A server that already applied the
            // first attempt would see it twice only if the first request had actually been
            // delivered.
            return checkIn(activity, ticket);
        } finally {
            _releaseReply(_input);
        }
    }

    @Override
    public final org.calsaza.idl.ProblemEntry checkOut(org.calsaza.idl.Activity activity, String ticket)
           throws org.calsaza.idl.InvalidAccountSignal, org.calsaza.idl.InvalidSupplySignal, org.calsaza.idl.ResourceUnavailableSignal, org.calsaza.idl.InvalidProjectSignal, org.calsaza.idl.NotAuthorizedSignal, org.calsaza.idl.InvalidMemberSignal, org.calsaza.idl.InvalidSignal
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            // Sent as "checkOut". The argument order is the same as in checkIn, but more
            // exception ids are mapped below.
            org.omg.CORBA.portable.OutputStream _output = _request("checkOut", true);
            org.calsaza.idl.ActivityHelper.write(_output, activity);
            org.calsaza.idl.StringHelper.write(_output, ticket);
            _input = _invoke(_output);
            // The reply is read with the same ProblemEntryHelper as checkIn, so both calls share
            // one result layout.
            org.calsaza.idl.ProblemEntry _result = org.calsaza.idl.ProblemEntryHelper.read(_input);
            return _result;
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            // Compared with checkIn, the project, account and member ids are also mapped. Ticket,
            // supply, resource and authorization failures are handled the same way in both.
            if (_exception_id.equals("IDL:org/calsaza/idl/InvalidTicketSignal:1.0")) throw org.calsaza.idl.InvalidTicketSignalHelper.read(_input);
            if (_exception_id.equals("IDL:org/calsaza/idl/InvalidProjectSignal:1.0")) throw org.calsaza.idl.InvalidProjectSignalHelper.read(_input);
            if (_exception_id.equals("IDL:org/calsaza/idl/InvalidAccountSignal:1.0")) throw org.calsaza.idl.InvalidAccountSignalHelper.read(_input);
            if (_exception_id.equals("IDL:org/calsaza/idl/InvalidMemberSignal:1.0")) throw org.calsaza.idl.InvalidMemberSignalHelper.read(_input);
            if (_exception_id.equals("IDL:org/calsaza/idl/InvalidSupplySignal:1.0")) throw org.calsaza.idl.InvalidSupplySignalHelper.read(_input);
            if (_exception_id.equals("IDL:org/calsaza/idl/ResourceUnavailableSignal:1.0")) throw org.calsaza.idl.ResourceUnavailableSignalHelper.read(_input);
            if (_exception_id.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0")) throw org.calsaza.idl.NotAuthorizedSignalHelper.read(_input);
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            return checkOut(activity, ticket);
        } finally {
            _releaseReply(_input);
        }
    }

    @Override
    public final String addUtility(org.calsaza.idl.Item item, String ticket)
           throws org.calsaza.idl.UtilityDuplicateSignal, org.calsaza.idl.NotAuthorizedSignal, org.calsaza.idl.InvalidSignal, org.calsaza.idl.InvalidResourceSignal
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("addUtility", true);
            // The Item is marshalled by ItemHelper ahead of the ticket. getUtility reads the same
            // type back with ItemHelper.read.
            org.calsaza.idl.ItemHelper.write(_output, item);
            org.calsaza.idl.StringHelper.write(_output, ticket);
            _input = _invoke(_output);
            // The result is one string read through LoidHelper. addSubscription reads its result
            // the same way.
            String _result = org.calsaza.idl.LoidHelper.read(_input);
            return _result;
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            // Ticket, duplicate, resource and authorization failures are each rebuilt as their own
            // exception type. Anything else becomes MARSHAL.
            if (_exception_id.equals("IDL:org/calsaza/idl/InvalidTicketSignal:1.0")) throw org.calsaza.idl.InvalidTicketSignalHelper.read(_input);
            if (_exception_id.equals("IDL:org/calsaza/idl/UtilityDuplicateSignal:1.0")) throw org.calsaza.idl.UtilityDuplicateSignalHelper.read(_input);
            if (_exception_id.equals("IDL:org/calsaza/idl/InvalidResourceSignal:1.0")) throw org.calsaza.idl.InvalidResourceSignalHelper.read(_input);
            if (_exception_id.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0")) throw org.calsaza.idl.NotAuthorizedSignalHelper.read(_input);
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            return addUtility(item, ticket);
        } finally {
            _releaseReply(_input);
        }
    }

    @Override
    public final void updateUtility(org.calsaza.idl.Item item, String ticket)
           throws org.calsaza.idl.NotAuthorizedSignal, org.calsaza.idl.UtilityNotFoundSignal, org.calsaza.idl.InvalidSignal, org.calsaza.idl.InvalidResourceSignal
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("updateUtility", true);
            org.calsaza.idl.ItemHelper.write(_output, item);
            org.calsaza.idl.StringHelper.write(_output, ticket);
            // No result is read for this void operation. Once _invoke returns normally, the try
            // ends and finally releases the reply.
            _input = _invoke(_output);
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            if (_exception_id.equals("IDL:org/calsaza/idl/InvalidTicketSignal:1.0")) throw org.calsaza.idl.InvalidTicketSignalHelper.read(_input);
            // A not-found failure here is reported as UtilityNotFoundSignal, distinct from the
            // InvalidUtilitySignal that getUtility maps.
            if (_exception_id.equals("IDL:org/calsaza/idl/UtilityNotFoundSignal:1.0")) throw org.calsaza.idl.UtilityNotFoundSignalHelper.read(_input);
            if (_exception_id.equals("IDL:org/calsaza/idl/InvalidResourceSignal:1.0")) throw org.calsaza.idl.InvalidResourceSignalHelper.read(_input);
            if (_exception_id.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0")) throw org.calsaza.idl.NotAuthorizedSignalHelper.read(_input);
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            // Because the method returns nothing, the retry is a plain call. When it finishes,
            // control falls through to this frame's finally, which releases this frame's _input.
            updateUtility(item, ticket);
        } finally {
            _releaseReply(_input);
        }
    }

    @Override
    public final void inactivateUtility(String id, String ticket)
           throws org.calsaza.idl.NotAuthorizedSignal, org.calsaza.idl.UtilityNotFoundSignal, org.calsaza.idl.InvalidSignal
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("inactivateUtility", true);
            // The id is written directly with write_string, while the ticket goes through
            // StringHelper. The server must expect this exact pair in this order.
            _output.write_string(id);
            org.calsaza.idl.StringHelper.write(_output, ticket);
            _input = _invoke(_output);
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            // Three ids are mapped, and any other id becomes MARSHAL as in the other operations.
            if (_exception_id.equals("IDL:org/calsaza/idl/InvalidTicketSignal:1.0")) throw org.calsaza.idl.InvalidTicketSignalHelper.read(_input);
            if (_exception_id.equals("IDL:org/calsaza/idl/UtilityNotFoundSignal:1.0")) throw org.calsaza.idl.UtilityNotFoundSignalHelper.read(_input);
            if (_exception_id.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0")) throw org.calsaza.idl.NotAuthorizedSignalHelper.read(_input);
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            // The retry repeats the inactivation request with the same id and ticket.
            inactivateUtility(id, ticket);
        } finally {
            _releaseReply(_input);
        }
    }

    @Override
    public final org.calsaza.idl.Item getUtility(String id)
           throws org.calsaza.idl.InvalidUtilitySignal
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("getUtility", true);
            // Only the id is sent; unlike the changing operations, no ticket is part of this
            // request.
            _output.write_string(id);
            _input = _invoke(_output);
            // The reply carries one Item, read with the same helper that addUtility and
            // updateUtility write with.
            org.calsaza.idl.Item _result = org.calsaza.idl.ItemHelper.read(_input);
            return _result;
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            // The single mapped failure is InvalidUtilitySignal. Every other id is turned into
            // MARSHAL below.
            if (_exception_id.equals("IDL:org/calsaza/idl/InvalidUtilitySignal:1.0")) throw org.calsaza.idl.InvalidUtilitySignalHelper.read(_input);
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            // Recursion rebuilds the request from the id alone.
            return getUtility(id);
        } finally {
            _releaseReply(_input);
        }
    }

    @Override
    public final org.calsaza.idl.Item[] findUtilities(String field, String value, boolean flag)
           throws org.calsaza.idl.UtilityNotFoundSignal
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            // Sent as "findUtilities", with the same field, value, flag layout as
            // findSupplies.
            org.omg.CORBA.portable.OutputStream _output = _request("findUtilities", true);
            _output.write_string(field);
            _output.write_string(value);
            _output.write_boolean(flag);
            _input = _invoke(_output);
            // ItemArrayHelper reads the reply sequence into an Item array.
            org.calsaza.idl.Item[] _result = org.calsaza.idl.ItemArrayHelper.read(_input);
            return _result;
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            // Only UtilityNotFoundSignal is mapped for this query.
            if (_exception_id.equals("IDL:org/calsaza/idl/UtilityNotFoundSignal:1.0")) throw org.calsaza.idl.UtilityNotFoundSignalHelper.read(_input);
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            return findUtilities(field, value, flag);
        } finally {
            _releaseReply(_input);
        }
    }

    @Override
    public final String addSubscription(org.calsaza.idl.Record record, String ticket)
           throws org.calsaza.idl.InvalidUtilitySignal, org.calsaza.idl.NotAuthorizedSignal, org.calsaza.idl.InvalidSignal, org.calsaza.idl.SubscriptionDuplicateSignal, org.calsaza.idl.InvalidResourceSignal
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("addSubscription", true);
            // The Record is written by RecordHelper, followed by the ticket.
            org.calsaza.idl.RecordHelper.write(_output, record);
            org.calsaza.idl.StringHelper.write(_output, ticket);
            _input = _invoke(_output);
            // As with addUtility, the result is one string read through LoidHelper.
            String _result = org.calsaza.idl.LoidHelper.read(_input);
            return _result;
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            if (_exception_id.equals("IDL:org/calsaza/idl/InvalidTicketSignal:1.0")) throw org.calsaza.idl.InvalidTicketSignalHelper.read(_input);
            // Five ids are mapped, covering ticket, duplicate subscription, unknown utility,
            // resource and authorization failures.
            if (_exception_id.equals("IDL:org/calsaza/idl/SubscriptionDuplicateSignal:1.0")) throw org.calsaza.idl.SubscriptionDuplicateSignalHelper.read(_input);
            if (_exception_id.equals("IDL:org/calsaza/idl/InvalidUtilitySignal:1.0")) throw org.calsaza.idl.InvalidUtilitySignalHelper.read(_input);
            if (_exception_id.equals("IDL:org/calsaza/idl/InvalidResourceSignal:1.0")) throw org.calsaza.idl.InvalidResourceSignalHelper.read(_input);
            if (_exception_id.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0")) throw org.calsaza.idl.NotAuthorizedSignalHelper.read(_input);
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            return addSubscription(record, ticket);
        } finally {
            _releaseReply(_input);
        }
    }

    @Override
    public final void updateSubscription(org.calsaza.idl.Record record, String ticket)
           throws org.calsaza.idl.InvalidUtilitySignal, org.calsaza.idl.NotAuthorizedSignal, org.calsaza.idl.SubscriptionNotFoundSignal, org.calsaza.idl.InvalidSignal, org.calsaza.idl.InvalidResourceSignal
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("updateSubscription", true);
            // The argument layout is identical to addSubscription: a Record and then a ticket.
            org.calsaza.idl.RecordHelper.write(_output, record);
            org.calsaza.idl.StringHelper.write(_output, ticket);
            // Success returns nothing to read, so the method ends after finally releases the
            // reply.
            _input = _invoke(_output);
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            if (_exception_id.equals("IDL:org/calsaza/idl/InvalidTicketSignal:1.0")) throw org.calsaza.idl.InvalidTicketSignalHelper.read(_input);
            // Compared with addSubscription, a not-found id replaces the duplicate id. The
            // utility, resource and authorization ids are mapped the same way.
            if (_exception_id.equals("IDL:org/calsaza/idl/SubscriptionNotFoundSignal:1.0")) throw org.calsaza.idl.SubscriptionNotFoundSignalHelper.read(_input);
            if (_exception_id.equals("IDL:org/calsaza/idl/InvalidUtilitySignal:1.0")) throw org.calsaza.idl.InvalidUtilitySignalHelper.read(_input);
            if (_exception_id.equals("IDL:org/calsaza/idl/InvalidResourceSignal:1.0")) throw org.calsaza.idl.InvalidResourceSignalHelper.read(_input);
            if (_exception_id.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0")) throw org.calsaza.idl.NotAuthorizedSignalHelper.read(_input);
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            updateSubscription(record, ticket);
        } finally {
            _releaseReply(_input);
        }
    }

    @Override
    public final void inactivateSubscription(String id, org.calsaza.idl.Timestamp timestamp, String ticket)
           throws org.calsaza.idl.NotAuthorizedSignal, org.calsaza.idl.SubscriptionNotFoundSignal, org.calsaza.idl.InvalidSignal
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("inactivateSubscription", true);
            // Three values are written in order: the id through LoidHelper, then a Timestamp, then
            // the ticket. Unlike inactivateUtility, the id here uses LoidHelper rather than
            // write_string.
            org.calsaza.idl.LoidHelper.write(_output, id);
            org.calsaza.idl.TimestampHelper.write(_output, timestamp);
            org.calsaza.idl.StringHelper.write(_output, ticket);
            _input = _invoke(_output);
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            // Ticket, not-found and authorization ids are mapped, and everything else becomes
            // MARSHAL.
            if (_exception_id.equals("IDL:org/calsaza/idl/InvalidTicketSignal:1.0")) throw org.calsaza.idl.InvalidTicketSignalHelper.read(_input);
            if (_exception_id.equals("IDL:org/calsaza/idl/SubscriptionNotFoundSignal:1.0")) throw org.calsaza.idl.SubscriptionNotFoundSignalHelper.read(_input);
            if (_exception_id.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0")) throw org.calsaza.idl.NotAuthorizedSignalHelper.read(_input);
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            // The retry resends the same id, timestamp and ticket.
            inactivateSubscription(id, timestamp, ticket);
        } finally {
            _releaseReply(_input);
        }
    }

    @Override
    public final org.calsaza.idl.Record[] findSubscriptions(String field, String value, boolean flag)
           throws org.calsaza.idl.SubscriptionNotFoundSignal
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            // The layout is the same field, value and flag triple as the other find operations,
            // under the name "findSubscriptions".
            org.omg.CORBA.portable.OutputStream _output = _request("findSubscriptions", true);
            _output.write_string(field);
            _output.write_string(value);
            _output.write_boolean(flag);
            _input = _invoke(_output);
            // The reply sequence is read into a Record array by RecordHelper.
            org.calsaza.idl.Record[] _result = org.calsaza.idl.RecordArrayHelper.read(_input);
            return _result;
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            // SubscriptionNotFoundSignal is the only mapped failure for this query.
            if (_exception_id.equals("IDL:org/calsaza/idl/SubscriptionNotFoundSignal:1.0")) throw org.calsaza.idl.SubscriptionNotFoundSignalHelper.read(_input);
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            return findSubscriptions(field, value, flag);
        } finally {
            _releaseReply(_input);
        }
    }

    @Override
    public final void processSubscriptions(org.calsaza.idl.Timestamp timestamp, String value, String ticket)
           throws org.calsaza.idl.Service.SubscriptionProcessingExceptionSignal, org.calsaza.idl.InvalidDateSignal, org.calsaza.idl.NotAuthorizedSignal, org.calsaza.idl.InvalidSignal
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("processSubscriptions", true);
            // The Timestamp comes first, then a plain string value, then the ticket. The server
            // reads them back in that order.
            org.calsaza.idl.TimestampHelper.write(_output, timestamp);
            _output.write_string(value);
            org.calsaza.idl.StringHelper.write(_output, ticket);
            _input = _invoke(_output);
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            if (_exception_id.equals("IDL:org/calsaza/idl/InvalidDateSignal:1.0")) throw org.calsaza.idl.InvalidDateSignalHelper.read(_input);
            // This id sits in the Service module, so its helper comes from the Service package
            // rather than from the shared idl package.
            if (_exception_id.equals("IDL:org/calsaza/idl/Service/SubscriptionProcessingExceptionSignal:1.0")) throw org.calsaza.idl.Service.SubscriptionProcessingExceptionSignalHelper.read(_input);
            if (_exception_id.equals("IDL:org/calsaza/idl/InvalidTicketSignal:1.0")) throw org.calsaza.idl.InvalidTicketSignalHelper.read(_input);
            if (_exception_id.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0")) throw org.calsaza.idl.NotAuthorizedSignalHelper.read(_input);
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            // The retry resends timestamp, value and ticket unchanged.
            processSubscriptions(timestamp, value, ticket);
        } finally {
            _releaseReply(_input);
        }
    }

    @Override
    public final void postedEvent(org.calsaza.idl.Timestamp timestamp, long value, org.omg.CORBA.Any data)
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            // Passing false makes this a oneway request, so no reply is expected and nothing is
            // read back after _invoke.
            org.omg.CORBA.portable.OutputStream _output = _request("postedEvent", false);
            org.calsaza.idl.TimestampHelper.write(_output, timestamp);
            // The Java long is written by UnsignedLongHelper, and the Any is written with its type
            // so the receiver can decode it.
            org.calsaza.idl.UnsignedLongHelper.write(_output, value);
            _output.write_any(data);
            _input = _invoke(_output);
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            // No user exceptions are declared, so any id that arrives here becomes MARSHAL.
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            // The oneway request is simply sent again on remarshal.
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
            // Like postedEvent, this is oneway, so the caller gets no result and no declared
            // exceptions.
            org.omg.CORBA.portable.OutputStream _output = _request("postedMultipleEvents", false);
            // EventSeqHelper writes the whole array as one sequence in a single request, rather
            // than one request per event.
            org.calsaza.idl.EventSeqHelper.write(_output, events);
            _input = _invoke(_output);
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            // The retry resends the same array.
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
            // The layout matches postedEvent exactly — timestamp, unsigned long, then Any — and is
            // sent as "postedAlarm".
            org.omg.CORBA.portable.OutputStream _output = _request("postedAlarm", false);
            org.calsaza.idl.TimestampHelper.write(_output, timestamp);
            org.calsaza.idl.UnsignedLongHelper.write(_output, value);
            _output.write_any(data);
            _input = _invoke(_output);
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            // The retry resends the same three values.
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
            // Shutdown is sent oneway. The caller receives no confirmation and none of the
            // server's ticket or authorization errors.
            org.omg.CORBA.portable.OutputStream _output = _request("shutdown", false);
            org.calsaza.idl.StringHelper.write(_output, ticket);
            // _invoke still runs on the oneway path, and whatever it returns is released in
            // finally.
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
            // "_get_owner" is the standard CORBA operation name for reading the owner attribute.
            // It is two-way because a value is returned.
            org.omg.CORBA.portable.OutputStream _output = _request("_get_owner", true);
            _input = _invoke(_output);
            // The owner comes back as an Any, and its contents are left for the caller to extract.
            org.omg.CORBA.Any _result = _input.read_any();
            return _result;
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            // Attribute access declares no user exceptions, so any id becomes MARSHAL.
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
            // "_set_owner" writes the attribute. It is still sent two-way, so the call waits for
            // the server's reply before returning.
            org.omg.CORBA.portable.OutputStream _output = _request("_set_owner", true);
            // The Any is written with its type, and no other argument follows.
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
            // "_get_name" reads the name attribute, which has no setter call in this stub.
            org.omg.CORBA.portable.OutputStream _output = _request("_get_name", true);
            _input = _invoke(_output);
            // The name is read as a plain string with read_string.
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

    /**
     * Unlike getName, this is an ordinary operation and not an attribute. It sends one string and
     * reads back one boolean.
     */
    @Override
    public final boolean isNamed(String name)
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("isNamed", true);
            _output.write_string(name);
            _input = _invoke(_output);
            // The boolean reply is the whole result, and any mapped failure or remarshal follows
            // the same pattern as the other operations.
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

    // Repository ids of the interfaces this stub supports
    private static String[] repositoryIds = {
        "IDL:org/calsaza/idl/Service/ServiceManager:1.0", 
        "IDL:org/calsaza/idl/Admin/Server:1.0", 
        "IDL:org/calsaza/idl/Admin/Agent:1.0", 
        "IDL:org/calsaza/idl/OwnedEntity:1.0", 
        "IDL:org/calsaza/idl/NamedEntity:1.0"
    };

    /**
     * The list gives ServiceManager first, followed by the interfaces it inherits. Returning a
     * clone gives each caller its own copy, so changing the returned array cannot alter the shared
     * static list.
     */
    @Override
    public final String[] _ids()
    {
        return (String[])repositoryIds.clone();
    }

}
