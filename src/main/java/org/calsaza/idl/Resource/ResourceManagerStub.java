/*
 * Turns each ResourceManager call into a remote request through the ObjectImpl delegate. A method
 * opens an OutputStream with _request under the operation name, writes its arguments in a fixed
 * order and sends it with _invoke; operations with a result decode the reply with the matching
 * Helper. A user exception comes back as an ApplicationException, and its repository id selects
 * the Helper that rebuilds the exception so it can be thrown; any id not recognised becomes a
 * CORBA MARSHAL. A RemarshalException makes a method call itself again with the same arguments,
 * and finally releases the reply stream. The stub's only state is the static id list behind _ids.
 */
package org.calsaza.idl.Resource;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.calsaza.idl.Account;
import org.calsaza.idl.InvalidAccountSignal;
import org.calsaza.idl.ActiveWorksOnSignal;
import org.calsaza.idl.Charge;
import org.calsaza.idl.InvalidProjectSignal;
import org.calsaza.idl.InvalidRoleSignal;
import org.calsaza.idl.DetailedRecord;
import org.calsaza.idl.Event;
import org.calsaza.idl.AccountNotFoundSignal;
import org.calsaza.idl.EventSearchException;
import org.calsaza.idl.InvalidSignal;
import org.calsaza.idl.Listing;
import org.calsaza.idl.MemberDuplicateSignal;
import org.calsaza.idl.MemberNotFoundSignal;
import org.calsaza.idl.NotAuthorizedSignal;
import org.calsaza.idl.Persona;
import org.calsaza.idl.InvalidMemberSignal;
import org.calsaza.idl.Project;
import org.calsaza.idl.ProjectSignal;
import org.calsaza.idl.Relationship;
import org.calsaza.idl.RoleDuplicateSignal;
import org.calsaza.idl.RoleNotFoundSignal;
import org.calsaza.idl.AccountDuplicateSignal;
import org.calsaza.idl.ProjectDuplicateSignal;
import org.calsaza.idl.ActiveChargesToSignal;
import org.calsaza.idl.Timestamp;
import org.calsaza.idl.InvalidNicknameSignal;

/**
 * Client stub for ResourceManager: each call marshals its arguments, invokes the
 * remote operation and maps user exceptions back by their repository id.
 */
public final class ResourceManagerStub extends ObjectImpl
    implements ResourceManager
{

    /**
     * Creates a stub with no delegate attached. ObjectImpl routes _request and _invoke through its
     * delegate, so calling any operation before _set_delegate has attached one fails with
     * BAD_OPERATION instead of reaching the server.
     */
    public ResourceManagerStub()
    {
    }

    /**
     * Sends the DetailedRecord and then the account id, asking for a reply that carries no result.
     * Four repository ids are recognised. For example, a reply with the NotAuthorizedSignal id
     * fails the first three equals checks, matches the fourth, and the exception is read from the
     * reply body and thrown.
     */
    @Override
    public final void addMember(DetailedRecord a_record, String a_accountid)
        throws MemberDuplicateSignal, InvalidProjectSignal, NotAuthorizedSignal,
               InvalidSignal
    {
        // Declared outside the try so that finally can release whichever reply stream was
        // obtained. It stays null when the request fails before _invoke returns a stream.
        InputStream is = null;
        try
        {
            // The second argument, true, asks the ORB to wait for a reply. The server dispatches
            // the request on this operation name string, so it has to match the remote operation
            // exactly.
            OutputStream os = _request("addMember", true);
            // Arguments are marshalled in signature order and read back by position. Swapping
            // these two writes would make the server decode the wrong bytes for every field that
            // follows.
            org.calsaza.idl.DetailedRecordHelper.write(os, a_record);
            org.calsaza.idl.StringHelper.write(os, a_accountid);
            is = _invoke(os);
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            // All user exceptions arrive as the same ApplicationException type, so this repository
            // id is the only way to tell them apart. The stream is already positioned at the
            // exception body, ready for a Helper to read.
            String s1 = applicationexception.getId();
            // InvalidTicketSignal is not in the throws clause, so the compiler accepts this throw
            // only if that type is unchecked or a subtype of one of the declared exceptions.
            if(s1.equals("IDL:org/calsaza/idl/InvalidTicketSignal:1.0"))
                throw org.calsaza.idl.InvalidTicketSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/MemberDuplicateSignal:1.0"))
                throw org.calsaza.idl.MemberDuplicateSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/InvalidProjectSignal:1.0"))
                throw org.calsaza.idl.InvalidProjectSignalHelper.read(is);
            // The ids are distinct strings, so at most one branch can match. Any id not matched
            // above reaches the else and becomes a MARSHAL whose message is the id itself. MARSHAL
            // is unchecked, so it needs no throws entry.
            if(s1.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
                throw org.calsaza.idl.NotAuthorizedSignalHelper.read(is);
            else
                throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            // The ORB asked for the request to be sent again, so the whole call repeats with the
            // same arguments. Each further RemarshalException adds one more nested call. The
            // nested call releases its own reply stream.
            addMember(a_record, a_accountid);
        }
        finally
        {
            // Runs on every path, including when a Helper throws while reading, so the stream from
            // _invoke or from the ApplicationException goes back to the ORB. In the remarshal case
            // it is still null, because _invoke never returned.
            _releaseReply(is);
        }
    }

    /**
     * Uses the same request layout as addMember: a DetailedRecord and then the account id. Among
     * the recognised ids, MemberNotFoundSignal takes the place of MemberDuplicateSignal. A reply
     * carrying the duplicate id would therefore become MARSHAL here.
     */
    @Override
    public final void updateMember(DetailedRecord a_record, String a_accountid)
        throws InvalidProjectSignal, MemberNotFoundSignal, NotAuthorizedSignal,
               InvalidSignal
    {
        InputStream is = null;
        try
        {
            // The operation name is the only thing on the wire that separates this request from
            // addMember, since both carry the same two arguments.
            OutputStream os = _request("updateMember", true);
            org.calsaza.idl.DetailedRecordHelper.write(os, a_record);
            org.calsaza.idl.StringHelper.write(os, a_accountid);
            is = _invoke(os);
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            // The repository id has the form IDL:path/Name:version. It is compared as a whole
            // string, so a server that reports a different version suffix falls through to
            // MARSHAL.
            String s1 = applicationexception.getId();
            if(s1.equals("IDL:org/calsaza/idl/InvalidTicketSignal:1.0"))
                throw org.calsaza.idl.InvalidTicketSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/MemberNotFoundSignal:1.0"))
                throw org.calsaza.idl.MemberNotFoundSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/InvalidProjectSignal:1.0"))
                throw org.calsaza.idl.InvalidProjectSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
                throw org.calsaza.idl.NotAuthorizedSignalHelper.read(is);
            else
                throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            // Retries by recursion with the original arguments. The record object is passed again
            // as it is, so the retry marshals it afresh from its current field values.
            updateMember(a_record, a_accountid);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Sends the member name as a plain string, then the account id through StringHelper, with no
     * record object. Three ids are recognised. The Helper for each one reads the exception body
     * from the same stream that carried the id.
     */
    @Override
    public final void inactivateMember(String a_membername, String a_accountid)
        throws MemberNotFoundSignal, NotAuthorizedSignal, InvalidSignal
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("inactivateMember", true);
            // The member name uses write_string directly, while the account id goes through
            // StringHelper. Each write must stay paired with the read the server does for that
            // parameter's declared type.
            os.write_string(a_membername);
            org.calsaza.idl.StringHelper.write(os, a_accountid);
            is = _invoke(os);
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            // The InvalidTicketSignal check comes first in every mutating operation here. Because
            // the ids are distinct, that order does not change which exception a given reply
            // produces.
            if(s1.equals("IDL:org/calsaza/idl/InvalidTicketSignal:1.0"))
                throw org.calsaza.idl.InvalidTicketSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/MemberNotFoundSignal:1.0"))
                throw org.calsaza.idl.MemberNotFoundSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
                throw org.calsaza.idl.NotAuthorizedSignalHelper.read(is);
            else
                throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            // Repeats the request with the same two names. Any partial request built for the
            // failed attempt is discarded, because the retry opens a new stream through _request.
            inactivateMember(a_membername, a_accountid);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Also takes a project name, written between the member name and the account id. It recognises
     * five ids and is the only member operation here that maps ProjectNotFoundSignal as well as
     * InvalidProjectSignal.
     */
    @Override
    public final void activateMember(String a_membername, String a_projectname, String a_accountid)
        throws InvalidProjectSignal, MemberNotFoundSignal, NotAuthorizedSignal,
               InvalidSignal, ProjectSignal
    {
        InputStream is = null;
        try
        {
            // Example: activateMember("m1", "p1", "a1") writes "m1", then "p1", then "a1". If the
            // caller swaps member and project, the stub sends the values unchanged, and the server
            // reads them by position.
            OutputStream os = _request("activateMember", true);
            os.write_string(a_membername);
            os.write_string(a_projectname);
            org.calsaza.idl.StringHelper.write(os, a_accountid);
            is = _invoke(os);
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            if(s1.equals("IDL:org/calsaza/idl/InvalidTicketSignal:1.0"))
                throw org.calsaza.idl.InvalidTicketSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/MemberNotFoundSignal:1.0"))
                throw org.calsaza.idl.MemberNotFoundSignalHelper.read(is);
            // The declared ProjectSignal and the ProjectNotFoundSignal id differ in name. The
            // object thrown is whatever ProjectNotFoundSignalHelper builds from the reply.
            if(s1.equals("IDL:org/calsaza/idl/ProjectNotFoundSignal:1.0"))
                throw org.calsaza.idl.ProjectNotFoundSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/InvalidProjectSignal:1.0"))
                throw org.calsaza.idl.InvalidProjectSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
                throw org.calsaza.idl.NotAuthorizedSignalHelper.read(is);
            else
                throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            // The retry passes all three strings again in the same order, so the repeated request
            // is identical on the wire.
            activateMember(a_membername, a_projectname, a_accountid);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Sends a whole DetailedRecord rather than a name, followed by the account id. Only three ids
     * are recognised. The InvalidProjectSignal id, which addMember and updateMember map, would
     * become MARSHAL here.
     */
    @Override
    public final void removeMember(DetailedRecord a_record, String a_accountid)
        throws MemberNotFoundSignal, NotAuthorizedSignal, InvalidSignal
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("removeMember", true);
            // The record is written in full by DetailedRecordHelper, so every field of it is sent,
            // even though the other removal and inactivation calls here identify their target by
            // name alone.
            org.calsaza.idl.DetailedRecordHelper.write(os, a_record);
            org.calsaza.idl.StringHelper.write(os, a_accountid);
            is = _invoke(os);
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            if(s1.equals("IDL:org/calsaza/idl/InvalidTicketSignal:1.0"))
                throw org.calsaza.idl.InvalidTicketSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/MemberNotFoundSignal:1.0"))
                throw org.calsaza.idl.MemberNotFoundSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
                throw org.calsaza.idl.NotAuthorizedSignalHelper.read(is);
            else
                throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            removeMember(a_record, a_accountid);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Has a result, so the reply stream is decoded by DetailedRecordHelper and returned. Unlike
     * the mutating member operations, it sends no account id and does not map InvalidTicketSignal.
     * Only the InvalidMemberSignal id is rethrown as a user exception.
     */
    @Override
    public final DetailedRecord getMember(String a_membername)
        throws InvalidMemberSignal
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("getMember", true);
            os.write_string(a_membername);
            // The assignment inside the call stores the reply stream in is before decoding starts,
            // so finally can release it even if DetailedRecordHelper.read throws partway through
            // the record.
            DetailedRecord detailedrecord = org.calsaza.idl.DetailedRecordHelper.read(is = _invoke(os));
            // Returning from inside the try still runs finally, so the reply is released only
            // after the record has been fully read from it.
            return detailedrecord;
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            if(s1.equals("IDL:org/calsaza/idl/InvalidMemberSignal:1.0"))
                throw org.calsaza.idl.InvalidMemberSignalHelper.read(is);
            else
                throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            // Returns the retried call's result directly. The nested call releases its own reply,
            // and this frame's finally then receives is as null.
            return getMember(a_membername);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Writes the Account with AccountHelper and then the account id. It maps InvalidTicketSignal,
     * AccountDuplicateSignal and NotAuthorizedSignal.
     */
    @Override
    public final void addAccount(Account a_account, String a_accountid)
        throws NotAuthorizedSignal, InvalidSignal, AccountDuplicateSignal
    {
        InputStream is = null;
        try
        {
            // addAccount and updateAccount send the same pair of arguments. Only this operation
            // name and the duplicate versus not-found id they map tell them apart.
            OutputStream os = _request("addAccount", true);
            org.calsaza.idl.AccountHelper.write(os, a_account);
            // The account id goes last, after the full Account value, as in every mutating
            // operation that takes a structured argument here.
            org.calsaza.idl.StringHelper.write(os, a_accountid);
            is = _invoke(os);
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            if(s1.equals("IDL:org/calsaza/idl/InvalidTicketSignal:1.0"))
                throw org.calsaza.idl.InvalidTicketSignalHelper.read(is);
            // AccountDuplicateSignal is mapped only by this operation. In updateAccount or
            // removeAccount, the same id would turn into MARSHAL.
            if(s1.equals("IDL:org/calsaza/idl/AccountDuplicateSignal:1.0"))
                throw org.calsaza.idl.AccountDuplicateSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
                throw org.calsaza.idl.NotAuthorizedSignalHelper.read(is);
            else
                throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            // Repeats the add with the same Account object. Each attempt is a separate request,
            // and the stub does not check whether an earlier attempt reached the server.
            addAccount(a_account, a_accountid);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Writes the Account with AccountHelper and then the account id, expecting an empty reply. It
     * recognises the InvalidTicketSignal, AccountNotFoundSignal and NotAuthorizedSignal ids. A
     * reply with the AccountDuplicateSignal id becomes MARSHAL, because that id is checked only in
     * addAccount.
     */
    @Override
    public final void updateAccount(Account a_account, String a_accountid)
        throws NotAuthorizedSignal, InvalidSignal, AccountNotFoundSignal
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("updateAccount", true);
            org.calsaza.idl.AccountHelper.write(os, a_account);
            // Written through StringHelper, like the account id in the other account operations,
            // rather than with write_string.
            org.calsaza.idl.StringHelper.write(os, a_accountid);
            is = _invoke(os);
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            if(s1.equals("IDL:org/calsaza/idl/InvalidTicketSignal:1.0"))
                throw org.calsaza.idl.InvalidTicketSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/AccountNotFoundSignal:1.0"))
                throw org.calsaza.idl.AccountNotFoundSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
                throw org.calsaza.idl.NotAuthorizedSignalHelper.read(is);
            else
                throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            updateAccount(a_account, a_accountid);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Identifies the account by name rather than by an Account value. It is the only operation
     * here that maps the ActiveChargesToSignal id, so a reply with that id reaches the caller as
     * that declared type and not as MARSHAL.
     */
    @Override
    public final void inactivateAccount(String a_accountname, String a_accountid)
        throws NotAuthorizedSignal, InvalidSignal, AccountNotFoundSignal,
               ActiveChargesToSignal
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("inactivateAccount", true);
            // The name goes out as a plain string first. Only the second string is the account id,
            // which the other mutating calls also send last.
            os.write_string(a_accountname);
            org.calsaza.idl.StringHelper.write(os, a_accountid);
            is = _invoke(os);
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            if(s1.equals("IDL:org/calsaza/idl/InvalidTicketSignal:1.0"))
                throw org.calsaza.idl.InvalidTicketSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/AccountNotFoundSignal:1.0"))
                throw org.calsaza.idl.AccountNotFoundSignalHelper.read(is);
            // Checked after the not-found id and before the authorisation id. Since each id can
            // match only once, the position only matters for readability.
            if(s1.equals("IDL:org/calsaza/idl/ActiveChargesToSignal:1.0"))
                throw org.calsaza.idl.ActiveChargesToSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
                throw org.calsaza.idl.NotAuthorizedSignalHelper.read(is);
            else
                throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            // Retries with the same name and account id. A reply with the ActiveChargesToSignal id
            // during the retry is handled by the nested call's own checks.
            inactivateAccount(a_accountname, a_accountid);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Same wire layout as inactivateAccount: account name, then account id. It recognises one id
     * fewer, lacking ActiveChargesToSignal, so that id would come back here as MARSHAL.
     */
    @Override
    public final void activateAccount(String a_accountname, String a_accountid)
        throws NotAuthorizedSignal, InvalidSignal, AccountNotFoundSignal
    {
        InputStream is = null;
        try
        {
            // The operation name is the only difference on the wire from an inactivateAccount
            // request with the same arguments.
            OutputStream os = _request("activateAccount", true);
            os.write_string(a_accountname);
            org.calsaza.idl.StringHelper.write(os, a_accountid);
            is = _invoke(os);
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            if(s1.equals("IDL:org/calsaza/idl/InvalidTicketSignal:1.0"))
                throw org.calsaza.idl.InvalidTicketSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/AccountNotFoundSignal:1.0"))
                throw org.calsaza.idl.AccountNotFoundSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
                throw org.calsaza.idl.NotAuthorizedSignalHelper.read(is);
            else
                throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            activateAccount(a_accountname, a_accountid);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Sends a full Account value, as addAccount does, rather than the name used by the activate
     * and inactivate calls, followed by the account id. Its three recognised ids are the same as
     * updateAccount's.
     */
    @Override
    public final void removeAccount(Account a_account, String a_accountid)
        throws NotAuthorizedSignal, InvalidSignal, AccountNotFoundSignal
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("removeAccount", true);
            // AccountHelper writes every field of the Account, so the server receives the whole
            // value even though only its identity may matter for a removal.
            org.calsaza.idl.AccountHelper.write(os, a_account);
            org.calsaza.idl.StringHelper.write(os, a_accountid);
            is = _invoke(os);
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            if(s1.equals("IDL:org/calsaza/idl/InvalidTicketSignal:1.0"))
                throw org.calsaza.idl.InvalidTicketSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/AccountNotFoundSignal:1.0"))
                throw org.calsaza.idl.AccountNotFoundSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
                throw org.calsaza.idl.NotAuthorizedSignalHelper.read(is);
            else
                throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            removeAccount(a_account, a_accountid);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Returns an Account read with AccountHelper. Only InvalidAccountSignal is mapped.
     */
    @Override
    public final Account getAccount(String a_accountname)
        throws InvalidAccountSignal
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("getAccount", true);
            // Only the name is sent. None of the single-value lookups here, getMember, getAccount,
            // getProject or getRole, sends an account id.
            os.write_string(a_accountname);
            // is is assigned before AccountHelper reads, so the stream is released even when
            // decoding stops with an exception.
            Account account = org.calsaza.idl.AccountHelper.read(is = _invoke(os));
            return account;
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            // InvalidTicketSignal is not checked here, unlike the mutating account operations.
            // Such an id would produce MARSHAL.
            if(s1.equals("IDL:org/calsaza/idl/InvalidAccountSignal:1.0"))
                throw org.calsaza.idl.InvalidAccountSignalHelper.read(is);
            else
                throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            // Returns whatever the repeated call yields, so a caller sees either one decoded
            // Account or an exception, never a partial value.
            return getAccount(a_accountname);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Writes the Project with ProjectHelper and then the account id. Five ids are recognised. For
     * example, a reply with the InvalidNicknameSignal id passes the ticket and duplicate checks,
     * matches the third, and InvalidNicknameSignalHelper reads the exception from the reply
     * stream.
     */
    @Override
    public final void addProject(Project a_project, String a_accountid)
        throws InvalidAccountSignal, NotAuthorizedSignal, InvalidSignal,
               ProjectDuplicateSignal, InvalidNicknameSignal
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("addProject", true);
            // ProjectHelper defines the Project's wire layout. Changing it affects every operation
            // here that sends or receives a Project: addProject, updateProject, removeProject and
            // getProject.
            org.calsaza.idl.ProjectHelper.write(os, a_project);
            org.calsaza.idl.StringHelper.write(os, a_accountid);
            is = _invoke(os);
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            if(s1.equals("IDL:org/calsaza/idl/InvalidTicketSignal:1.0"))
                throw org.calsaza.idl.InvalidTicketSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/ProjectDuplicateSignal:1.0"))
                throw org.calsaza.idl.ProjectDuplicateSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/InvalidNicknameSignal:1.0"))
                throw org.calsaza.idl.InvalidNicknameSignalHelper.read(is);
            // InvalidAccountSignal is mapped by addProject even though the Project argument is the
            // first thing sent. The id alone decides which exception is built.
            if(s1.equals("IDL:org/calsaza/idl/InvalidAccountSignal:1.0"))
                throw org.calsaza.idl.InvalidAccountSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
                throw org.calsaza.idl.NotAuthorizedSignalHelper.read(is);
            else
                throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            // Repeats the add with the same Project and account id.
            addProject(a_project, a_accountid);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Takes the same arguments as addProject. It maps ProjectNotFoundSignal where addProject maps
     * ProjectDuplicateSignal, and the other four ids are the same.
     */
    @Override
    public final void updateProject(Project a_project, String a_accountid)
        throws InvalidAccountSignal, NotAuthorizedSignal, InvalidSignal,
               ProjectSignal, InvalidNicknameSignal
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("updateProject", true);
            org.calsaza.idl.ProjectHelper.write(os, a_project);
            org.calsaza.idl.StringHelper.write(os, a_accountid);
            is = _invoke(os);
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            if(s1.equals("IDL:org/calsaza/idl/InvalidTicketSignal:1.0"))
                throw org.calsaza.idl.InvalidTicketSignalHelper.read(is);
            // A not-found id is rethrown through the declared ProjectSignal in the throws clause,
            // while addProject throws the duplicate type for its corresponding case.
            if(s1.equals("IDL:org/calsaza/idl/ProjectNotFoundSignal:1.0"))
                throw org.calsaza.idl.ProjectNotFoundSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/InvalidNicknameSignal:1.0"))
                throw org.calsaza.idl.InvalidNicknameSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/InvalidAccountSignal:1.0"))
                throw org.calsaza.idl.InvalidAccountSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
                throw org.calsaza.idl.NotAuthorizedSignalHelper.read(is);
            else
                throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            // Repeats the update with the original arguments.
            updateProject(a_project, a_accountid);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Sends the project name and a second string named creator id, written through StringHelper as
     * the account id is elsewhere. It is the only operation here that maps ActiveWorksOnSignal.
     */
    @Override
    public final void inactivateProject(String a_projectname, String a_creatorid)
        throws InvalidSignal, NotAuthorizedSignal, ActiveWorksOnSignal,
               ProjectSignal
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("inactivateProject", true);
            os.write_string(a_projectname);
            // Although named differently, this string sits in the same last position that the
            // account id takes in the other mutating calls.
            org.calsaza.idl.StringHelper.write(os, a_creatorid);
            is = _invoke(os);
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            if(s1.equals("IDL:org/calsaza/idl/InvalidTicketSignal:1.0"))
                throw org.calsaza.idl.InvalidTicketSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/ProjectNotFoundSignal:1.0"))
                throw org.calsaza.idl.ProjectNotFoundSignalHelper.read(is);
            // Checked between the not-found and authorisation ids. A reply with this id is rebuilt
            // by ActiveWorksOnSignalHelper and thrown as the declared type.
            if(s1.equals("IDL:org/calsaza/idl/ActiveWorksOnSignal:1.0"))
                throw org.calsaza.idl.ActiveWorksOnSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
                throw org.calsaza.idl.NotAuthorizedSignalHelper.read(is);
            else
                throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            // Retries with the project name and creator id unchanged.
            inactivateProject(a_projectname, a_creatorid);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Sends three strings: project name, account name, then the account id. It recognises five ids
     * and is the only project operation that also maps AccountNotFoundSignal.
     */
    @Override
    public final void activateProject(String a_projectname, String a_accountname, String a_accountid)
        throws InvalidAccountSignal, NotAuthorizedSignal, InvalidSignal,
               AccountNotFoundSignal, ProjectSignal
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("activateProject", true);
            os.write_string(a_projectname);
            // The account name and the account id are both plain strings next to each other. Only
            // their order distinguishes them, so a caller that passes them in the wrong order is
            // not detected here.
            os.write_string(a_accountname);
            org.calsaza.idl.StringHelper.write(os, a_accountid);
            is = _invoke(os);
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            if(s1.equals("IDL:org/calsaza/idl/InvalidTicketSignal:1.0"))
                throw org.calsaza.idl.InvalidTicketSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/ProjectNotFoundSignal:1.0"))
                throw org.calsaza.idl.ProjectNotFoundSignalHelper.read(is);
            // The account-related ids, not-found and invalid, are checked separately. Each one is
            // rebuilt by its own Helper.
            if(s1.equals("IDL:org/calsaza/idl/AccountNotFoundSignal:1.0"))
                throw org.calsaza.idl.AccountNotFoundSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/InvalidAccountSignal:1.0"))
                throw org.calsaza.idl.InvalidAccountSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
                throw org.calsaza.idl.NotAuthorizedSignalHelper.read(is);
            else
                throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            // Retries with all three strings.
            activateProject(a_projectname, a_accountname, a_accountid);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Sends the whole Project rather than a name, then the account id. It recognises three ids:
     * ticket, project not found and not authorised.
     */
    @Override
    public final void removeProject(Project a_project, String a_accountid)
        throws InvalidSignal, NotAuthorizedSignal, ProjectSignal
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("removeProject", true);
            // As with removeAccount, the full value is marshalled, not just a name.
            org.calsaza.idl.ProjectHelper.write(os, a_project);
            org.calsaza.idl.StringHelper.write(os, a_accountid);
            is = _invoke(os);
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            if(s1.equals("IDL:org/calsaza/idl/InvalidTicketSignal:1.0"))
                throw org.calsaza.idl.InvalidTicketSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/ProjectNotFoundSignal:1.0"))
                throw org.calsaza.idl.ProjectNotFoundSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
                throw org.calsaza.idl.NotAuthorizedSignalHelper.read(is);
            else
                throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            removeProject(a_project, a_accountid);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Decodes a Project from the reply with ProjectHelper. Only the InvalidProjectSignal id is
     * mapped. ProjectNotFoundSignal, which the mutating project calls map, would become MARSHAL
     * here.
     */
    @Override
    public final Project getProject(String a_projectname)
        throws InvalidProjectSignal
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("getProject", true);
            os.write_string(a_projectname);
            // The reply stream is kept in is before ProjectHelper reads it, so it is released if
            // decoding fails.
            Project project = org.calsaza.idl.ProjectHelper.read(is = _invoke(os));
            return project;
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            if(s1.equals("IDL:org/calsaza/idl/InvalidProjectSignal:1.0"))
                throw org.calsaza.idl.InvalidProjectSignalHelper.read(is);
            else
                throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            // Returns the result of the repeated lookup.
            return getProject(a_projectname);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Sends the role as a Charge value written by ChargeHelper, then the account id. It recognises
     * InvalidTicketSignal, RoleDuplicateSignal and NotAuthorizedSignal.
     */
    @Override
    public final void addRole(Charge a_role, String a_accountid)
        throws InvalidSignal, RoleDuplicateSignal, NotAuthorizedSignal
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("addRole", true);
            // ChargeHelper is shared with updateRole, getRole and findRoles, so the role layout on
            // the wire is the same for writing and reading.
            org.calsaza.idl.ChargeHelper.write(os, a_role);
            org.calsaza.idl.StringHelper.write(os, a_accountid);
            is = _invoke(os);
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            if(s1.equals("IDL:org/calsaza/idl/InvalidTicketSignal:1.0"))
                throw org.calsaza.idl.InvalidTicketSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/RoleDuplicateSignal:1.0"))
                throw org.calsaza.idl.RoleDuplicateSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
                throw org.calsaza.idl.NotAuthorizedSignalHelper.read(is);
            else
                throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            // Retries with the same Charge and account id.
            addRole(a_role, a_accountid);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Same wire layout as addRole. RoleNotFoundSignal takes the place of RoleDuplicateSignal among
     * the three recognised ids.
     */
    @Override
    public final void updateRole(Charge a_role, String a_accountid)
        throws InvalidSignal, NotAuthorizedSignal, RoleNotFoundSignal
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("updateRole", true);
            org.calsaza.idl.ChargeHelper.write(os, a_role);
            org.calsaza.idl.StringHelper.write(os, a_accountid);
            is = _invoke(os);
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            if(s1.equals("IDL:org/calsaza/idl/InvalidTicketSignal:1.0"))
                throw org.calsaza.idl.InvalidTicketSignalHelper.read(is);
            // Only the not-found id is mapped here. A reply with the duplicate id would become
            // MARSHAL.
            if(s1.equals("IDL:org/calsaza/idl/RoleNotFoundSignal:1.0"))
                throw org.calsaza.idl.RoleNotFoundSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
                throw org.calsaza.idl.NotAuthorizedSignalHelper.read(is);
            else
                throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            updateRole(a_role, a_accountid);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Names a member and a role, in that order, then the account id. The role is identified by
     * this pair of names, not by a Charge value as in addRole and updateRole.
     */
    @Override
    public final void inactivateRole(String a_membername, String a_rolename, String a_accountid)
        throws InvalidSignal, NotAuthorizedSignal, RoleNotFoundSignal
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("inactivateRole", true);
            os.write_string(a_membername);
            // The role name follows the member name. Reversing these two writes would send the
            // role where the server reads a member.
            os.write_string(a_rolename);
            org.calsaza.idl.StringHelper.write(os, a_accountid);
            is = _invoke(os);
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            if(s1.equals("IDL:org/calsaza/idl/InvalidTicketSignal:1.0"))
                throw org.calsaza.idl.InvalidTicketSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/RoleNotFoundSignal:1.0"))
                throw org.calsaza.idl.RoleNotFoundSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
                throw org.calsaza.idl.NotAuthorizedSignalHelper.read(is);
            else
                throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            inactivateRole(a_membername, a_rolename, a_accountid);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Looks up one Charge by member id and role name, written in that order, and decodes it with
     * ChargeHelper. The first parameter is named a_memberid here and a_membername in
     * inactivateRole, but both are written the same way, as a plain string.
     */
    @Override
    public final Charge getRole(String a_memberid, String a_rolename)
        throws InvalidRoleSignal
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("getRole", true);
            os.write_string(a_memberid);
            os.write_string(a_rolename);
            // Storing the stream before ChargeHelper reads it lets finally release it on both
            // success and decode failure.
            Charge charge = org.calsaza.idl.ChargeHelper.read(is = _invoke(os));
            return charge;
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            // Only the InvalidRoleSignal id is mapped. RoleNotFoundSignal, used by updateRole and
            // inactivateRole, would become MARSHAL here.
            if(s1.equals("IDL:org/calsaza/idl/InvalidRoleSignal:1.0"))
                throw org.calsaza.idl.InvalidRoleSignalHelper.read(is);
            else
                throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            return getRole(a_memberid, a_rolename);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Sends query type, match string and the active flag in that order. It returns a Charge array
     * read with ChargeSeqHelper and maps only RoleNotFoundSignal.
     */
    @Override
    public final Charge[] findRoles(String a_querytype, String a_match, boolean a_active)
        throws RoleNotFoundSignal
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("findRoles", true);
            os.write_string(a_querytype);
            os.write_string(a_match);
            // The flag follows the two strings and is written as a single IDL boolean. It must
            // keep this position after the match string.
            os.write_boolean(a_active);
            Charge acharge[] = org.calsaza.idl.ChargeSeqHelper.read(is = _invoke(os));
            // The array is returned as decoded, with no filtering or copying in the stub.
            return acharge;
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            if(s1.equals("IDL:org/calsaza/idl/RoleNotFoundSignal:1.0"))
                throw org.calsaza.idl.RoleNotFoundSignalHelper.read(is);
            else
                throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            // Returns the result of the repeated query with the same three arguments.
            return findRoles(a_querytype, a_match, a_active);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Writes no arguments after _request, so the request carries only the operation name. The
     * reply is decoded by ListingArrayHelper, and the MemberNotFoundSignal id is the only user
     * exception mapped.
     */
    @Override
    public final Listing[] getAllMemberNames()
        throws MemberNotFoundSignal
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("getAllMemberNames", true);
            // The whole reply is one Listing array, so the stream is consumed completely by this
            // single read.
            Listing alisting[] = org.calsaza.idl.ListingArrayHelper.read(is = _invoke(os));
            return alisting;
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            if(s1.equals("IDL:org/calsaza/idl/MemberNotFoundSignal:1.0"))
                throw org.calsaza.idl.MemberNotFoundSignalHelper.read(is);
            else
                throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            // The retry has no arguments to repeat, so it is simply a fresh call.
            return getAllMemberNames();
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Uses the same three-argument query layout as findRoles: query type, match and active flag.
     * The result is a Listing array rather than Charge values, read by ListingArrayHelper.
     */
    @Override
    public final Listing[] findMemberNames(String a_querytype, String a_match, boolean a_active)
        throws MemberNotFoundSignal
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("findMemberNames", true);
            os.write_string(a_querytype);
            os.write_string(a_match);
            // The boolean comes after both strings, as in every query-style operation here.
            os.write_boolean(a_active);
            Listing alisting[] = org.calsaza.idl.ListingArrayHelper.read(is = _invoke(os));
            return alisting;
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            if(s1.equals("IDL:org/calsaza/idl/MemberNotFoundSignal:1.0"))
                throw org.calsaza.idl.MemberNotFoundSignalHelper.read(is);
            else
                throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            // Repeats the query with the same type, match and flag.
            return findMemberNames(a_querytype, a_match, a_active);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Uses the same query layout, but the reply is a plain String array from StringSeqHelper. The
     * declared exception is ProjectSignal, while the id checked is ProjectNotFoundSignal's.
     */
    @Override
    public final String[] findProjectNames(String a_querytype, String a_match, boolean a_active)
        throws ProjectSignal
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("findProjectNames", true);
            os.write_string(a_querytype);
            os.write_string(a_match);
            os.write_boolean(a_active);
            // StringSeqHelper decodes a sequence of strings, so names come back without the extra
            // fields a Listing carries in findMemberNames.
            String as[] = org.calsaza.idl.StringSeqHelper.read(is = _invoke(os));
            return as;
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            if(s1.equals("IDL:org/calsaza/idl/ProjectNotFoundSignal:1.0"))
                throw org.calsaza.idl.ProjectNotFoundSignalHelper.read(is);
            else
                throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            // Returns the repeated query's names.
            return findProjectNames(a_querytype, a_match, a_active);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * The account version of findProjectNames: the same query layout and String array result, with
     * only the AccountNotFoundSignal id mapped.
     */
    @Override
    public final String[] findAccountNames(String a_querytype, String a_match, boolean a_active)
        throws AccountNotFoundSignal
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("findAccountNames", true);
            os.write_string(a_querytype);
            os.write_string(a_match);
            os.write_boolean(a_active);
            String as[] = org.calsaza.idl.StringSeqHelper.read(is = _invoke(os));
            return as;
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            if(s1.equals("IDL:org/calsaza/idl/AccountNotFoundSignal:1.0"))
                throw org.calsaza.idl.AccountNotFoundSignalHelper.read(is);
            else
                throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            // Returns the repeated query's names.
            return findAccountNames(a_querytype, a_match, a_active);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Sends a member name and returns the String array decoded by StringSeqHelper. Two ids are
     * recognised. InvalidMemberSignal is checked first, but since the ids are distinct the order
     * does not change which exception is thrown.
     */
    @Override
    public final String[] getProjects(String a_membername)
        throws NotAuthorizedSignal, InvalidMemberSignal
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("getProjects", true);
            os.write_string(a_membername);
            // The result is read directly from the reply stream, which is also kept in is for
            // release.
            String as[] = org.calsaza.idl.StringSeqHelper.read(is = _invoke(os));
            return as;
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            if(s1.equals("IDL:org/calsaza/idl/InvalidMemberSignal:1.0"))
                throw org.calsaza.idl.InvalidMemberSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
                throw org.calsaza.idl.NotAuthorizedSignalHelper.read(is);
            else
                throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            // Returns the repeated lookup's names.
            return getProjects(a_membername);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Sends a project name and returns a String array. It recognises the InvalidProjectSignal and
     * NotAuthorizedSignal ids and no others.
     */
    @Override
    public final String[] getAccounts(String a_projectname)
        throws InvalidProjectSignal, NotAuthorizedSignal
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("getAccounts", true);
            os.write_string(a_projectname);
            String as[] = org.calsaza.idl.StringSeqHelper.read(is = _invoke(os));
            return as;
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            if(s1.equals("IDL:org/calsaza/idl/InvalidProjectSignal:1.0"))
                throw org.calsaza.idl.InvalidProjectSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
                throw org.calsaza.idl.NotAuthorizedSignalHelper.read(is);
            else
                throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            // Returns the repeated lookup's names.
            return getAccounts(a_projectname);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Sends member, project and account id, all three with write_string. Many other mutating calls
     * here send the account id through StringHelper instead. Four ids are recognised, with the
     * member id checked before the project id.
     */
    @Override
    public final void addMemberToProject(String a_membername, String a_projectname, String a_accountid)
        throws InvalidProjectSignal, NotAuthorizedSignal, InvalidMemberSignal,
               InvalidSignal
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("addMemberToProject", true);
            os.write_string(a_membername);
            os.write_string(a_projectname);
            // The account id is written with write_string here. Changing it to a Helper would
            // change the encoding only if that Helper writes differently.
            os.write_string(a_accountid);
            is = _invoke(os);
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            if(s1.equals("IDL:org/calsaza/idl/InvalidTicketSignal:1.0"))
                throw org.calsaza.idl.InvalidTicketSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/InvalidMemberSignal:1.0"))
                throw org.calsaza.idl.InvalidMemberSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/InvalidProjectSignal:1.0"))
                throw org.calsaza.idl.InvalidProjectSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
                throw org.calsaza.idl.NotAuthorizedSignalHelper.read(is);
            else
                throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            // Retries with the same three names.
            addMemberToProject(a_membername, a_projectname, a_accountid);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Same argument order and same four recognised ids as addMemberToProject. Only the operation
     * name differs on the wire.
     */
    @Override
    public final void removeMemberFromProject(String a_membername, String a_projectname, String a_accountid)
        throws InvalidProjectSignal, NotAuthorizedSignal, InvalidMemberSignal,
               InvalidSignal
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("removeMemberFromProject", true);
            os.write_string(a_membername);
            os.write_string(a_projectname);
            os.write_string(a_accountid);
            is = _invoke(os);
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            if(s1.equals("IDL:org/calsaza/idl/InvalidTicketSignal:1.0"))
                throw org.calsaza.idl.InvalidTicketSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/InvalidMemberSignal:1.0"))
                throw org.calsaza.idl.InvalidMemberSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/InvalidProjectSignal:1.0"))
                throw org.calsaza.idl.InvalidProjectSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
                throw org.calsaza.idl.NotAuthorizedSignalHelper.read(is);
            else
                throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            // Retries with the same three names.
            removeMemberFromProject(a_membername, a_projectname, a_accountid);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Sends old project, member, new project, the start Timestamp and the account id, in that
     * order. The Timestamp is written with TimestampHelper between the strings.
     */
    @Override
    public final void replaceProjectForMember(String a_oldproject, String a_membername, String a_newproject, Timestamp a_start, String a_accountid)
        throws InvalidProjectSignal, NotAuthorizedSignal, InvalidMemberSignal,
               InvalidSignal
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("replaceProjectForMember", true);
            os.write_string(a_oldproject);
            os.write_string(a_membername);
            os.write_string(a_newproject);
            // TimestampHelper encodes the Timestamp between two strings. The server can only find
            // the account id correctly after reading exactly the Timestamp's fields.
            org.calsaza.idl.TimestampHelper.write(os, a_start);
            os.write_string(a_accountid);
            is = _invoke(os);
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            if(s1.equals("IDL:org/calsaza/idl/InvalidTicketSignal:1.0"))
                throw org.calsaza.idl.InvalidTicketSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/InvalidMemberSignal:1.0"))
                throw org.calsaza.idl.InvalidMemberSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/InvalidProjectSignal:1.0"))
                throw org.calsaza.idl.InvalidProjectSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
                throw org.calsaza.idl.NotAuthorizedSignalHelper.read(is);
            else
                throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            // Repeats the replacement with the same five arguments, including the same Timestamp
            // object.
            replaceProjectForMember(a_oldproject, a_membername, a_newproject, a_start, a_accountid);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Sends a member name and the active flag, and returns Relationship values decoded by
     * RelationshipArrayHelper. Only the ProjectNotFoundSignal id becomes a user exception.
     */
    @Override
    public final Relationship[] getProjectInfoForMember(String a_membername, boolean a_active)
        throws ProjectSignal
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("getProjectInfoForMember", true);
            os.write_string(a_membername);
            os.write_boolean(a_active);
            // The same RelationshipArrayHelper decodes the results of the project-for-member,
            // account-for-project, member-for-project and project-for-account queries.
            Relationship aequipment[] = org.calsaza.idl.RelationshipArrayHelper.read(is = _invoke(os));
            return aequipment;
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            if(s1.equals("IDL:org/calsaza/idl/ProjectNotFoundSignal:1.0"))
                throw org.calsaza.idl.ProjectNotFoundSignalHelper.read(is);
            else
                throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            return getProjectInfoForMember(a_membername, a_active);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Sends account name first, then project name, then the account id. replaceAccountForProject
     * uses the reverse order, project before account. The names are positional, so a swap goes
     * unnoticed here.
     */
    @Override
    public final void addProjectToAccount(String a_accountname, String a_projectname, String a_accountid)
        throws InvalidAccountSignal, InvalidProjectSignal, NotAuthorizedSignal,
               InvalidSignal
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("addProjectToAccount", true);
            os.write_string(a_accountname);
            os.write_string(a_projectname);
            os.write_string(a_accountid);
            is = _invoke(os);
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            if(s1.equals("IDL:org/calsaza/idl/InvalidTicketSignal:1.0"))
                throw org.calsaza.idl.InvalidTicketSignalHelper.read(is);
            // The project id is checked before the account id, but only one can match a given
            // reply.
            if(s1.equals("IDL:org/calsaza/idl/InvalidProjectSignal:1.0"))
                throw org.calsaza.idl.InvalidProjectSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/InvalidAccountSignal:1.0"))
                throw org.calsaza.idl.InvalidAccountSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
                throw org.calsaza.idl.NotAuthorizedSignalHelper.read(is);
            else
                throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            // Retries with the same three names.
            addProjectToAccount(a_accountname, a_projectname, a_accountid);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Same argument order and same four recognised ids as addProjectToAccount. Only the operation
     * name changes.
     */
    @Override
    public final void removeProjectFromAccount(String a_accountname, String a_projectname, String a_accountid)
        throws InvalidAccountSignal, InvalidProjectSignal, NotAuthorizedSignal,
               InvalidSignal
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("removeProjectFromAccount", true);
            os.write_string(a_accountname);
            os.write_string(a_projectname);
            os.write_string(a_accountid);
            is = _invoke(os);
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            if(s1.equals("IDL:org/calsaza/idl/InvalidTicketSignal:1.0"))
                throw org.calsaza.idl.InvalidTicketSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/InvalidProjectSignal:1.0"))
                throw org.calsaza.idl.InvalidProjectSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/InvalidAccountSignal:1.0"))
                throw org.calsaza.idl.InvalidAccountSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
                throw org.calsaza.idl.NotAuthorizedSignalHelper.read(is);
            else
                throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            // Retries with the same three names.
            removeProjectFromAccount(a_accountname, a_projectname, a_accountid);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Sends project, old account, new account, a Timestamp and the account id. Its recognised ids
     * are the same four as addProjectToAccount's, checked in the same order.
     */
    @Override
    public final void replaceAccountForProject(String a_projectname, String a_oldaccount, String a_newaccount, Timestamp a_start, String a_accountid)
        throws InvalidAccountSignal, InvalidProjectSignal, NotAuthorizedSignal,
               InvalidSignal
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("replaceAccountForProject", true);
            os.write_string(a_projectname);
            os.write_string(a_oldaccount);
            os.write_string(a_newaccount);
            // As in replaceProjectForMember, the Timestamp sits between the new account name and
            // the account id.
            org.calsaza.idl.TimestampHelper.write(os, a_start);
            os.write_string(a_accountid);
            is = _invoke(os);
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            if(s1.equals("IDL:org/calsaza/idl/InvalidTicketSignal:1.0"))
                throw org.calsaza.idl.InvalidTicketSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/InvalidProjectSignal:1.0"))
                throw org.calsaza.idl.InvalidProjectSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/InvalidAccountSignal:1.0"))
                throw org.calsaza.idl.InvalidAccountSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
                throw org.calsaza.idl.NotAuthorizedSignalHelper.read(is);
            else
                throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            // Repeats the request with all five arguments.
            replaceAccountForProject(a_projectname, a_oldaccount, a_newaccount, a_start, a_accountid);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Sends five strings, all with write_string: member, project, account name, role name and
     * account id. The account name and the account id are separate arguments, so passing one for
     * the other would not be caught by the stub.
     */
    @Override
    public final void addRoleToMember(String a_membername, String a_projectname, String a_accountname, String a_rolename, String a_accountid)
        throws InvalidRoleSignal, NotAuthorizedSignal, InvalidMemberSignal,
               InvalidSignal
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("addRoleToMember", true);
            os.write_string(a_membername);
            os.write_string(a_projectname);
            os.write_string(a_accountname);
            os.write_string(a_rolename);
            os.write_string(a_accountid);
            is = _invoke(os);
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            if(s1.equals("IDL:org/calsaza/idl/InvalidTicketSignal:1.0"))
                throw org.calsaza.idl.InvalidTicketSignalHelper.read(is);
            // InvalidRoleSignal is checked before InvalidMemberSignal. Either one, if matched, is
            // rebuilt by its own Helper.
            if(s1.equals("IDL:org/calsaza/idl/InvalidRoleSignal:1.0"))
                throw org.calsaza.idl.InvalidRoleSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/InvalidMemberSignal:1.0"))
                throw org.calsaza.idl.InvalidMemberSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
                throw org.calsaza.idl.NotAuthorizedSignalHelper.read(is);
            else
                throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            // Retries with all five strings in the same order.
            addRoleToMember(a_membername, a_projectname, a_accountname, a_rolename, a_accountid);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Same five-string layout and same four recognised ids as addRoleToMember. Only the operation
     * name differs.
     */
    @Override
    public final void removeRoleFromMember(String a_membername, String a_projectname, String a_accountname, String a_rolename, String a_accountid)
        throws InvalidRoleSignal, NotAuthorizedSignal, InvalidMemberSignal,
               InvalidSignal
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("removeRoleFromMember", true);
            os.write_string(a_membername);
            os.write_string(a_projectname);
            os.write_string(a_accountname);
            os.write_string(a_rolename);
            os.write_string(a_accountid);
            is = _invoke(os);
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            if(s1.equals("IDL:org/calsaza/idl/InvalidTicketSignal:1.0"))
                throw org.calsaza.idl.InvalidTicketSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/InvalidRoleSignal:1.0"))
                throw org.calsaza.idl.InvalidRoleSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/InvalidMemberSignal:1.0"))
                throw org.calsaza.idl.InvalidMemberSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
                throw org.calsaza.idl.NotAuthorizedSignalHelper.read(is);
            else
                throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            // Retries with all five strings in the same order.
            removeRoleFromMember(a_membername, a_projectname, a_accountname, a_rolename, a_accountid);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Takes a project name and the active flag and returns a Relationship array. Only the
     * AccountNotFoundSignal id is mapped.
     */
    @Override
    public final Relationship[] getAccountInfoForProject(String a_projectname, boolean a_active)
        throws AccountNotFoundSignal
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("getAccountInfoForProject", true);
            os.write_string(a_projectname);
            os.write_boolean(a_active);
            Relationship aequipment[] = org.calsaza.idl.RelationshipArrayHelper.read(is = _invoke(os));
            return aequipment;
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            if(s1.equals("IDL:org/calsaza/idl/AccountNotFoundSignal:1.0"))
                throw org.calsaza.idl.AccountNotFoundSignalHelper.read(is);
            else
                throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            // Returns the repeated query's relationships.
            return getAccountInfoForProject(a_projectname, a_active);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Same request shape as getAccountInfoForProject, but it maps MemberNotFoundSignal instead.
     */
    @Override
    public final Relationship[] getMemberInfoForProject(String a_projectname, boolean a_active)
        throws MemberNotFoundSignal
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("getMemberInfoForProject", true);
            os.write_string(a_projectname);
            os.write_boolean(a_active);
            Relationship aequipment[] = org.calsaza.idl.RelationshipArrayHelper.read(is = _invoke(os));
            return aequipment;
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            if(s1.equals("IDL:org/calsaza/idl/MemberNotFoundSignal:1.0"))
                throw org.calsaza.idl.MemberNotFoundSignalHelper.read(is);
            else
                throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            // Returns the repeated query's relationships.
            return getMemberInfoForProject(a_projectname, a_active);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Sends four strings and a status flag, and decodes Persona values with PersonaSeqHelper. It
     * declares no user exceptions, so every ApplicationException becomes MARSHAL, whatever its id.
     */
    @Override
    public final Persona[] getPersonas(String a_oldproject, String a_oldaccount, String a_member, String a_role, boolean a_status)
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("getPersonas", true);
            os.write_string(a_oldproject);
            os.write_string(a_oldaccount);
            os.write_string(a_member);
            os.write_string(a_role);
            // The flag is the last of five arguments, after the role name.
            os.write_boolean(a_status);
            Persona apersona[] = org.calsaza.idl.PersonaSeqHelper.read(is = _invoke(os));
            return apersona;
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            // No equals checks are made here. The id is used only as the MARSHAL message, so a
            // caller can still read it from the exception text.
            throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            return getPersonas(a_oldproject, a_oldaccount, a_member, a_role, a_status);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Sends old project, new project, a Timestamp and the account id. Three ids are recognised.
     */
    @Override
    public final void replaceProject(String a_oldproject, String a_newproject, Timestamp a_start, String a_accountid)
        throws InvalidProjectSignal, NotAuthorizedSignal, InvalidSignal
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("replaceProject", true);
            os.write_string(a_oldproject);
            os.write_string(a_newproject);
            org.calsaza.idl.TimestampHelper.write(os, a_start);
            os.write_string(a_accountid);
            is = _invoke(os);
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            if(s1.equals("IDL:org/calsaza/idl/InvalidTicketSignal:1.0"))
                throw org.calsaza.idl.InvalidTicketSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/InvalidProjectSignal:1.0"))
                throw org.calsaza.idl.InvalidProjectSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
                throw org.calsaza.idl.NotAuthorizedSignalHelper.read(is);
            else
                throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            // Repeats the replacement with the same four arguments.
            replaceProject(a_oldproject, a_newproject, a_start, a_accountid);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * The account version of replaceProject, with the same argument layout. It maps
     * InvalidAccountSignal where replaceProject maps InvalidProjectSignal.
     */
    @Override
    public final void replaceAccount(String a_oldaccount, String a_newaccount, Timestamp a_start, String a_accountid)
        throws InvalidAccountSignal, NotAuthorizedSignal, InvalidSignal
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("replaceAccount", true);
            os.write_string(a_oldaccount);
            os.write_string(a_newaccount);
            org.calsaza.idl.TimestampHelper.write(os, a_start);
            os.write_string(a_accountid);
            is = _invoke(os);
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            if(s1.equals("IDL:org/calsaza/idl/InvalidTicketSignal:1.0"))
                throw org.calsaza.idl.InvalidTicketSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/InvalidAccountSignal:1.0"))
                throw org.calsaza.idl.InvalidAccountSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
                throw org.calsaza.idl.NotAuthorizedSignalHelper.read(is);
            else
                throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            // Repeats the replacement with the same four arguments.
            replaceAccount(a_oldaccount, a_newaccount, a_start, a_accountid);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Takes an account name and the active flag and returns a Relationship array, mapping only
     * ProjectNotFoundSignal.
     */
    @Override
    public final Relationship[] getProjectInfoForAccount(String a_accountname, boolean a_active)
        throws ProjectSignal
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("getProjectInfoForAccount", true);
            os.write_string(a_accountname);
            os.write_boolean(a_active);
            Relationship aequipment[] = org.calsaza.idl.RelationshipArrayHelper.read(is = _invoke(os));
            return aequipment;
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            if(s1.equals("IDL:org/calsaza/idl/ProjectNotFoundSignal:1.0"))
                throw org.calsaza.idl.ProjectNotFoundSignalHelper.read(is);
            else
                throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            // Returns the repeated query's relationships.
            return getProjectInfoForAccount(a_accountname, a_active);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Sends member and role names and decodes a boolean array with BooleanSeqHelper. No user
     * exceptions are mapped, so any ApplicationException becomes MARSHAL.
     */
    @Override
    public final boolean[] getEquipmentStatusForMember(String a_membername, String a_rolename)
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("getEquipmentStatusForMember", true);
            os.write_string(a_membername);
            os.write_string(a_rolename);
            // The array length is whatever the reply encodes. The stub does not compare it with
            // any other result.
            boolean aflag[] = org.calsaza.idl.BooleanSeqHelper.read(is = _invoke(os));
            return aflag;
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            return getEquipmentStatusForMember(a_membername, a_rolename);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * The third argument is a String array, written with StringSeqHelper between the project name
     * and the account id. Four ids are recognised, with InvalidMemberSignal checked before
     * InvalidRoleSignal.
     */
    @Override
    public final void setMemberQualification(String a_membername, String a_projectname, String a_accountname[], String a_accountid)
        throws InvalidRoleSignal, NotAuthorizedSignal, InvalidMemberSignal,
               InvalidSignal
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("setMemberQualification", true);
            os.write_string(a_membername);
            os.write_string(a_projectname);
            // This is the only operation here that writes a string sequence as an argument. Its
            // element count is part of what the server reads before reaching the account id.
            org.calsaza.idl.StringSeqHelper.write(os, a_accountname);
            os.write_string(a_accountid);
            is = _invoke(os);
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            if(s1.equals("IDL:org/calsaza/idl/InvalidTicketSignal:1.0"))
                throw org.calsaza.idl.InvalidTicketSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/InvalidMemberSignal:1.0"))
                throw org.calsaza.idl.InvalidMemberSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/InvalidRoleSignal:1.0"))
                throw org.calsaza.idl.InvalidRoleSignalHelper.read(is);
            if(s1.equals("IDL:org/calsaza/idl/NotAuthorizedSignal:1.0"))
                throw org.calsaza.idl.NotAuthorizedSignalHelper.read(is);
            else
                throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            // Retries with the same array object, so any change the caller made to it in the
            // meantime would be sent.
            setMemberQualification(a_membername, a_projectname, a_accountname, a_accountid);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Returns the event number that UnsignedLongHelper decodes into a Java long. The declared
     * exception is EventSearchException, while the id checked belongs to InvalidEventNameSignal.
     */
    @Override
    public final long findEventNamed(String a_eventname)
        throws EventSearchException
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("findEventNamed", true);
            os.write_string(a_eventname);
            // The Helper both defines how the number is read and fixes the type returned to the
            // caller.
            long l = org.calsaza.idl.UnsignedLongHelper.read(is = _invoke(os));
            return l;
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            if(s1.equals("IDL:org/calsaza/idl/InvalidEventNameSignal:1.0"))
                throw org.calsaza.idl.InvalidEventNameSignalHelper.read(is);
            else
                throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            // Returns the repeated lookup's number.
            return findEventNamed(a_eventname);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Passing false to _request makes the request oneway. No reply is expected, so the caller gets
     * neither a confirmation nor a user exception from the server. The event payload is an Any,
     * written with write_any after the Timestamp and the event id.
     */
    @Override
    public final void postedEvent(Timestamp a_timestamp, long a_eventid, Any a_eventdata)
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("postedEvent", false);
            org.calsaza.idl.TimestampHelper.write(os, a_timestamp);
            // The event id is written by the same UnsignedLongHelper that findEventNamed uses to
            // read one, so the two use the same encoding.
            org.calsaza.idl.UnsignedLongHelper.write(os, a_eventid);
            os.write_any(a_eventdata);
            is = _invoke(os);
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            // Repeats the post. For a oneway request, each attempt is sent independently.
            postedEvent(a_timestamp, a_eventid, a_eventdata);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Oneway like postedEvent, but sends a batch in one request: the whole Event array is written
     * by EventSeqHelper as a single argument.
     */
    @Override
    public final void postedMultipleEvents(Event a_events[])
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("postedMultipleEvents", false);
            org.calsaza.idl.EventSeqHelper.write(os, a_events);
            is = _invoke(os);
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            // Retries with the same array.
            postedMultipleEvents(a_events);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Same oneway layout as postedEvent: a Timestamp, the id through UnsignedLongHelper, then an
     * Any payload.
     */
    @Override
    public final void postedAlarm(Timestamp a_alarm, long a_alarmid, Any a_data)
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("postedAlarm", false);
            org.calsaza.idl.TimestampHelper.write(os, a_alarm);
            org.calsaza.idl.UnsignedLongHelper.write(os, a_alarmid);
            os.write_any(a_data);
            is = _invoke(os);
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            // Retries with the same three arguments.
            postedAlarm(a_alarm, a_alarmid, a_data);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Sent oneway with only the account id. The call does not wait for the server's outcome, so
     * returning from it does not show that the server acted on the request.
     */
    @Override
    public final void shutdown(String a_accountid)
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("shutdown", false);
            // The account id is the only argument and goes through StringHelper, as in the
            // mutating member and account calls.
            org.calsaza.idl.StringHelper.write(os, a_accountid);
            is = _invoke(os);
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            // Retries with the same account id.
            shutdown(a_accountid);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Reads the owner attribute. The operation name follows the IDL accessor form _get_owner, and
     * the reply holds a single Any read straight from the stream.
     */
    @Override
    public final Any getOwner()
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("_get_owner", true);
            // read_any is called on the reply directly rather than through a Helper, because the
            // attribute type is the generic Any.
            Any any = (is = _invoke(os)).read_any();
            return any;
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            // Returns the owner read by the repeated request.
            return getOwner();
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Writes the owner attribute through the _set_owner operation. Unlike the oneway posts, it
     * asks for a reply, so it waits for the server before returning.
     */
    @Override
    public final void setOwner(Any any)
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("_set_owner", true);
            os.write_any(any);
            is = _invoke(os);
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            // Retries with the same Any value.
            setOwner(any);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Reads the name attribute through _get_name. The reply holds one string.
     */
    @Override
    public final String getName()
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("_get_name", true);
            String s = (is = _invoke(os)).read_string();
            return s;
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            // Returns the name read by the repeated request.
            return getName();
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * An ordinary operation, not an attribute accessor. It sends one string and reads one boolean
     * back.
     */
    @Override
    public final boolean isNamed(String s)
    {
        InputStream is = null;
        try
        {
            OutputStream os = _request("isNamed", true);
            os.write_string(s);
            boolean flag = (is = _invoke(os)).read_boolean();
            return flag;
        }
        catch(ApplicationException applicationexception)
        {
            is = applicationexception.getInputStream();
            String s1 = applicationexception.getId();
            throw new MARSHAL(s1);
        }
        catch(RemarshalException remarshalexception)
        {
            // Returns the repeated call's answer.
            return isNamed(s);
        }
        finally
        {
            _releaseReply(is);
        }
    }

    /**
     * Returns the repository ids this stub reports for the object it represents.
     */
    @Override
    public final String[] _ids()
    {
        // Hands out a copy so that a caller who edits the returned array cannot change the shared
        // static list.
        return (String[])__ids.clone();
    }

    /**
     * Static and shared by every instance of the stub. The first of the five entries is the
     * ResourceManager interface itself, followed by ids under Admin and the package root.
     */
    private static String __ids[] = {
        "IDL:org/calsaza/idl/Resource/ResourceManager:1.0", "IDL:org/calsaza/idl/Admin/Server:1.0", "IDL:org/calsaza/idl/Admin/Agent:1.0", "IDL:org/calsaza/idl/OwnedEntity:1.0", "IDL:org/calsaza/idl/NamedEntity:1.0"
    };
}
