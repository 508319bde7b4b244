package org.calsaza.corba;

import org.calsaza.idl.Problem;
import org.calsaza.idl.Shutdown;

/**
 * The wrapper class for the Shutdown CORBA structure. A Shutdown has the fields of a Problem, in
 * the same order, so it is held as a ProblemRecord and turned back into a Shutdown by toRecord.
 */
public final class ShutdownRecord implements org.calsaza.corba.Adapter
{
    private final ProblemRecord record;

    public ShutdownRecord ()
    {
        record = new ProblemRecord();
    }

    public ShutdownRecord ( Shutdown s )
    {
        record = new ProblemRecord( new Problem( s.isNull, s.item, s.id, s.lab, s.definition,
            s.resolution, s.defMessage, s.resMessage, s.defPointer, s.resPointer, s.reported,
            s.resolved, s.submitter, s.resolver, s.completed, s.archived ) );
    }

    public String getAttribute ( String name )
    {
        return record.getAttribute( name );
    }

    public void setAttribute ( String name, String value )
    {
        record.setAttribute( name, value );
    }

    public Object toRecord ()
    {
        Problem p = (Problem) record.toRecord();
        return new Shutdown( p.isNull, p.item, p.id, p.lab, p.definition, p.resolution,
            p.defMessage, p.resMessage, p.defPointer, p.resPointer, p.reported, p.resolved,
            p.submitter, p.resolver, p.completed, p.archived );
    }

    public String getId ()
    {
        return record.getId();
    }
}
