/*
 * Wraps the IDL Lot struct so callers can read and write its fields by attribute name as strings,
 * get a fresh Lot from toRecord, and sort or hash lots by id. The begin and end dates live in two
 * DateValue objects, and every change to them is mirrored into the struct's timestamp fields. Both
 * constructors start from clear() defaults. The copying constructor keeps a default wherever an
 * incoming string is null, so no string field is left null by construction.
 */
package org.calsaza.corba;

/**
  The wrapper class for the Lot structure.  It allows the user to create
    and manipulate the individual record structures.
 */
public final class LotRecord implements java.lang.Comparable, org.calsaza.corba.Adapter
{
    public LotRecord ()
    {
        // clear() fills only the plain fields, so the dates must be built separately here.
        clear();
        bdate = new org.calsaza.corba.DateValue();
        edate = new org.calsaza.corba.DateValue();
        data.bdate = (org.calsaza.idl.Timestamp) bdate.toRecord();
        data.edate = (org.calsaza.idl.Timestamp) edate.toRecord();
    }

    public LotRecord ( org.calsaza.idl.Lot record )
    {
        clear();
        data.isNull = record.isNull;
        // Each string is copied only when it is non-null, so a missing field keeps its clear()
        // default; for example, a null id stays "not assigned".
        if (record.id != null)
            data.id = record.id;
        if (record.name != null)
            data.name = record.name;
        if (record.description != null)
            data.description = record.description;
        if (record.creator != null)
            data.creator = record.creator;
        if (record.terminator != null)
            data.terminator = record.terminator;
        data.wafers = record.wafers;
        data.active = record.active;
        bdate = new org.calsaza.corba.DateValue( record.bdate );
        edate = new org.calsaza.corba.DateValue( record.edate );
        data.bdate = (org.calsaza.idl.Timestamp) bdate.toRecord();
        data.edate = (org.calsaza.idl.Timestamp) edate.toRecord();
    }

    @Override
    public String getAttribute ( String name )
    {
        // Names match ignoring case, so "ID" and "id" both return the id; an unknown name yields
        // an empty string rather than an error.
        if (name.equalsIgnoreCase("id"))
            return( data.id );
        if (name.equalsIgnoreCase("name"))
            return( data.name );
        if (name.equalsIgnoreCase("description"))
            return( data.description );
        if (name.equalsIgnoreCase("creator"))
            return( data.creator );
        if (name.equalsIgnoreCase("terminator"))
            return( data.terminator );
        if (name.equalsIgnoreCase("wafers"))
            return( (new Integer( data.wafers )).toString() );
        if (name.equalsIgnoreCase("active"))
            return( (new Boolean( data.active )).toString() );
        if (name.equalsIgnoreCase("bdate"))
            return( bdate.toString() );
        if (name.equalsIgnoreCase("edate"))
            return( edate.toString() );

        return new String();
    }

    @Override
    public void setAttribute ( String name, String value )
    {
        // rethrow lets this method throw a checked Exception although its signature declares none;
        // the leading throw only satisfies the compiler, since rethrow never returns.
        if (value == null)
            throw rethrow( new Exception( "Illegal attempt to set " +
              "attribute to null." ) );

        // The record is marked non-null before the name is checked, so even a call with an unknown
        // name clears isNull before the exception is raised.
        data.isNull = false;
        if (name.equalsIgnoreCase("id"))
        {
            data.id = value;
            return;
        }
        if (name.equalsIgnoreCase("name"))
        {
            data.name = value;
            return;
        }
        if (name.equalsIgnoreCase("description"))
        {
            data.description = value;
            return;
        }
        if (name.equalsIgnoreCase("creator"))
        {
            data.creator = value;
            return;
        }
        if (name.equalsIgnoreCase("terminator"))
        {
            data.terminator = value;
            return;
        }
        if (name.equalsIgnoreCase("wafers"))
        {
            // A non-numeric value such as "12a" throws NumberFormatException and leaves wafers
            // unchanged.
            data.wafers = (new Integer( value )).intValue();
            return;
        }
        if (name.equalsIgnoreCase("active"))
        {
            // Only "true", in any case, gives true; any other text, such as "yes", gives false.
            data.active = (new Boolean( value )).booleanValue();
            return;
        }
        if (name.equalsIgnoreCase("bdate"))
        {
            // Replace the DateValue first, then refresh the struct's timestamp from it so that
            // both stay in step.
            bdate = new org.calsaza.corba.DateValue( value );
            data.bdate = (org.calsaza.idl.Timestamp) bdate.toRecord();
            return;
        }
        if (name.equalsIgnoreCase("edate"))
        {
            edate = new org.calsaza.corba.DateValue( value );
            data.edate = (org.calsaza.idl.Timestamp) edate.toRecord();
            return;
        }

        throw rethrow( new Exception( "Illegal attribute name." ) );
    }

    @Override
    public Object toRecord ()
    {
        // The timestamps are taken from the DateValue objects rather than from the struct.
        return( new org.calsaza.idl.Lot( data.isNull, data.id, data.name, data.description,
          data.creator, data.terminator, data.wafers, data.active,
          (org.calsaza.idl.Timestamp) bdate.toRecord(),
          (org.calsaza.idl.Timestamp) edate.toRecord() ) );
    }

    @Override
    public String toString ()
    {
        if (data.isNull == true)
            return "This Lot is NULL.";

        StringBuffer structure = new StringBuffer();
        structure.append( "id: " + data.id + "\n" );
        structure.append( "name: " + data.name + "\n" );
        structure.append( "description: " + data.description + "\n" );
        structure.append( "creator: " + data.creator + "\n" );
        structure.append( "terminator: " + data.terminator + "\n" );
        structure.append( "wafers: " + data.wafers + "\n" );
        structure.append( "active: " + (new Boolean( data.active )).toString() + "\n" );
        structure.append( "bdate: " + bdate.toString() + "\n" );
        structure.append( "edate: " + edate.toString() + "\n" );
        return (structure.toString());
    }

    @Override
    public boolean equals ( java.lang.Object obj )
    {
        if (!(obj instanceof LotRecord))
            return false;
        LotRecord second = (LotRecord) obj;
        // Equality uses only the id, so two lots with the same id but different names are equal;
        // hashCode hashes the same field to stay consistent with this.
        return( second.data.id.equals( this.data.id ) );
    }

    @Override
    public int hashCode ()
    {
        return( data.id.hashCode() );
    }

    // Returns -1 for objects of other types.
    @Override
    public int compareTo ( java.lang.Object obj )
    {
        if (!(obj instanceof LotRecord))
            return -1;
        LotRecord second = (LotRecord) obj;
        // Lots are ordered by the plain string order of their ids, so "L10" sorts before "L9".
        return( this.data.id.compareTo( second.data.id ) );
    }

    // Here is where I define the static data members.
    private static String elements[] = { "id", "name", "description",
      "creator", "terminator", "wafers", "active", "bdate",
      "edate" };

    /**
     * Parallel to elements: the type at each index belongs to the attribute at the same index; for
     * example, index 5 is wafers, an int.
     */
    private static String types[] = { "String", "String", "String",
      "String", "String", "int", "boolean", "org.calsaza.idl.Timestamp",
      "org.calsaza.idl.Timestamp" };

    // Here are the data members.
    private org.calsaza.idl.Lot data = new org.calsaza.idl.Lot();
    private org.calsaza.corba.DateValue bdate, edate;

    private void clear ()
    {
        data.isNull = false;
        data.id = new String( "not assigned" );
        data.name = new String( "No name assigned" );
        data.description = new String();
        data.creator = new String();
        data.terminator = new String();
        data.wafers = 0;
        data.active = false;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow ( Throwable thrown ) throws T
    {
        // The cast is erased at run time, so the exception is thrown unchanged. The compiler
        // infers T as an unchecked type when nothing else constrains it.
        throw (T) thrown;
    }
}
