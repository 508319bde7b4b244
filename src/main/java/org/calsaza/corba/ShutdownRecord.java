package org.calsaza.corba;

/**
  The wrapper class for the Shutdown CORBA structure.  It allows the user 
    to create and manipulate the individual records.
*/
public final class ShutdownRecord implements org.calsaza.corba.Adapter
{
    public ShutdownRecord ()
    {
        // clear() leaves the timestamps alone, so both DateValue fields must be created here
        // before toRecord, toString or getAttribute use them.
        clear();
        reportedTime = new org.calsaza.corba.DateValue();
        resolvedTime = new org.calsaza.corba.DateValue();
        data.reported = (org.calsaza.idl.Timestamp) reportedTime.toRecord();
        data.resolved = (org.calsaza.idl.Timestamp) resolvedTime.toRecord();
    }

    /**
     * Null strings keep the empty defaults from clear(). The two timestamps are always rebuilt
     * through DateValue, whatever the record holds.
     */
    public ShutdownRecord ( org.calsaza.idl.Shutdown record )
    {
        clear();
        data.isNull = record.isNull;
        if (record.item != null)
            data.item = record.item;
        if (record.id != null)
            data.id = record.id;
        if (record.lab != null)
            data.lab = record.lab;
        if (record.definition != null)
            data.definition = record.definition;
        if (record.resolution != null)
            data.resolution = record.resolution;
        if (record.defMessage != null)
            data.defMessage = record.defMessage;
        if (record.resMessage != null)
            data.resMessage = record.resMessage;
        if (record.defPointer != null)
            data.defPointer = record.defPointer;
        if (record.resPointer != null)
            data.resPointer = record.resPointer;
        if (record.submitter != null)
            data.submitter = record.submitter;
        if (record.resolver != null)
            data.resolver = record.resolver;
        data.completed = record.completed;
        data.archived = record.archived;

        reportedTime = new org.calsaza.corba.DateValue( record.reported );
        resolvedTime = new org.calsaza.corba.DateValue( record.resolved );

        // data.reported and data.resolved take the DateValue conversion, not the incoming objects,
        // so they match what toRecord produces.
        data.reported = (org.calsaza.idl.Timestamp) reportedTime.toRecord();
        data.resolved = (org.calsaza.idl.Timestamp) resolvedTime.toRecord();
    }

    @Override
    public String getAttribute ( String name )
    {
        if (name.equalsIgnoreCase("item"))
            return( data.item );
        if (name.equalsIgnoreCase("id"))
            return( data.id );
        if (name.equalsIgnoreCase("lab"))
            return( data.lab );

        // First 200 characters only.
        if (name.equalsIgnoreCase("definition"))
        {
            // For a 250-character definition this returns characters 0 to 199, while getDefinition
            // still returns all 250. The same applies to resolution.
            if ( data.definition.length() <= 200 )
                return( data.definition );
            return data.definition.substring( 0, 200 );
        }

        // First 200 characters only.
        if (name.equalsIgnoreCase("resolution"))
        {
            if ( data.resolution.length() <= 200 )
                return( data.resolution );
            return data.resolution.substring( 0, 200 );
        }

        if (name.equalsIgnoreCase("defMessage"))
            return( data.defMessage );
        if (name.equalsIgnoreCase("resMessage"))
            return( data.resMessage );
        if (name.equalsIgnoreCase("defPointer"))
            return( data.defPointer );
        if (name.equalsIgnoreCase("resPointer"))
            return( data.resPointer );
        if (name.equalsIgnoreCase("submitter"))
            return( data.submitter );
        if (name.equalsIgnoreCase("resolver"))
            return( data.resolver );

        if (name.equalsIgnoreCase("completed"))
            return( (new Boolean( data.completed )).toString() );
        if (name.equalsIgnoreCase("archived"))
            return( (new Boolean( data.archived )).toString() );

        if (name.equalsIgnoreCase("reported"))
            return reportedTime.toString();
        if (name.equalsIgnoreCase("resolved"))
            return resolvedTime.toString();

        // An unknown name gives an empty string, not an error.
        return new String();
    }

    @Override
    public void setAttribute ( String name, String value )
    {
        if (value == null)
            throw rethrow( new Exception( "Illegal attempt to set " +
              "attribute to null." ) );

        // isNull is cleared before the name is checked, so even a rejected name leaves the record
        // marked non-null.
        data.isNull = false;
        if (name.equalsIgnoreCase("item"))
        {
            data.item = value;
            return;
        }
        if (name.equalsIgnoreCase("id"))
        {
            data.id = value;
            return;
        }
        if (name.equalsIgnoreCase("lab"))
        {
            data.lab = value;
            return;
        }
        if (name.equalsIgnoreCase("definition"))
        {
            data.definition = value;
            return;
        }
        if (name.equalsIgnoreCase("resolution"))
        {
            data.resolution = value;
            return;
        }
        if (name.equalsIgnoreCase("defMessage"))
        {
            data.defMessage = value;
            return;
        }
        if (name.equalsIgnoreCase("resMessage"))
        {
            data.resMessage = value;
            return;
        }
        if (name.equalsIgnoreCase("defPointer"))
        {
            data.defPointer = value;
            return;
        }
        if (name.equalsIgnoreCase("resPointer"))
        {
            data.resPointer = value;
            return;
        }
        if (name.equalsIgnoreCase("submitter"))
        {
            data.submitter = value;
            return;
        }
        if (name.equalsIgnoreCase("resolver"))
        {
            data.resolver = value;
            return;
        }

        if (name.equalsIgnoreCase("completed"))
        {
            // new Boolean yields true only for "true" in any case. Any other text, including "1",
            // stores false.
            data.completed = (new Boolean( value )).booleanValue();
            return;
        }
        if (name.equalsIgnoreCase("archived"))
        {
            data.archived = (new Boolean( value )).booleanValue();
            return;
        }

        if (name.equalsIgnoreCase("reported"))
        {
            // The DateValue and data.reported are replaced together. Otherwise getAttribute and
            // toRecord would disagree with the stored structure.
            reportedTime = new org.calsaza.corba.DateValue( value );
            data.reported = (org.calsaza.idl.Timestamp) reportedTime.toRecord();
            return;
        }
        if (name.equalsIgnoreCase("resolved"))
        {
            resolvedTime = new org.calsaza.corba.DateValue( value );
            data.resolved = (org.calsaza.idl.Timestamp) resolvedTime.toRecord();
            return;
        }

        throw rethrow( new Exception( "Illegal attribute name." ) );
    }

    @Override
    public Object toRecord ()
    {
        // Timestamps are converted from the DateValue fields here rather than read from
        // data.reported and data.resolved.
        return( new org.calsaza.idl.Shutdown( data.isNull, data.item, data.id, data.lab,
          data.definition, data.resolution, data.defMessage, data.resMessage,
          data.defPointer, data.resPointer,
          (org.calsaza.idl.Timestamp) reportedTime.toRecord(),
          (org.calsaza.idl.Timestamp) resolvedTime.toRecord(),
          data.submitter, data.resolver, data.completed, data.archived ) );
    }

    @Override
    public String toString ()
    {
        if (data.isNull == true)
            return "This Shutdown is NULL.";

        StringBuffer structure = new StringBuffer();
        structure.append( "item: " + data.item + "\n" );
        structure.append( "id: " + data.id + "\n" );
        structure.append( "lab: " + data.lab + "\n" );
        structure.append( "definition: " + data.definition + "\n" );
        structure.append( "resolution: " + data.resolution + "\n" );
        structure.append( "defMessage: " + data.defMessage + "\n" );
        structure.append( "resMessage: " + data.resMessage + "\n" );
        structure.append( "defPointer: " + data.defPointer + "\n" );
        structure.append( "resPointer: " + data.resPointer + "\n" );
        structure.append( "reported: " + reportedTime.toString() + "\n" );
        structure.append( "resolved: " + resolvedTime.toString() + "\n" );
        structure.append( "submitter: " + data.submitter + "\n" );
        structure.append( "resolver: " + data.resolver + "\n" );
        structure.append( "completed: " + (new Boolean( data.completed )).toString() + "\n" );
        structure.append( "archived: " + (new Boolean( data.archived )).toString() + "\n" );
        return (structure.toString());
    }

    /**
     * Converted from the DateValue on each call, not read from data.
     */
    public org.calsaza.idl.Timestamp getReportedTime ()
    {
        return( (org.calsaza.idl.Timestamp) reportedTime.toRecord() );
    }

    public org.calsaza.idl.Timestamp getResolvedTime ()
    {
        return( (org.calsaza.idl.Timestamp) resolvedTime.toRecord() );
    }

    public String getId ()
    {
        return( data.id );
    }

    public String getDefinition ()
    {
        return( data.definition );
    }

    public String getSubmitter ()
    {
        return( data.submitter );
    }

    public String getResolver ()
    {
        return( data.resolver );
    }

    public boolean isCompleted ()
    {
        return( data.completed );
    }

    public String getDefMessage ()
    {
        return( data.defMessage );
    }

    public String getResMessage ()
    {
        return( data.resMessage );
    }

    // Here is where I define the static data members.
    private static String elements[] = { "item", "id", "lab", "definition",
      "resolution", "defMessage", "resMessage", "defPointer", "resPointer",
      "reported", "resolved", "submitter", "resolver", "completed", 
      "archived" };

    private static String types[] = { "String", "String", "String", "String",
      "String", "String", "String", "String", "String", 
      "org.calsaza.idl.Timestamp", "org.calsaza.idl.Timestamp", 
      "String", "String", "boolean", "boolean" };

    // Here are the data members.
    private org.calsaza.idl.Shutdown data = new org.calsaza.idl.Shutdown();
    private org.calsaza.corba.DateValue reportedTime, resolvedTime;

    /**
     * Resets strings and flags only. reportedTime and resolvedTime are left to the constructors.
     */
    private void clear ()
    {
        data.isNull = false;
        data.item = new String();
        data.id = new String();
        data.lab = new String();
        data.definition = new String();
        data.resolution = new String();
        data.defMessage = new String();
        data.resMessage = new String();
        data.defPointer = new String();
        data.resPointer = new String();
        data.submitter = new String();
        data.submitter = new String();
        data.resolver = new String();
        data.completed = false;
        data.archived = false;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow ( Throwable thrown ) throws T
    {
        throw (T) thrown;
    }
}
