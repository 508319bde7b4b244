/*
 * Acts as the client-side CORBA proxy for the equipment manager. Every remote method writes its
 * arguments in a fixed order into a stream from _request, sends it with _invoke, and reads the
 * reply with the generated helper for its result type. User exceptions raised on the server arrive
 * as ApplicationException. They are turned back into typed signals by matching the repository id,
 * and any id not listed becomes MARSHAL. A RemarshalException makes the method call itself again
 * to build and send the request anew. Each reply or exception stream is passed to _releaseReply in
 * a finally block.
 */
package org.calsaza.idl.Equipment;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.calsaza.idl.Equipment.signals.MachineNotFoundSignal;
import org.calsaza.idl.Equipment.signals.MachineRetrievalFailedSignal;
import org.calsaza.idl.ResourceUnavailableSignal;
import org.calsaza.idl.InvalidAccountSignal;
import org.calsaza.idl.Activity;
import org.calsaza.idl.InvalidProblemSignal;
import org.calsaza.idl.Comment;
import org.calsaza.idl.InvalidProjectSignal;
import org.calsaza.idl.Event;
import org.calsaza.idl.ActivityNotFoundSignal;
import org.calsaza.idl.InvalidAgentSignal;
import org.calsaza.idl.InvalidDateSignal;
import org.calsaza.idl.InvalidProcessSignal;
import org.calsaza.idl.InvalidResourceSignal;
import org.calsaza.idl.InvalidSignal;
import org.calsaza.idl.Machine;
import org.calsaza.idl.NotAuthorizedSignal;
import org.calsaza.idl.Problem;
import org.calsaza.idl.InvalidMemberSignal;
import org.calsaza.idl.InvalidCommentSignal;
import org.calsaza.idl.InvalidShutdownSignal;
import org.calsaza.idl.Relationship;
import org.calsaza.idl.Shutdown;

/**
 * The remote target lives in the delegate inherited from ObjectImpl. This class adds only the
 * static repository id list, so calls share no mutable state of their own. The class and all of
 * its methods are final, so no subclass can change the wire layout of an operation.
 */
public final class EquipmentManagerStub extends ObjectImpl implements EquipmentManager

{

/**
 * Sends the argument-less operation "allMachines" and reads the reply as a Machine array through
 * MachineSeqHelper. No user exceptions are declared, so any ApplicationException is reported as
 * MARSHAL.
 */
@Override
public final Machine[] allMachines ()
{
    // Declared outside the try so the finally block can release whichever stream the call ends
    // with: the reply from _invoke, or the stream carried by an ApplicationException. If _invoke
    // throws RemarshalException, this variable is never assigned and is still null in the finally
    // block.
    org.omg.CORBA.portable.InputStream $in = null;
    // Every path through the body returns or throws, so the body runs once. A resend is made by
    // the recursive call in the RemarshalException handler, not by going round this loop.
    while (true)
    {
        try
        {
            // The flag true asks for a reply, so _invoke waits for the server's answer and returns
            // the reply stream. The operation name string must match the server's operation
            // exactly.
            OutputStream $out = _request ("allMachines", true);
            Machine[] $result = null;
            // Only _invoke throws ApplicationException or RemarshalException here, so the handlers
            // below deal only with failures of the send itself, never with reading the result.
            $in = _invoke ($out);
            // The result is read while the reply stream is still held. The finally block releases
            // the stream only after this read and the return value are done.
            $result = org.calsaza.idl.MachineSeqHelper.read ($in);
            return $result;
        }
        catch (ApplicationException $ex)
        {
            // Putting the exception's stream into $in makes the finally block release that stream
            // too.
            $in = $ex.getInputStream ();
            String $id = $ex.getId ();
            // The repository id becomes the MARSHAL message, so a caller can still see which
            // unexpected exception the server raised.
            throw new MARSHAL ($id);
        }
        catch (RemarshalException $rm)
        {
            // The ORB asked for the request to be sent again. The nested call starts over with a
            // fresh stream from _request, and its result is returned directly.
            return allMachines (       );
        }
        finally
        {
            // Runs on every exit from the body: after the result is read, after a signal or
            // MARSHAL is thrown, and after the nested retry returns.
            _releaseReply ($in);  
        }
    }  
} //  method allMachines()

/**
 * Sends "findMachineNamed" with the name as a plain CORBA string and reads one Machine through
 * MachineHelper. Only MachineRetrievalFailedSignal is mapped; any other id becomes MARSHAL.
 */
@Override
public final Machine findMachineNamed (String name) throws  

		MachineRetrievalFailedSignal
{
    org.omg.CORBA.portable.InputStream $in = null;
    while (true)
    {
        try
        {
            OutputStream $out = _request ("findMachineNamed", true);
            Machine $result = null;
            // The single argument is written after _request and before _invoke. Adding or
            // reordering writes changes what the server reads for this operation.
            $out.write_string (name);
            $in = _invoke ($out);
            $result = org.calsaza.idl.MachineHelper.read ($in);
            return $result;
        }
        catch (ApplicationException $ex)
        {
            $in = $ex.getInputStream ();
            String $id = $ex.getId ();
            // The comparison is exact and case-sensitive on the whole id, including the
            // EquipmentManager scope and the ":1.0" suffix. The Java class sits in a signals
            // package, but only the id string decides the match. For example, the same id ending
            // in ":1.1" would not match and would become MARSHAL.
            if ($id.equals ("IDL:org/calsaza/idl/Equipment/EquipmentManager/MachineRetrievalFailedSignal:1.0"))
                throw (org.calsaza.idl.Equipment.signals.MachineRetrievalFailedSignalHelper.read ($in));
            else
                throw new MARSHAL ($id);
        }
        catch (RemarshalException $rm)
        {
            // Resends with the same name. The nested call has its own finally block, so each
            // attempt releases its own stream.
            return findMachineNamed (name      );
        }
        finally
        {
            _releaseReply ($in);  
        }
    }  
} //  method findMachineNamed()

/**
 * Sends operation "getRequiredEquipment" with the loid and the template flag, and reads the reply
 * as an array through RelationshipArrayHelper.read.
 */
@Override
public final Relationship[] getRequiredEquipment (String loid, boolean useTemplate) throws  

		MachineNotFoundSignal
{
    org.omg.CORBA.portable.InputStream $in = null;
    while (true)
    {
        try
        {
            OutputStream $out = _request ("getRequiredEquipment", true);
            Relationship[] $result = null;
            // The loid must come before the template flag, because the server reads the two
            // arguments in this order.
            $out.write_string (loid);
            $out.write_boolean (useTemplate);
            $in = _invoke ($out);
            // The three relation queries below read their replies with this same
            // RelationshipArrayHelper, so all four share one reply layout.
            $result = org.calsaza.idl.RelationshipArrayHelper.read ($in);
            return $result;
        }
        catch (ApplicationException $ex)
        {
            $in = $ex.getInputStream ();
            String $id = $ex.getId ();
            // MachineNotFoundSignal is the only user exception this operation declares. Its id is
            // scoped under EquipmentManager, though the Java class lives in the signals package.
            if ($id.equals ("IDL:org/calsaza/idl/Equipment/EquipmentManager/MachineNotFoundSignal:1.0"))
                throw (org.calsaza.idl.Equipment.signals.MachineNotFoundSignalHelper.read ($in));
            else
                throw new MARSHAL ($id);
        }
        catch (RemarshalException $rm)
        {
            // Resends with both original arguments. The finally block of this frame then receives
            // the still-null $in, while the nested call releases its own reply.
            return getRequiredEquipment (loid, useTemplate      );
        }
        finally
        {
            _releaseReply ($in);  
        }
    }  
} //  method getRequiredEquipment()

/**
 * Same wire layout and exception mapping as getRequiredEquipment, but the operation is
 * "getOptionalEquipment".
 */
@Override
public final Relationship[] getOptionalEquipment (String loid, 
		boolean useTemplate) throws  

		MachineNotFoundSignal
{
    org.omg.CORBA.portable.InputStream $in = null;
    while (true)
    {
        try
        {
            OutputStream $out = _request ("getOptionalEquipment", true);
            Relationship[] $result = null;
            // Same loid-then-flag order as getRequiredEquipment. On the wire, only the operation
            // name tells this request apart from that one.
            $out.write_string (loid);
            $out.write_boolean (useTemplate);
            $in = _invoke ($out);
            $result = org.calsaza.idl.RelationshipArrayHelper.read ($in);
            return $result;
        }
        catch (ApplicationException $ex)
        {
            $in = $ex.getInputStream ();
            String $id = $ex.getId ();
            if ($id.equals ("IDL:org/calsaza/idl/Equipment/EquipmentManager/MachineNotFoundSignal:1.0"))
                throw (org.calsaza.idl.Equipment.signals.MachineNotFoundSignalHelper.read ($in));
            else
                throw new MARSHAL ($id);
        }
        catch (RemarshalException $rm)
        {
            // Resends with both original arguments. The nested call returns the array read from
            // its own reply.
            return getOptionalEquipment (loid, 
		useTemplate      );
        }
        finally
        {
            _releaseReply ($in);  
        }
    }  
} //  method getOptionalEquipment()

/**
 * Same wire layout and exception mapping as getRequiredEquipment, but the operation is
 * "getRequiredBy".
 */
@Override
public final Relationship[] getRequiredBy (String loid, 
		boolean useTemplate) throws  

		MachineNotFoundSignal
{
    org.omg.CORBA.portable.InputStream $in = null;
    while (true)
    {
        try
        {
            OutputStream $out = _request ("getRequiredBy", true);
            Relationship[] $result = null;
            // Same argument order as the other relation queries. Only the name "getRequiredBy"
            // distinguishes this request.
            $out.write_string (loid);
            $out.write_boolean (useTemplate);
            $in = _invoke ($out);
            $result = org.calsaza.idl.RelationshipArrayHelper.read ($in);
            return $result;
        }
        catch (ApplicationException $ex)
        {
            $in = $ex.getInputStream ();
            String $id = $ex.getId ();
            // Same single-signal mapping as getRequiredEquipment. Any id other than
            // MachineNotFoundSignal is reported as MARSHAL.
            if ($id.equals ("IDL:org/calsaza/idl/Equipment/EquipmentManager/MachineNotFoundSignal:1.0"))
                throw (org.calsaza.idl.Equipment.signals.MachineNotFoundSignalHelper.read ($in));
            else
                throw new MARSHAL ($id);
        }
        catch (RemarshalException $rm)
        {
            return getRequiredBy (loid, 
		useTemplate      );
        }
        finally
        {
            _releaseReply ($in);  
        }
    }  
} //  method getRequiredBy()

/**
 * Same wire layout and exception mapping as getRequiredEquipment, but the operation is "getUsedBy".
 */
@Override
public final Relationship[] getUsedBy (String loid, 
		boolean useTemplate) throws  

		MachineNotFoundSignal
{
    org.omg.CORBA.portable.InputStream $in = null;
    while (true)
    {
        try
        {
            OutputStream $out = _request ("getUsedBy", true);
            Relationship[] $result = null;
            // Loid then flag again. Changing either write here without changing the server breaks
            // only "getUsedBy" and leaves the other relation queries intact.
            $out.write_string (loid);
            $out.write_boolean (useTemplate);
            $in = _invoke ($out);
            $result = org.calsaza.idl.RelationshipArrayHelper.read ($in);
            return $result;
        }
        catch (ApplicationException $ex)
        {
            $in = $ex.getInputStream ();
            String $id = $ex.getId ();
            if ($id.equals ("IDL:org/calsaza/idl/Equipment/EquipmentManager/MachineNotFoundSignal:1.0"))
                throw (org.calsaza.idl.Equipment.signals.MachineNotFoundSignalHelper.read ($in));
            else
                throw new MARSHAL ($id);
        }
        catch (RemarshalException $rm)
        {
            return getUsedBy (loid, 
		useTemplate      );
        }
        finally
        {
            _releaseReply ($in);  
        }
    }  
} //  method getUsedBy()

/**
 * Sends "enable" with an Activity, a reply flag and a ticket, and returns the string read by
 * LoidHelper. Nine repository ids are mapped to typed signals, and anything else becomes MARSHAL.
 */
@Override
public final String enable (Activity mach, boolean reply, 
		String ticket) throws  

		InvalidAccountSignal, ResourceUnavailableSignal, InvalidProjectSignal, 
		NotAuthorizedSignal, InvalidMemberSignal, InvalidSignal, 
		InvalidProcessSignal, InvalidAgentSignal, 
		InvalidResourceSignal
{
    org.omg.CORBA.portable.InputStream $in = null;
    while (true)
    {
        try
        {
            OutputStream $out = _request ("enable", true);
            String $result = null;
            // The activity is encoded by ActivityHelper, and the server must expect that same
            // encoding at this position.
            org.calsaza.idl.ActivityHelper.write ($out, mach);
            // The reply flag travels as an ordinary boolean argument between the activity and the
            // ticket. It is data for the server, not the responseExpected flag passed to _request
            // above.
            $out.write_boolean (reply);
            // The ticket is written through StringHelper and comes last, after the activity and
            // the flag.
            org.calsaza.idl.StringHelper.write ($out, ticket);
            $in = _invoke ($out);
            // The result is read by LoidHelper but returned as a Java String, so the loid type
            // arrives here as a plain String.
            $result = org.calsaza.idl.LoidHelper.read ($in);
            return $result;
        }
        catch (ApplicationException $ex)
        {
            $in = $ex.getInputStream ();
            String $id = $ex.getId ();
            // Ids are tested one at a time and the first match throws. Since the ids are distinct,
            // the order only affects how many comparisons run. InvalidTicketSignal is not named in
            // the throws clause, so its type must fit a declared signal or be unchecked for this
            // line to compile.
            if ($id.equals ("IDL:org/calsaza/idl/InvalidTicketSignal:1.0"))
                throw (org.calsaza.idl.InvalidTicketSignalHelper.read ($in));
            else if ($id.equals ("IDL:org/calsaza/idl/InvalidAgentSignal:1.0"))
                throw (org.calsaza.idl.InvalidAgentSignalHelper.read ($in));
            else if ($id.equals ("IDL:org/calsaza/idl/InvalidProjectSignal:1.0"))
                throw (org.calsaza.idl.InvalidProjectSignalHelper.read ($in));
            else if ($id.equals ("IDL:org/calsaza/idl/InvalidAccountSignal:1.0"))
                throw (org.calsaza.idl.InvalidAccountSignalHelper.read ($in));
            else if ($id.equals ("IDL:org/calsaza/idl/InvalidMemberSignal:1.0"))
                throw (org.calsaza.idl.InvalidMemberSignalHelper.read ($in));
            else if ($id.equals ("IDL:org/calsaza/idl/InvalidResourceSignal:1.0"))
                throw (org.calsaza.idl.InvalidResourceSignalHelper.read ($in));
            else if ($id.equals ("IDL:org/calsaza/idl/InvalidProcessSignal:1.0"))
                throw (org.calsaza.idl.InvalidProcessSignalHelper.read ($in));
            else if ($id.equals ("IDL:org/calsaza/idl/ResourceUnavailableSignal:1.0"))
                throw (org.calsaza.idl.ResourceUnavailableSignalHelper.read ($in));
            else if ($id.equals ("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
                throw (org.calsaza.idl.NotAuthorizedSignalHelper.read ($in));
            else
                throw new MARSHAL ($id);
        }
        catch (RemarshalException $rm)
        {
            // Resends with all three original arguments and returns the loid from the nested
            // attempt.
            return enable (mach, reply, 
		ticket      );
        }
        finally
        {
            _releaseReply ($in);  
        }
    }  
} //  method enable()

/**
 * Sends "disable" with two plain strings, a reply flag and a ticket, and reads back a string
 * through LoidHelper. Five repository ids are mapped to signals; anything else becomes MARSHAL.
 */
@Override
public final String disable (String mach, String loid, boolean reply, 
		String ticket) throws  

		ResourceUnavailableSignal, NotAuthorizedSignal, InvalidSignal, 
		InvalidAgentSignal, InvalidResourceSignal
{
    org.omg.CORBA.portable.InputStream $in = null;
    while (true)
    {
        try
        {
            OutputStream $out = _request ("disable", true);
            String $result = null;
            // mach is written before loid. Both are plain strings, so swapping them at a call site
            // still compiles and sends, but the server reads them the other way round.
            $out.write_string (mach);
            $out.write_string (loid);
            $out.write_boolean (reply);
            org.calsaza.idl.StringHelper.write ($out, ticket);
            $in = _invoke ($out);
            $result = org.calsaza.idl.LoidHelper.read ($in);
            return $result;
        }
        catch (ApplicationException $ex)
        {
            $in = $ex.getInputStream ();
            String $id = $ex.getId ();
            // Tickets, agents and resources are tested first, then availability and authorization.
            // Any other id, including ones this method declares but does not list, becomes
            // MARSHAL.
            if ($id.equals ("IDL:org/calsaza/idl/InvalidTicketSignal:1.0"))
                throw (org.calsaza.idl.InvalidTicketSignalHelper.read ($in));
            else if ($id.equals ("IDL:org/calsaza/idl/InvalidAgentSignal:1.0"))
                throw (org.calsaza.idl.InvalidAgentSignalHelper.read ($in));
            else if ($id.equals ("IDL:org/calsaza/idl/InvalidResourceSignal:1.0"))
                throw (org.calsaza.idl.InvalidResourceSignalHelper.read ($in));
            else if ($id.equals ("IDL:org/calsaza/idl/ResourceUnavailableSignal:1.0"))
                throw (org.calsaza.idl.ResourceUnavailableSignalHelper.read ($in));
            else if ($id.equals ("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
                throw (org.calsaza.idl.NotAuthorizedSignalHelper.read ($in));
            else
                throw new MARSHAL ($id);
        }
        catch (RemarshalException $rm)
        {
            // Resends with all four original arguments.
            return disable (mach, loid, reply, 
		ticket      );
        }
        finally
        {
            _releaseReply ($in);  
        }
    }  
} //  method disable()

/**
 * Operation "disableWithRundata". Unlike disable, the third argument is a string written
 * through LoidHelper rather than a boolean, so the two operations are not interchangeable on the
 * wire.
 */
@Override
public final String disableWithRundata (String mach, String loid, String name, 
		String ticket) throws  

		ResourceUnavailableSignal, NotAuthorizedSignal, InvalidSignal, 
		InvalidAgentSignal, InvalidResourceSignal
{
    org.omg.CORBA.portable.InputStream $in = null;
    while (true)
    {
        try
        {
            OutputStream $out = _request ("disableWithRundata", true);
            String $result = null;
            $out.write_string (mach);
            $out.write_string (loid);
            // The name goes through LoidHelper, the same helper used to read the result, while
            // mach and loid above go through write_string.
            org.calsaza.idl.LoidHelper.write ($out, name);
            org.calsaza.idl.StringHelper.write ($out, ticket);
            $in = _invoke ($out);
            $result = org.calsaza.idl.LoidHelper.read ($in);
            return $result;
        }
        catch (ApplicationException $ex)
        {
            $in = $ex.getInputStream ();
            String $id = $ex.getId ();
            // The same five ids, in the same order, as in disable. Keeping the two lists aligned
            // keeps both operations reporting failures the same way.
            if ($id.equals ("IDL:org/calsaza/idl/InvalidTicketSignal:1.0"))
                throw (org.calsaza.idl.InvalidTicketSignalHelper.read ($in));
            else if ($id.equals ("IDL:org/calsaza/idl/InvalidAgentSignal:1.0"))
                throw (org.calsaza.idl.InvalidAgentSignalHelper.read ($in));
            else if ($id.equals ("IDL:org/calsaza/idl/InvalidResourceSignal:1.0"))
                throw (org.calsaza.idl.InvalidResourceSignalHelper.read ($in));
            else if ($id.equals ("IDL:org/calsaza/idl/ResourceUnavailableSignal:1.0"))
                throw (org.calsaza.idl.ResourceUnavailableSignalHelper.read ($in));
            else if ($id.equals ("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
                throw (org.calsaza.idl.NotAuthorizedSignalHelper.read ($in));
            else
                throw new MARSHAL ($id);
        }
        catch (RemarshalException $rm)
        {
            // Resends with all four original arguments and returns the nested attempt's loid.
            return disableWithRundata (mach, loid, name, 
		ticket      );
        }
        finally
        {
            _releaseReply ($in);  
        }
    }  
} //  method disableWithRundata()

/**
 * Sends two activities, start then end, with no ticket, and reads an Activity array through
 * ActivitySeqHelper. Seven repository ids are mapped, with InvalidDateSignal checked last.
 */
@Override
public final Activity[] findEquipmentActivity (Activity start, 
		Activity end) throws  

		InvalidAccountSignal, InvalidDateSignal, InvalidProjectSignal, 
		InvalidMemberSignal, InvalidProcessSignal, InvalidAgentSignal, 
		InvalidResourceSignal
{
    org.omg.CORBA.portable.InputStream $in = null;
    while (true)
    {
        try
        {
            OutputStream $out = _request ("findEquipmentActivity", true);
            Activity[] $result = null;
            // Start is written before end. Both use ActivityHelper, so the server tells them apart
            // only by position.
            org.calsaza.idl.ActivityHelper.write ($out, start);
            org.calsaza.idl.ActivityHelper.write ($out, end);
            $in = _invoke ($out);
            $result = org.calsaza.idl.ActivitySeqHelper.read ($in);
            return $result;
        }
        catch (ApplicationException $ex)
        {
            $in = $ex.getInputStream ();
            String $id = $ex.getId ();
            // Agent, project, account, member, resource and process ids are checked before the
            // date id. A server raising any other exception produces MARSHAL here.
            if ($id.equals ("IDL:org/calsaza/idl/InvalidAgentSignal:1.0"))
                throw (org.calsaza.idl.InvalidAgentSignalHelper.read ($in));
            else if ($id.equals ("IDL:org/calsaza/idl/InvalidProjectSignal:1.0"))
                throw (org.calsaza.idl.InvalidProjectSignalHelper.read ($in));
            else if ($id.equals ("IDL:org/calsaza/idl/InvalidAccountSignal:1.0"))
                throw (org.calsaza.idl.InvalidAccountSignalHelper.read ($in));
            else if ($id.equals ("IDL:org/calsaza/idl/InvalidMemberSignal:1.0"))
                throw (org.calsaza.idl.InvalidMemberSignalHelper.read ($in));
            else if ($id.equals ("IDL:org/calsaza/idl/InvalidResourceSignal:1.0"))
                throw (org.calsaza.idl.InvalidResourceSignalHelper.read ($in));
            else if ($id.equals ("IDL:org/calsaza/idl/InvalidProcessSignal:1.0"))
                throw (org.calsaza.idl.InvalidProcessSignalHelper.read ($in));
            else if ($id.equals ("IDL:org/calsaza/idl/InvalidDateSignal:1.0"))
                throw (org.calsaza.idl.InvalidDateSignalHelper.read ($in));
            else
                throw new MARSHAL ($id);
        }
        catch (RemarshalException $rm)
        {
            // Resends with both activities and returns the array from the nested attempt.
            return findEquipmentActivity (start, end      );
        }
        finally
        {
            _releaseReply ($in);  
        }
    }  
} //  method findEquipmentActivity()

/**
 * Sends four strings and returns nothing. Unlike the value-returning methods, the try/finally
 * wraps the whole loop, so one release covers every path. Four repository ids are mapped to
 * signals.
 */
@Override
public final void addEquipmentRelation (String mach, String parent, String id, 
		String ticket) throws  

		MachineNotFoundSignal, ResourceUnavailableSignal, 
		NotAuthorizedSignal, InvalidSignal
{
    // Declared before the outer try, so the single finally block at the end sees whatever stream
    // the last path stored.
    org.omg.CORBA.portable.InputStream $in = null;
    try
    {
        // Each path ends in return, throw or break, so the body runs at most once.
        while (true)
        {
            try
            {
                // Response expected, so the call waits for the server to finish even though no
                // value comes back.
                OutputStream $out = _request ("addEquipmentRelation", true);
                $out.write_string (mach);
                $out.write_string (parent);
                $out.write_string (id);
                org.calsaza.idl.StringHelper.write ($out, ticket);
                // The reply stream is kept only so it can be released. Nothing is read from it,
                // because the operation has no result.
                $in = _invoke ($out);
                // The return passes through the outer finally, which releases the reply stored
                // just above.
                return;
            }
            catch (ApplicationException $ex)
            {
                $in = $ex.getInputStream ();
                String $id = $ex.getId ();
                // Ticket, authorization, availability and machine ids are checked in that order.
                // The machine id uses the EquipmentManager scope, unlike the three shared signal
                // ids.
                if ($id.equals ("IDL:org/calsaza/idl/InvalidTicketSignal:1.0"))
                    throw (org.calsaza.idl.InvalidTicketSignalHelper.read ($in));
                else if ($id.equals ("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
                    throw (org.calsaza.idl.NotAuthorizedSignalHelper.read ($in));
                else if ($id.equals ("IDL:org/calsaza/idl/ResourceUnavailableSignal:1.0"))
                    throw (org.calsaza.idl.ResourceUnavailableSignalHelper.read ($in));
                else if ($id.equals ("IDL:org/calsaza/idl/Equipment/EquipmentManager/MachineNotFoundSignal:1.0"))
                    throw (org.calsaza.idl.Equipment.signals.MachineNotFoundSignalHelper.read ($in));
                else
                    throw new MARSHAL ($id);
            }
            catch (RemarshalException $rm)
            {
                // The nested call returns normally only when its own attempt succeeded. Any signal
                // it throws passes out through this frame's finally block with $in still null.
                addEquipmentRelation (mach, parent, id, ticket      );
                // Without this break, the loop would go round and send the same relation change a
                // second time after the nested call had already sent it.
                break;
            }
        }  
    }
    finally
    {
        _releaseReply ($in);  
    }
} //  method addEquipmentRelation()

/**
 * Operation "dropEquipmentRelation", with the same argument layout, exception mapping and release
 * structure as addEquipmentRelation.
 */
@Override
public final void dropEquipmentRelation (String mach, String parent, String id, 
		String ticket) throws  

		MachineNotFoundSignal, ResourceUnavailableSignal, 
		NotAuthorizedSignal, InvalidSignal
{
    org.omg.CORBA.portable.InputStream $in = null;
    try
    {
        while (true)
        {
            try
            {
                // The only wire difference from addEquipmentRelation is this operation name. The
                // four strings follow in the same order.
                OutputStream $out = _request ("dropEquipmentRelation", true);
                $out.write_string (mach);
                $out.write_string (parent);
                $out.write_string (id);
                org.calsaza.idl.StringHelper.write ($out, ticket);
                $in = _invoke ($out);
                return;
            }
            catch (ApplicationException $ex)
            {
                $in = $ex.getInputStream ();
                String $id = $ex.getId ();
                if ($id.equals ("IDL:org/calsaza/idl/InvalidTicketSignal:1.0"))
                    throw (org.calsaza.idl.InvalidTicketSignalHelper.read ($in));
                else if ($id.equals ("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
                    throw (org.calsaza.idl.NotAuthorizedSignalHelper.read ($in));
                else if ($id.equals ("IDL:org/calsaza/idl/ResourceUnavailableSignal:1.0"))
                    throw (org.calsaza.idl.ResourceUnavailableSignalHelper.read ($in));
                else if ($id.equals ("IDL:org/calsaza/idl/Equipment/EquipmentManager/MachineNotFoundSignal:1.0"))
                    throw (org.calsaza.idl.Equipment.signals.MachineNotFoundSignalHelper.read ($in));
                else
                    throw new MARSHAL ($id);
            }
            catch (RemarshalException $rm)
            {
                // As in addEquipmentRelation, the nested call does the whole resend and its own
                // release, and break stops this attempt from sending again.
                dropEquipmentRelation (mach, parent, id, ticket      );
                break;
            }
        }  
    }
    finally
    {
        _releaseReply ($in);  
    }
} //  method dropEquipmentRelation()

/**
 * Sends two activities and a ticket and reads one Activity back through ActivityHelper. Five
 * repository ids are mapped to signals.
 */
@Override
public final Activity replaceEquipmentActivity (Activity start, Activity end, 
		String ticket) throws  

		ResourceUnavailableSignal, InvalidDateSignal, NotAuthorizedSignal, 
		InvalidSignal, ActivityNotFoundSignal
{
    org.omg.CORBA.portable.InputStream $in = null;
    while (true)
    {
        try
        {
            OutputStream $out = _request ("replaceEquipmentActivity", true);
            Activity $result = null;
            org.calsaza.idl.ActivityHelper.write ($out, start);
            org.calsaza.idl.ActivityHelper.write ($out, end);
            // The ticket is written with write_string directly, whereas the other ticket-bearing
            // operations in this class use StringHelper.write.
            $out.write_string (ticket);
            $in = _invoke ($out);
            // The reply is decoded with ActivityHelper, the same helper that encoded the two
            // arguments above.
            $result = org.calsaza.idl.ActivityHelper.read ($in);
            return $result;
        }
        catch (ApplicationException $ex)
        {
            $in = $ex.getInputStream ();
            String $id = $ex.getId ();
            // The ticket id is checked first, then date, missing activity, authorization and
            // availability. Anything else becomes MARSHAL.
            if ($id.equals ("IDL:org/calsaza/idl/InvalidTicketSignal:1.0"))
                throw (org.calsaza.idl.InvalidTicketSignalHelper.read ($in));
            else if ($id.equals ("IDL:org/calsaza/idl/InvalidDateSignal:1.0"))
                throw (org.calsaza.idl.InvalidDateSignalHelper.read ($in));
            else if ($id.equals ("IDL:org/calsaza/idl/ActivityNotFoundSignal:1.0"))
                throw (org.calsaza.idl.ActivityNotFoundSignalHelper.read ($in));
            else if ($id.equals ("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
                throw (org.calsaza.idl.NotAuthorizedSignalHelper.read ($in));
            else if ($id.equals ("IDL:org/calsaza/idl/ResourceUnavailableSignal:1.0"))
                throw (org.calsaza.idl.ResourceUnavailableSignalHelper.read ($in));
            else
                throw new MARSHAL ($id);
        }
        catch (RemarshalException $rm)
        {
            // Resends with both activities and the ticket, and returns the nested attempt's
            // Activity.
            return replaceEquipmentActivity (start, end, 
		ticket      );
        }
        finally
        {
            _releaseReply ($in);  
        }
    }  
} //  method replaceEquipmentActivity()

/**
 * Sends "getCurrentEquipment" with no arguments and reads an Activity array through
 * ActivitySeqHelper, the same reply type as findEquipmentActivity. No user exceptions are
 * declared.
 */
@Override
public final Activity[] getCurrentEquipment ()
{
    org.omg.CORBA.portable.InputStream $in = null;
    while (true)
    {
        try
        {
            OutputStream $out = _request ("getCurrentEquipment", true);
            Activity[] $result = null;
            $in = _invoke ($out);
            $result = org.calsaza.idl.ActivitySeqHelper.read ($in);
            return $result;
        }
        catch (ApplicationException $ex)
        {
            $in = $ex.getInputStream ();
            String $id = $ex.getId ();
            // Any user exception the server raises for this operation becomes MARSHAL carrying the
            // id.
            throw new MARSHAL ($id);
        }
        catch (RemarshalException $rm)
        {
            return getCurrentEquipment (       );
        }
        finally
        {
            _releaseReply ($in);  
        }
    }  
} //  method getCurrentEquipment()

/**
 * Sends five plain strings and reads one Problem through ProblemHelper. Only InvalidResourceSignal
 * is mapped.
 */
@Override
public final Problem reportProblem (String mach, String loid, String machName, 
		String machLoid, String name) throws  

		InvalidResourceSignal
{
    org.omg.CORBA.portable.InputStream $in = null;
    while (true)
    {
        try
        {
            OutputStream $out = _request ("reportProblem", true);
            Problem $result = null;
            // The five strings go in the order mach, loid, machName, machLoid, name. All are plain
            // strings, so only their position tells the server which is which.
            $out.write_string (mach);
            $out.write_string (loid);
            $out.write_string (machName);
            $out.write_string (machLoid);
            $out.write_string (name);
            $in = _invoke ($out);
            $result = org.calsaza.idl.ProblemHelper.read ($in);
            return $result;
        }
        catch (ApplicationException $ex)
        {
            $in = $ex.getInputStream ();
            String $id = $ex.getId ();
            // The only mapped id. Any other user exception from the server, for example one about
            // the problem itself, arrives as MARSHAL.
            if ($id.equals ("IDL:org/calsaza/idl/InvalidResourceSignal:1.0"))
                throw (org.calsaza.idl.InvalidResourceSignalHelper.read ($in));
            else
                throw new MARSHAL ($id);
        }
        catch (RemarshalException $rm)
        {
            // Resends with all five strings and returns the nested attempt's Problem.
            return reportProblem (mach, loid, machName, 
		machLoid, name      );
        }
        finally
        {
            _releaseReply ($in);  
        }
    }  
} //  method reportProblem()

/**
 * Operation "reportShutdown" uses the same five-string layout as reportProblem and reads one
 * Shutdown back.
 */
@Override
public final Shutdown reportShutdown (String mach, String loid, 
		String machName, String machLoid, 
		String name) throws  

		InvalidResourceSignal
{
    org.omg.CORBA.portable.InputStream $in = null;
    while (true)
    {
        try
        {
            OutputStream $out = _request ("reportShutdown", true);
            Shutdown $result = null;
            $out.write_string (mach);
            $out.write_string (loid);
            $out.write_string (machName);
            $out.write_string (machLoid);
            $out.write_string (name);
            $in = _invoke ($out);
            // ShutdownHelper decodes the reply. This is the only difference from reportProblem
            // apart from the operation name.
            $result = org.calsaza.idl.ShutdownHelper.read ($in);
            return $result;
        }
        catch (ApplicationException $ex)
        {
            $in = $ex.getInputStream ();
            String $id = $ex.getId ();
            if ($id.equals ("IDL:org/calsaza/idl/InvalidResourceSignal:1.0"))
                throw (org.calsaza.idl.InvalidResourceSignalHelper.read ($in));
            else
                throw new MARSHAL ($id);
        }
        catch (RemarshalException $rm)
        {
            return reportShutdown (mach, loid, machName, 
		machLoid, name      );
        }
        finally
        {
            _releaseReply ($in);  
        }
    }  
} //  method reportShutdown()

/**
 * Operation "reportComment" uses the same five-string layout as reportProblem and reads one Comment
 * back.
 */
@Override
public final Comment reportComment (String mach, String loid, 
		String machName, String machLoid, 
		String name) throws  

		InvalidResourceSignal
{
    org.omg.CORBA.portable.InputStream $in = null;
    while (true)
    {
        try
        {
            OutputStream $out = _request ("reportComment", true);
            Comment $result = null;
            $out.write_string (mach);
            $out.write_string (loid);
            $out.write_string (machName);
            $out.write_string (machLoid);
            $out.write_string (name);
            $in = _invoke ($out);
            // CommentHelper decodes the reply. The five arguments above are written exactly as in
            // reportProblem.
            $result = org.calsaza.idl.CommentHelper.read ($in);
            return $result;
        }
        catch (ApplicationException $ex)
        {
            $in = $ex.getInputStream ();
            String $id = $ex.getId ();
            if ($id.equals ("IDL:org/calsaza/idl/InvalidResourceSignal:1.0"))
                throw (org.calsaza.idl.InvalidResourceSignalHelper.read ($in));
            else
                throw new MARSHAL ($id);
        }
        catch (RemarshalException $rm)
        {
            return reportComment (mach, loid, machName, 
		machLoid, name      );
        }
        finally
        {
            _releaseReply ($in);  
        }
    }  
} //  method reportComment()

/**
 * Operation "getProblems" sends two strings, two timestamps and an inclusive flag. The timestamps
 * are encoded by TimestampHelper and the result is read with ProblemSeqHelper. Both must agree with
 * the server's declared types, or the reply is misread.
 */
@Override
public final Problem[] getProblems (String mach, String loid, 
		org.calsaza.idl.Timestamp start, org.calsaza.idl.Timestamp end, 
		boolean inclusive) throws  

		InvalidResourceSignal
{
    org.omg.CORBA.portable.InputStream $in = null;
    while (true)
    {
        try
        {
            OutputStream $out = _request ("getProblems", true);
            Problem[] $result = null;
            $out.write_string (mach);
            $out.write_string (loid);
            // Start and end are both written with TimestampHelper, so the server tells them apart
            // only by position.
            org.calsaza.idl.TimestampHelper.write ($out, start);
            org.calsaza.idl.TimestampHelper.write ($out, end);
            // The inclusive flag is written last, after both timestamps.
            $out.write_boolean (inclusive);
            $in = _invoke ($out);
            $result = org.calsaza.idl.ProblemSeqHelper.read ($in);
            return $result;
        }
        catch (ApplicationException $ex)
        {
            $in = $ex.getInputStream ();
            String $id = $ex.getId ();
            if ($id.equals ("IDL:org/calsaza/idl/InvalidResourceSignal:1.0"))
                throw (org.calsaza.idl.InvalidResourceSignalHelper.read ($in));
            else
                throw new MARSHAL ($id);
        }
        catch (RemarshalException $rm)
        {
            // Resends with both timestamps and the flag, and returns the nested attempt's array.
            return getProblems (mach, loid, start, 
		end, inclusive      );
        }
        finally
        {
            _releaseReply ($in);  
        }
    }  
} //  method getProblems()

/**
 * Operation "getComments" uses the same argument layout as getProblems, and its result is read
 * with CommentSeqHelper.
 */
@Override
public final Comment[] getComments (String mach, String loid, 
		org.calsaza.idl.Timestamp start, 
		org.calsaza.idl.Timestamp end, 
		boolean inclusive) throws  

		InvalidResourceSignal
{
    org.omg.CORBA.portable.InputStream $in = null;
    while (true)
    {
        try
        {
            OutputStream $out = _request ("getComments", true);
            Comment[] $result = null;
            $out.write_string (mach);
            $out.write_string (loid);
            org.calsaza.idl.TimestampHelper.write ($out, start);
            org.calsaza.idl.TimestampHelper.write ($out, end);
            $out.write_boolean (inclusive);
            $in = _invoke ($out);
            // CommentSeqHelper decodes the reply. The argument writes above match getProblems one
            // for one.
            $result = org.calsaza.idl.CommentSeqHelper.read ($in);
            return $result;
        }
        catch (ApplicationException $ex)
        {
            $in = $ex.getInputStream ();
            String $id = $ex.getId ();
            if ($id.equals ("IDL:org/calsaza/idl/InvalidResourceSignal:1.0"))
                throw (org.calsaza.idl.InvalidResourceSignalHelper.read ($in));
            else
                throw new MARSHAL ($id);
        }
        catch (RemarshalException $rm)
        {
            return getComments (mach, loid, 
		start, end, inclusive      );
        }
        finally
        {
            _releaseReply ($in);  
        }
    }  
} //  method getComments()

/**
 * Operation "getShutdowns" uses the same argument layout as getProblems, and its result is read
 * with ShutdownSeqHelper.
 */
@Override
public final Shutdown[] getShutdowns (String mach, String loid, 
		org.calsaza.idl.Timestamp start, 
		org.calsaza.idl.Timestamp end, 
		boolean inclusive) throws  

		InvalidResourceSignal
{
    org.omg.CORBA.portable.InputStream $in = null;
    while (true)
    {
        try
        {
            OutputStream $out = _request ("getShutdowns", true);
            Shutdown[] $result = null;
            $out.write_string (mach);
            $out.write_string (loid);
            org.calsaza.idl.TimestampHelper.write ($out, start);
            org.calsaza.idl.TimestampHelper.write ($out, end);
            $out.write_boolean (inclusive);
            $in = _invoke ($out);
            // ShutdownSeqHelper decodes the reply. The argument writes above match getProblems one
            // for one.
            $result = org.calsaza.idl.ShutdownSeqHelper.read ($in);
            return $result;
        }
        catch (ApplicationException $ex)
        {
            $in = $ex.getInputStream ();
            String $id = $ex.getId ();
            if ($id.equals ("IDL:org/calsaza/idl/InvalidResourceSignal:1.0"))
                throw (org.calsaza.idl.InvalidResourceSignalHelper.read ($in));
            else
                throw new MARSHAL ($id);
        }
        catch (RemarshalException $rm)
        {
            return getShutdowns (mach, loid, 
		start, end, inclusive      );
        }
        finally
        {
            _releaseReply ($in);  
        }
    }  
} //  method getShutdowns()

/**
 * Operation "clearProblem" sends six strings and a ticket and returns no result. It uses the same
 * loop, resend and release structure as addEquipmentRelation.
 */
@Override
public final void clearProblem (String mach, String loid, 
		String machName, String machLoid, String property, 
		String value, String ticket) throws  

		InvalidProblemSignal, ResourceUnavailableSignal, NotAuthorizedSignal, 
		InvalidSignal, InvalidResourceSignal
{
    org.omg.CORBA.portable.InputStream $in = null;
    try
    {
        while (true)
        {
            try
            {
                OutputStream $out = _request ("clearProblem", true);
                $out.write_string (mach);
                $out.write_string (loid);
                $out.write_string (machName);
                $out.write_string (machLoid);
                // Property and value follow the four identifying strings, and the ticket comes
                // last.
                $out.write_string (property);
                $out.write_string (value);
                org.calsaza.idl.StringHelper.write ($out, ticket);
                // No result is read. The reply is stored only so the outer finally can release it.
                $in = _invoke ($out);
                return;
            }
            catch (ApplicationException $ex)
            {
                $in = $ex.getInputStream ();
                String $id = $ex.getId ();
                // The resource id is checked first, then the problem id, authorization, ticket and
                // availability.
                if ($id.equals ("IDL:org/calsaza/idl/InvalidResourceSignal:1.0"))
                    throw (org.calsaza.idl.InvalidResourceSignalHelper.read ($in));
                else if ($id.equals ("IDL:org/calsaza/idl/InvalidProblemSignal:1.0"))
                    throw (org.calsaza.idl.InvalidProblemSignalHelper.read ($in));
                else if ($id.equals ("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
                    throw (org.calsaza.idl.NotAuthorizedSignalHelper.read ($in));
                else if ($id.equals ("IDL:org/calsaza/idl/InvalidTicketSignal:1.0"))
                    throw (org.calsaza.idl.InvalidTicketSignalHelper.read ($in));
                else if ($id.equals ("IDL:org/calsaza/idl/ResourceUnavailableSignal:1.0"))
                    throw (org.calsaza.idl.ResourceUnavailableSignalHelper.read ($in));
                else
                    throw new MARSHAL ($id);
            }
            catch (RemarshalException $rm)
            {
                // Resends with all seven arguments. The break below stops this frame from sending
                // them again.
                clearProblem (mach, loid, machName, 
		machLoid, property, value, ticket      );
                break;
            }
        }  
    }
    finally
    {
        _releaseReply ($in);  
    }
} //  method clearProblem()

/**
 * Operation "clearComment" uses the same layout as clearProblem. The sixth string is the
 * property rather than a value, and InvalidCommentSignal is mapped in place of
 * InvalidProblemSignal.
 */
@Override
public final void clearComment (String mach, String loid, 
		String machName, String machLoid, String id, 
		String property, String ticket) throws  

		ResourceUnavailableSignal, NotAuthorizedSignal, InvalidSignal, 
		InvalidResourceSignal, InvalidCommentSignal
{
    org.omg.CORBA.portable.InputStream $in = null;
    try
    {
        while (true)
        {
            try
            {
                OutputStream $out = _request ("clearComment", true);
                $out.write_string (mach);
                $out.write_string (loid);
                $out.write_string (machName);
                $out.write_string (machLoid);
                // Here the fifth string is an id, followed by the property. That shifts positions
                // compared with clearProblem, whose fifth string is the property.
                $out.write_string (id);
                $out.write_string (property);
                org.calsaza.idl.StringHelper.write ($out, ticket);
                $in = _invoke ($out);
                return;
            }
            catch (ApplicationException $ex)
            {
                $in = $ex.getInputStream ();
                String $id = $ex.getId ();
                // Same order as in clearProblem, with InvalidCommentSignal in second place.
                if ($id.equals ("IDL:org/calsaza/idl/InvalidResourceSignal:1.0"))
                    throw (org.calsaza.idl.InvalidResourceSignalHelper.read ($in));
                else if ($id.equals ("IDL:org/calsaza/idl/InvalidCommentSignal:1.0"))
                    throw (org.calsaza.idl.InvalidCommentSignalHelper.read ($in));
                else if ($id.equals ("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
                    throw (org.calsaza.idl.NotAuthorizedSignalHelper.read ($in));
                else if ($id.equals ("IDL:org/calsaza/idl/InvalidTicketSignal:1.0"))
                    throw (org.calsaza.idl.InvalidTicketSignalHelper.read ($in));
                else if ($id.equals ("IDL:org/calsaza/idl/ResourceUnavailableSignal:1.0"))
                    throw (org.calsaza.idl.ResourceUnavailableSignalHelper.read ($in));
                else
                    throw new MARSHAL ($id);
            }
            catch (RemarshalException $rm)
            {
                // Resends with all seven arguments. The nested call releases its own reply.
                clearComment (mach, loid, machName, 
		machLoid, id, property, ticket      );
                break;
            }
        }  
    }
    finally
    {
        _releaseReply ($in);  
    }
} //  method clearComment()

/**
 * Operation "clearShutdown" uses the same layout as clearProblem, with InvalidShutdownSignal
 * mapped in place of InvalidProblemSignal.
 */
@Override
public final void clearShutdown (String mach, String loid, 
		String machName, String machLoid, String id, 
		String value, String ticket) throws  

		ResourceUnavailableSignal, InvalidShutdownSignal, NotAuthorizedSignal, 
		InvalidSignal, InvalidResourceSignal
{
    org.omg.CORBA.portable.InputStream $in = null;
    try
    {
        while (true)
        {
            try
            {
                OutputStream $out = _request ("clearShutdown", true);
                $out.write_string (mach);
                $out.write_string (loid);
                $out.write_string (machName);
                $out.write_string (machLoid);
                // The id comes fifth and the value sixth, so the layout matches clearComment in
                // position.
                $out.write_string (id);
                $out.write_string (value);
                org.calsaza.idl.StringHelper.write ($out, ticket);
                $in = _invoke ($out);
                return;
            }
            catch (ApplicationException $ex)
            {
                $in = $ex.getInputStream ();
                String $id = $ex.getId ();
                // Same order as in clearProblem, with InvalidShutdownSignal in second place.
                if ($id.equals ("IDL:org/calsaza/idl/InvalidResourceSignal:1.0"))
                    throw (org.calsaza.idl.InvalidResourceSignalHelper.read ($in));
                else if ($id.equals ("IDL:org/calsaza/idl/InvalidShutdownSignal:1.0"))
                    throw (org.calsaza.idl.InvalidShutdownSignalHelper.read ($in));
                else if ($id.equals ("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
                    throw (org.calsaza.idl.NotAuthorizedSignalHelper.read ($in));
                else if ($id.equals ("IDL:org/calsaza/idl/InvalidTicketSignal:1.0"))
                    throw (org.calsaza.idl.InvalidTicketSignalHelper.read ($in));
                else if ($id.equals ("IDL:org/calsaza/idl/ResourceUnavailableSignal:1.0"))
                    throw (org.calsaza.idl.ResourceUnavailableSignalHelper.read ($in));
                else
                    throw new MARSHAL ($id);
            }
            catch (RemarshalException $rm)
            {
                // Resends with all seven arguments. The break below stops this frame from sending
                // them again.
                clearShutdown (mach, loid, machName, 
		machLoid, id, value, ticket      );
                break;
            }
        }  
    }
    finally
    {
        _releaseReply ($in);  
    }
} //  method clearShutdown()

/**
 * Sends mach and loid and reads the reply as an unsigned 16-bit value into a Java short. Values 0
 * to 32767 come back unchanged. Larger ones wrap negative: 40000 arrives as 40000 minus 65536,
 * which is -25536, and result & 0xFFFF gives back 40000.
 */
@Override
public final short getGranularity (String mach, String loid)
{
    org.omg.CORBA.portable.InputStream $in = null;
    while (true)
    {
        try
        {
            OutputStream $out = _request ("getGranularity", true);
            // The initial 0 is always overwritten before the return, since every other path throws
            // or recurses.
            short $result = 0;
            $out.write_string (mach);
            $out.write_string (loid);
            $in = _invoke ($out);
            // Reading a ushort keeps the reply aligned with the server's unsigned short, even
            // though Java has no unsigned short type.
            $result = $in.read_ushort ();
            return $result;
        }
        catch (ApplicationException $ex)
        {
            $in = $ex.getInputStream ();
            String $id = $ex.getId ();
            // No user exceptions are declared, so any server exception becomes MARSHAL.
            throw new MARSHAL ($id);
        }
        catch (RemarshalException $rm)
        {
            return getGranularity (mach, loid      );
        }
        finally
        {
            _releaseReply ($in);  
        }
    }  
} //  method getGranularity()

/**
 * Sends a one-way notice with a timestamp, a sequence number and an Any, and waits for no reply.
 * The ApplicationException handler is still present and maps any id to MARSHAL.
 */
@Override
public final void postedEvent (org.calsaza.idl.Timestamp t, long seq, Any loid)
{
    org.omg.CORBA.portable.InputStream $in = null;
    try
    {
        while (true)
        {
            try
            {
                // With false, the ORB is told no reply is expected. Nothing is read after _invoke,
                // and under CORBA one-way rules the server cannot raise a user exception for this
                // call.
                OutputStream $out = _request ("postedEvent", false);
                org.calsaza.idl.TimestampHelper.write ($out, t);
                // The Java long sequence number is written through UnsignedLongHelper, between the
                // timestamp and the Any.
                org.calsaza.idl.UnsignedLongHelper.write ($out, seq);
                // write_any sends the value with its type code, so the receiver can decode
                // whatever type the Any holds.
                $out.write_any (loid);
                $in = _invoke ($out);
                return;
            }
            catch (ApplicationException $ex)
            {
                $in = $ex.getInputStream ();
                String $id = $ex.getId ();
                throw new MARSHAL ($id);
            }
            catch (RemarshalException $rm)
            {
                // Resends the same three values. The break that follows keeps this frame from
                // sending them again.
                postedEvent (t, seq, loid       );
                break;
            }
        }  
    }
    finally
    {
        _releaseReply ($in);  
    }
} //  method postedEvent()

/**
 * Sends the whole updates array as one one-way request encoded by EventSeqHelper, so the server
 * receives all events in a single call.
 */
@Override
public final void postedMultipleEvents (Event[] updates)
{
    org.omg.CORBA.portable.InputStream $in = null;
    try
    {
        while (true)
        {
            try
            {
                // One-way, like postedEvent. The method returns once the request is handed off,
                // with no confirmation from the server.
                OutputStream $out = _request ("postedMultipleEvents", false);
                org.calsaza.idl.EventSeqHelper.write ($out, updates);
                $in = _invoke ($out);
                return;
            }
            catch (ApplicationException $ex)
            {
                $in = $ex.getInputStream ();
                String $id = $ex.getId ();
                throw new MARSHAL ($id);
            }
            catch (RemarshalException $rm)
            {
                // Resends the whole array in one nested call. The break below stops a second send
                // from this frame.
                postedMultipleEvents (updates         );
                break;
            }
        }  
    }
    finally
    {
        _releaseReply ($in);  
    }
} //  method postedMultipleEvents()

/**
 * Same wire layout as postedEvent (timestamp, sequence number, Any), distinguished only by the
 * operation name "postedAlarm".
 */
@Override
public final void postedAlarm (org.calsaza.idl.Timestamp t, long seq, Any loid)
{
    org.omg.CORBA.portable.InputStream $in = null;
    try
    {
        while (true)
        {
            try
            {
                // One-way, so an alarm is sent without waiting for the server to process it.
                OutputStream $out = _request ("postedAlarm", false);
                org.calsaza.idl.TimestampHelper.write ($out, t);
                org.calsaza.idl.UnsignedLongHelper.write ($out, seq);
                $out.write_any (loid);
                $in = _invoke ($out);
                return;
            }
            catch (ApplicationException $ex)
            {
                $in = $ex.getInputStream ();
                String $id = $ex.getId ();
                throw new MARSHAL ($id);
            }
            catch (RemarshalException $rm)
            {
                postedAlarm (t, seq, loid       );
                break;
            }
        }  
    }
    finally
    {
        _releaseReply ($in);  
    }
} //  method postedAlarm()

/**
 * Sends a one-way "shutdown" with the message through StringHelper. The call returns without
 * learning whether the server acted on it.
 */
@Override
public final void shutdown (String message)
{
    org.omg.CORBA.portable.InputStream $in = null;
    try
    {
        while (true)
        {
            try
            {
                // With false, no reply is expected, so the method can return before the server
                // handles the message.
                OutputStream $out = _request ("shutdown", false);
                org.calsaza.idl.StringHelper.write ($out, message);
                $in = _invoke ($out);
                return;
            }
            catch (ApplicationException $ex)
            {
                $in = $ex.getInputStream ();
                String $id = $ex.getId ();
                throw new MARSHAL ($id);
            }
            catch (RemarshalException $rm)
            {
                shutdown (message       );
                break;
            }
        }  
    }
    finally
    {
        _releaseReply ($in);  
    }
} //  method shutdown()

/**
 * Reads the owner attribute. "_get_owner" is the standard CORBA wire name for reading an IDL
 * attribute called owner, and the value is read as an Any.
 */
@Override
public final Any getOwner ()
{
    org.omg.CORBA.portable.InputStream $in = null;
    while (true)
    {
        try
        {
            // Response expected, so the call waits for the server to return the attribute value.
            OutputStream $out = _request ("_get_owner", true);
            Any $result = null;
            $in = _invoke ($out);
            $result = $in.read_any ();
            return $result;
        }
        catch (ApplicationException $ex)
        {
            $in = $ex.getInputStream ();
            String $id = $ex.getId ();
            throw new MARSHAL ($id);
        }
        catch (RemarshalException $rm)
        {
            return getOwner (       );
        }
        finally
        {
            _releaseReply ($in);  
        }
    }  
} //  getOwner()

/**
 * Writes the owner attribute through the standard "_set_owner" name. It is two-way, so the call
 * waits for the server to finish even though nothing is read back.
 */
@Override
public final void setOwner (Any value)
{
    org.omg.CORBA.portable.InputStream $in = null;
    try
    {
        while (true)
        {
            try
            {
                // true here, unlike the one-way notices, so a failure on the server can still come
                // back to the caller.
                OutputStream $out = _request ("_set_owner", true);
                $out.write_any (value);
                $in = _invoke ($out);
                return;
            }
            catch (ApplicationException $ex)
            {
                $in = $ex.getInputStream ();
                String $id = $ex.getId ();
                throw new MARSHAL ($id);
            }
            catch (RemarshalException $rm)
            {
                setOwner (value       );
                break;
            }
        }  
    }
    finally
    {
        _releaseReply ($in);  
    }
} //  setOwner()

/**
 * Reads the name attribute through the standard "_get_name" wire name, with the reply read as a
 * plain string.
 */
@Override
public final String getName ()
{
    org.omg.CORBA.portable.InputStream $in = null;
    while (true)
    {
        try
        {
            OutputStream $out = _request ("_get_name", true);
            String $result = null;
            $in = _invoke ($out);
            $result = $in.read_string ();
            return $result;
        }
        catch (ApplicationException $ex)
        {
            $in = $ex.getInputStream ();
            String $id = $ex.getId ();
            throw new MARSHAL ($id);
        }
        catch (RemarshalException $rm)
        {
            return getName (       );
        }
        finally
        {
            _releaseReply ($in);  
        }
    }  
} //  getName()

/**
 * Sends the name as an ordinary operation argument and reads back a single boolean. No user
 * exceptions are declared.
 */
@Override
public final boolean isNamed (String name)
{
    org.omg.CORBA.portable.InputStream $in = null;
    while (true)
    {
        try
        {
            OutputStream $out = _request ("isNamed", true);
            boolean $result = false;
            $out.write_string (name);
            $in = _invoke ($out);
            $result = $in.read_boolean ();
            return $result;
        }
        catch (ApplicationException $ex)
        {
            $in = $ex.getInputStream ();
            String $id = $ex.getId ();
            throw new MARSHAL ($id);
        }
        catch (RemarshalException $rm)
        {
            return isNamed (name      );
        }
        finally
        {
            _releaseReply ($in);  
        }
    }  
} //  isNamed()

// Type-specific CORBA::Object operations
private static String[] __ids = {
    "IDL:org/calsaza/idl/Equipment/EquipmentManager:1.0", "IDL:org/calsaza/idl/Admin/Server:1.0", "IDL:org/calsaza/idl/Admin/Agent:1.0", "IDL:org/calsaza/idl/OwnedEntity:1.0", "IDL:org/calsaza/idl/NamedEntity:1.0"};

/**
 * Returns the repository ids of the interfaces this proxy claims to support, with EquipmentManager
 * first, followed by the Server, Agent, OwnedEntity and NamedEntity ids.
 */
@Override
public final String[] _ids ()
{
    // Returns a copy of the array, so a caller changing the result cannot alter the shared static
    // list used by every instance.
    return (String[])__ids.clone ();
}



} // class EquipmentManagerStub
