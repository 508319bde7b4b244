/*
 * Gives a client plain Java methods for the RuntimeManager operations, each backed by a remote
 * request made through the delegate it inherits from ServerStub. Calls keep no state between them:
 * the only field is the static list of repository ids, so the stub depends on its delegate being
 * set before the first call. Arguments and results are turned into wire data by shared helpers
 * (StringSeqHelper, ActivityHelper, LotHelper, LotSeqHelper, TimestampHelper), and the server side
 * must use the same layouts for the two ends to agree.
 */
package org.calsaza.idl.Runtime;

/**
 * Client-side proxy for RuntimeManager, in the style of the other manager stubs: write the
 * arguments in declared order, invoke, read the reply, map a known user-exception repository id to
 * its Java exception, retry on RemarshalException and release the reply in finally. The operation
 * names on the wire are the Java method names (the Server operations excepted).
 */
public final class RuntimeManagerStub
       extends org.calsaza.idl.Admin.ServerStub
       implements org.calsaza.idl.Runtime.RuntimeManager
{
    /**
     * Sends a request with no arguments; the reply body holds one string, which is returned as is.
     */
    @Override
    public final String getRuntimeId()
    {
        // Starts as null so the finally block has a value to pass even when _request or _invoke
        // throws before any reply stream exists.
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            // The true flag marks the request as expecting a response, so _invoke waits for the
            // reply before returning its stream.
            org.omg.CORBA.portable.OutputStream _output = _request("getRuntimeId", true);
            _input = _invoke(_output);
            String _result = _input.read_string();
            return _result;
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            // No user exception is declared for this operation, so whatever id arrives is reported
            // as a MARSHAL system exception whose message is that id.
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            // A RemarshalException asks for the request to be sent again; calling the method anew
            // builds a fresh request, and this attempt's finally still runs afterwards.
            return getRuntimeId();
        } finally {
            _releaseReply(_input);
        }
    }

    /**
     * Takes no arguments and decodes the reply as a string array through StringSeqHelper.
     */
    @Override
    public final String[] listRuntimes()
           throws NullReturnException, ServerErrorException
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("listRuntimes", true);
            _input = _invoke(_output);
            String[] _result = org.calsaza.idl.StringSeqHelper.read(_input);
            return _result;
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            // _input is switched to the exception's stream so that this stream, not a normal
            // reply, is what finally releases.
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            // Ids are compared by exact string match, in the order written, and each matching
            // branch throws, so at most one runs; if the server's id text differs in any
            // character, the typed exception is lost and MARSHAL is thrown instead.
            if (_exception_id.equals("IDL:org/calsaza/idl/Runtime/NullReturnException:1.0")) throw NullReturnExceptionHelper.read(_input);
            if (_exception_id.equals("IDL:org/calsaza/idl/Runtime/ServerErrorException:1.0")) throw ServerErrorExceptionHelper.read(_input);
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            // Retries with no arguments to rewrite, returning whatever the fresh call returns or
            // throws.
            return listRuntimes();
        } finally {
            _releaseReply(_input);
        }
    }

    /**
     * One string in, a string array out; unlike listResourcesIn it maps no user exceptions, so a
     * NullReturnException or ServerErrorException reply here would surface only as MARSHAL.
     */
    @Override
    public final String[] listResources(String name)
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("listResources", true);
            _output.write_string(name);
            _input = _invoke(_output);
            String[] _result = org.calsaza.idl.StringSeqHelper.read(_input);
            return _result;
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            return listResources(name);
        } finally {
            _releaseReply(_input);
        }
    }

    @Override
    public final String[] listResourcesIn(String runTimeID, String name)
           throws NullReturnException, ServerErrorException
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("listResourcesIn", true);
            // runTimeID is written before name and the server reads them by position, so swapping
            // these two lines would still marshal without error but send each value in the other's
            // place.
            _output.write_string(runTimeID);
            _output.write_string(name);
            _input = _invoke(_output);
            String[] _result = org.calsaza.idl.StringSeqHelper.read(_input);
            return _result;
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            if (_exception_id.equals("IDL:org/calsaza/idl/Runtime/NullReturnException:1.0")) throw NullReturnExceptionHelper.read(_input);
            if (_exception_id.equals("IDL:org/calsaza/idl/Runtime/ServerErrorException:1.0")) throw ServerErrorExceptionHelper.read(_input);
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            // Both arguments are written again by the retried call, since the earlier request's
            // stream is not reused.
            return listResourcesIn(runTimeID, name);
        } finally {
            _releaseReply(_input);
        }
    }

    /**
     * Same wire shape as listResources, one string in and a string array out, under its own
     * operation name and with no user exceptions mapped.
     */
    @Override
    public final String[] listDirectory(String name)
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("listDirectory", true);
            _output.write_string(name);
            _input = _invoke(_output);
            String[] _result = org.calsaza.idl.StringSeqHelper.read(_input);
            return _result;
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            return listDirectory(name);
        } finally {
            _releaseReply(_input);
        }
    }

    /**
     * Same arguments, order and exception mapping as listResourcesIn, under the operation name
     * listChildren.
     */
    @Override
    public final String[] listChildren(String runTimeID, String name)
           throws NullReturnException, ServerErrorException
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("listChildren", true);
            _output.write_string(runTimeID);
            _output.write_string(name);
            _input = _invoke(_output);
            String[] _result = org.calsaza.idl.StringSeqHelper.read(_input);
            return _result;
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            // For a reply carrying the NullReturnException id, the first test matches and
            // NullReturnExceptionHelper rebuilds the exception from the same stream; the
            // ServerErrorException test is then never reached.
            if (_exception_id.equals("IDL:org/calsaza/idl/Runtime/NullReturnException:1.0")) throw NullReturnExceptionHelper.read(_input);
            if (_exception_id.equals("IDL:org/calsaza/idl/Runtime/ServerErrorException:1.0")) throw ServerErrorExceptionHelper.read(_input);
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            return listChildren(runTimeID, name);
        } finally {
            _releaseReply(_input);
        }
    }

    /**
     * One string in, one string out, with no user exceptions mapped.
     */
    @Override
    public final String getLocation(String name)
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("getLocation", true);
            _output.write_string(name);
            _input = _invoke(_output);
            // The reply body is a single string, read with read_string and handed back unchanged.
            String _result = _input.read_string();
            return _result;
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            return getLocation(name);
        } finally {
            _releaseReply(_input);
        }
    }

    /**
     * Writes name before ID, each as its own string, and returns the single string in the reply.
     */
    @Override
    public final String resolveName(String name, String ID)
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("resolveName", true);
            _output.write_string(name);
            _output.write_string(ID);
            _input = _invoke(_output);
            String _result = _input.read_string();
            return _result;
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            return resolveName(name, ID);
        } finally {
            _releaseReply(_input);
        }
    }

    /**
     * Same layout as getLocation: for a name of "lab1" the request body is just that string, and
     * the reply body is one string returned unchanged.
     */
    @Override
    public final String getOwner(String name)
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("getOwner", true);
            _output.write_string(name);
            _input = _invoke(_output);
            String _result = _input.read_string();
            return _result;
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            return getOwner(name);
        } finally {
            _releaseReply(_input);
        }
    }

    /**
     * The request body is an Activity encoded by ActivityHelper, followed by four strings in this
     * order: runTimeName, name, typeName, userInitData.
     */
    @Override
    public final String startResource(org.calsaza.idl.Activity activity, String runTimeName, String name, String typeName, String userInitData)
           throws NullReturnException, ServerErrorException, org.calsaza.idl.NotAuthorizedSignal
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("startResource", true);
            // ActivityHelper writes the whole Activity before the four strings, so the server must
            // decode the Activity first to find where runTimeName begins.
            org.calsaza.idl.ActivityHelper.write(_output, activity);
            _output.write_string(runTimeName);
            _output.write_string(name);
            _output.write_string(typeName);
            _output.write_string(userInitData);
            _input = _invoke(_output);
            String _result = _input.read_string();
            return _result;
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            // Three ids are recognised here. NotAuthorizedSignal comes from the top-level idl
            // module rather than Runtime, so it is rebuilt through
            // org.calsaza.idl.NotAuthorizedSignalHelper. Any other id falls through to MARSHAL.
            if (_exception_id.equals("IDL:org/calsaza/idl/Runtime/NullReturnException:1.0")) throw NullReturnExceptionHelper.read(_input);
            if (_exception_id.equals("IDL:org/calsaza/idl/Runtime/ServerErrorException:1.0")) throw ServerErrorExceptionHelper.read(_input);
            if (_exception_id.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0")) throw org.calsaza.idl.NotAuthorizedSignalHelper.read(_input);
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            // The retry passes all five arguments again, so the Activity is encoded afresh.
            return startResource(activity, runTimeName, name, typeName, userInitData);
        } finally {
            _releaseReply(_input);
        }
    }

    /**
     * A void operation: after _invoke succeeds there is no reply body to read, but _input still
     * holds the reply stream, which finally releases.
     */
    @Override
    public final void stop(String name)
           throws NullReturnException, ServerErrorException
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("stop", true);
            _output.write_string(name);
            // _invoke both sends the request and waits for the reply; a user exception raised on
            // the server arrives here as ApplicationException instead of a normal return.
            _input = _invoke(_output);
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            if (_exception_id.equals("IDL:org/calsaza/idl/Runtime/NullReturnException:1.0")) throw NullReturnExceptionHelper.read(_input);
            if (_exception_id.equals("IDL:org/calsaza/idl/Runtime/ServerErrorException:1.0")) throw ServerErrorExceptionHelper.read(_input);
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            // When the retry returns, this call has nothing to return, so control leaves through
            // finally with _input still null, because _invoke threw before assigning it.
            stop(name);
        } finally {
            _releaseReply(_input);
        }
    }

    /**
     * Same shape as stop, one name out and no reply body, with the two Runtime exceptions mapped.
     */
    @Override
    public final void remove(String name)
           throws NullReturnException, ServerErrorException
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("remove", true);
            _output.write_string(name);
            _input = _invoke(_output);
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            if (_exception_id.equals("IDL:org/calsaza/idl/Runtime/NullReturnException:1.0")) throw NullReturnExceptionHelper.read(_input);
            if (_exception_id.equals("IDL:org/calsaza/idl/Runtime/ServerErrorException:1.0")) throw ServerErrorExceptionHelper.read(_input);
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            remove(name);
        } finally {
            // Runs on every exit, whether the call returned, threw a typed exception or MARSHAL,
            // or was retried.
            _releaseReply(_input);
        }
    }

    /**
     * Writes name then property and reads nothing back; with no user exceptions declared, a
     * failure reaches the caller only as a system exception such as MARSHAL.
     */
    @Override
    public final void setProperty(String name, String property)
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("setProperty", true);
            _output.write_string(name);
            _output.write_string(property);
            _input = _invoke(_output);
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            setProperty(name, property);
        } finally {
            _releaseReply(_input);
        }
    }

    /**
     * Same wire layout as setProperty, two strings in the order name, value, sent under the
     * operation name setValue.
     */
    @Override
    public final void setValue(String name, String value)
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("setValue", true);
            _output.write_string(name);
            _output.write_string(value);
            _input = _invoke(_output);
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            setValue(name, value);
        } finally {
            _releaseReply(_input);
        }
    }

    /**
     * One string out and nothing back; unlike restart it maps no user exceptions, so a server-side
     * NullReturnException would arrive as MARSHAL.
     */
    @Override
    public final void reset(String name)
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("reset", true);
            _output.write_string(name);
            _input = _invoke(_output);
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            // Retried by calling reset again; the new call's own finally releases its reply, and
            // this one's finally then runs with _input still null.
            reset(name);
        } finally {
            _releaseReply(_input);
        }
    }

    /**
     * Same shape and exception mapping as stop and remove, under the operation name restart.
     */
    @Override
    public final void restart(String name)
           throws NullReturnException, ServerErrorException
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("restart", true);
            _output.write_string(name);
            _input = _invoke(_output);
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            if (_exception_id.equals("IDL:org/calsaza/idl/Runtime/NullReturnException:1.0")) throw NullReturnExceptionHelper.read(_input);
            if (_exception_id.equals("IDL:org/calsaza/idl/Runtime/ServerErrorException:1.0")) throw ServerErrorExceptionHelper.read(_input);
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            restart(name);
        } finally {
            _releaseReply(_input);
        }
    }

    /**
     * A remote operation named invoke, separate from the inherited _invoke that carries every
     * request; it sends name and value as two strings and returns one string.
     */
    @Override
    public final String invoke(String name, String value)
           throws NullReturnException, ServerErrorException
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("invoke", true);
            _output.write_string(name);
            _output.write_string(value);
            _input = _invoke(_output);
            // Read only after _invoke returns normally; on a user exception this line is skipped
            // and the catch reads the exception stream instead.
            String _result = _input.read_string();
            return _result;
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            if (_exception_id.equals("IDL:org/calsaza/idl/Runtime/NullReturnException:1.0")) throw NullReturnExceptionHelper.read(_input);
            if (_exception_id.equals("IDL:org/calsaza/idl/Runtime/ServerErrorException:1.0")) throw ServerErrorExceptionHelper.read(_input);
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            return invoke(name, value);
        } finally {
            _releaseReply(_input);
        }
    }

    /**
     * The package is encoded by LotHelper, then type and target follow as strings; the reply is
     * one string.
     */
    @Override
    public final String deployPackage(org.calsaza.idl.Lot pkg, String type, String target)
           throws org.calsaza.idl.RuntimeSignal, org.calsaza.idl.InvalidProjectSignal, org.calsaza.idl.NotAuthorizedSignal, org.calsaza.idl.InvalidSignal
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("deployPackage", true);
            // LotHelper writes the whole Lot first, so type and target start on the wire only
            // where the encoded Lot ends.
            org.calsaza.idl.LotHelper.write(_output, pkg);
            _output.write_string(type);
            _output.write_string(target);
            _input = _invoke(_output);
            String _result = _input.read_string();
            return _result;
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            // Four ids are checked in turn, each rebuilt through its own helper; any other id
            // becomes MARSHAL.
            if (_exception_id.equals("IDL:org/calsaza/idl/DeploymentSignal:1.0")) throw org.calsaza.idl.DeploymentSignalHelper.read(_input);
            if (_exception_id.equals("IDL:org/calsaza/idl/InvalidProjectSignal:1.0")) throw org.calsaza.idl.InvalidProjectSignalHelper.read(_input);
            if (_exception_id.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0")) throw org.calsaza.idl.NotAuthorizedSignalHelper.read(_input);
            if (_exception_id.equals("IDL:org/calsaza/idl/InvalidTicketSignal:1.0")) throw org.calsaza.idl.InvalidTicketSignalHelper.read(_input);
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            return deployPackage(pkg, type, target);
        } finally {
            _releaseReply(_input);
        }
    }

    /**
     * Returns a Lot array decoded by LotSeqHelper; NotAuthorizedSignal and InvalidMemberSignal are
     * the only ids mapped to typed exceptions.
     */
    @Override
    public final org.calsaza.idl.Lot[] getPackages(String name)
           throws org.calsaza.idl.NotAuthorizedSignal, org.calsaza.idl.InvalidMemberSignal
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("getPackages", true);
            _output.write_string(name);
            _input = _invoke(_output);
            // Nothing is checked about the decoded array here; it is passed straight to the
            // caller.
            org.calsaza.idl.Lot[] _result = org.calsaza.idl.LotSeqHelper.read(_input);
            return _result;
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            if (_exception_id.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0")) throw org.calsaza.idl.NotAuthorizedSignalHelper.read(_input);
            if (_exception_id.equals("IDL:org/calsaza/idl/InvalidMemberSignal:1.0")) throw org.calsaza.idl.InvalidMemberSignalHelper.read(_input);
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            return getPackages(name);
        } finally {
            _releaseReply(_input);
        }
    }

    /**
     * Sends name then ID and decodes a Lot array from the reply; no user exceptions are mapped.
     */
    @Override
    public final org.calsaza.idl.Lot[] findPackages(String name, String ID)
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("findPackages", true);
            _output.write_string(name);
            _output.write_string(ID);
            _input = _invoke(_output);
            org.calsaza.idl.Lot[] _result = org.calsaza.idl.LotSeqHelper.read(_input);
            return _result;
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            // Retried with both strings, rebuilding the request from scratch.
            return findPackages(name, ID);
        } finally {
            _releaseReply(_input);
        }
    }

    /**
     * The single argument is a whole string array, written through StringSeqHelper, and the reply
     * is decoded as a Lot array.
     */
    @Override
    public final org.calsaza.idl.Lot[] lookupPackages(String[] objectID)
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("lookupPackages", true);
            org.calsaza.idl.StringSeqHelper.write(_output, objectID);
            _input = _invoke(_output);
            org.calsaza.idl.Lot[] _result = org.calsaza.idl.LotSeqHelper.read(_input);
            return _result;
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            return lookupPackages(objectID);
        } finally {
            _releaseReply(_input);
        }
    }

    /**
     * One name out and one string back, with the same two Runtime exceptions mapped as in
     * listRuntimes.
     */
    @Override
    public final String getContent(String name)
           throws NullReturnException, ServerErrorException
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("getContent", true);
            _output.write_string(name);
            _input = _invoke(_output);
            String _result = _input.read_string();
            return _result;
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            if (_exception_id.equals("IDL:org/calsaza/idl/Runtime/NullReturnException:1.0")) throw NullReturnExceptionHelper.read(_input);
            if (_exception_id.equals("IDL:org/calsaza/idl/Runtime/ServerErrorException:1.0")) throw ServerErrorExceptionHelper.read(_input);
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            return getContent(name);
        } finally {
            _releaseReply(_input);
        }
    }

    /**
     * Writes name, ID, startDate and endDate in that order, the two Timestamps through
     * TimestampHelper, and decodes a string array from the reply.
     */
    @Override
    public final String[] query(String name, String ID, org.calsaza.idl.Timestamp startDate, org.calsaza.idl.Timestamp endDate)
           throws ServerErrorException
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("query", true);
            _output.write_string(name);
            _output.write_string(ID);
            // Each Timestamp is encoded in full by TimestampHelper before the next, so startDate
            // always precedes endDate on the wire.
            org.calsaza.idl.TimestampHelper.write(_output, startDate);
            org.calsaza.idl.TimestampHelper.write(_output, endDate);
            _input = _invoke(_output);
            String[] _result = org.calsaza.idl.StringSeqHelper.read(_input);
            return _result;
        } catch  (org.omg.CORBA.portable.ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            // Only ServerErrorException is mapped here, so a NullReturnException id for this
            // operation becomes MARSHAL.
            if (_exception_id.equals("IDL:org/calsaza/idl/Runtime/ServerErrorException:1.0")) throw ServerErrorExceptionHelper.read(_input);
            throw new org.omg.CORBA.MARSHAL(_exception_id);
        } catch  (org.omg.CORBA.portable.RemarshalException _exception) {
            return query(name, ID, startDate, endDate);
        } finally {
            _releaseReply(_input);
        }
    }

    /**
     * Returned by _ids: this interface's own id first, then the four ids it inherits, the same
     * four that follow the first entry in ReservationManagerStub.
     */
    private static String[] repositoryIds = {
        "IDL:org/calsaza/idl/Runtime/RuntimeManager:1.0", 
        "IDL:org/calsaza/idl/Admin/Server:1.0", 
        "IDL:org/calsaza/idl/Admin/Agent:1.0", 
        "IDL:org/calsaza/idl/OwnedEntity:1.0", 
        "IDL:org/calsaza/idl/NamedEntity:1.0"
    };

    @Override
    public final String[] _ids()
    {
        // The clone gives each caller its own array, so changing the result cannot alter the
        // static list shared by every instance.
        return (String[])repositoryIds.clone();
    }

}
