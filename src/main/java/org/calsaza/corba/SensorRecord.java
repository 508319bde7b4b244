/*
 * Wraps the IDL Hardware.SensorInfo struct, which describes a sensor by identity and location
 * strings, a numeric sensor id, units, a measurement range with low and high alarm levels, an
 * active flag, and begin and end dates. Fields are read and written by attribute name as strings,
 * with numbers handled by the standard Integer, Float and Boolean parsers, and toRecord returns a
 * fresh SensorInfo. The two dates are held in DateValue objects, whose timestamps are copied into
 * the struct on each change.
 */
package org.calsaza.corba;

/**
  The wrapper class for the SensorInfo CORBA structure.  It allows the
    user to create and manipulate the individual records.
*/
public final class SensorRecord implements org.calsaza.corba.Adapter
{
    public SensorRecord ()
    {
        clear();
        bdate = new org.calsaza.corba.DateValue();
        // The end date is built from the text "NULL", while the begin date uses the no-argument
        // DateValue.
        edate = new org.calsaza.corba.DateValue("NULL");
        data.bdate = bdate.getTimestamp();
        data.edate = edate.getTimestamp();
    }

    public SensorRecord ( org.calsaza.idl.Hardware.SensorInfo record )
    {
        clear();
        data.isNull = record.isNull;
        // A null incoming string keeps its clear() default; for example, a null name stays "No
        // name assigned". Numbers and the flag are copied directly.
        if (record.id != null)
            data.id = record.id;
        if (record.name != null)
            data.name = record.name;
        if (record.lab != null)
            data.lab = record.lab;
        if (record.type != null)
            data.type = record.type;
        if (record.facility != null)
            data.facility = record.facility;
        if (record.sunspotAddress != null)
            data.sunspotAddress = record.sunspotAddress;
        data.sensorId = record.sensorId;
        if (record.units != null)
            data.units = record.units;
        data.minimum = record.minimum;
        data.maximum = record.maximum;
        data.lowAlarm = record.lowAlarm;
        data.highAlarm = record.highAlarm;
        data.active = record.active;
        // Dates pass through DateValue and come back out with getTimestamp, so the struct's
        // timestamps are whatever DateValue produces from the incoming ones.
        bdate = new org.calsaza.corba.DateValue( record.bdate );
        edate = new org.calsaza.corba.DateValue( record.edate );
        data.bdate = bdate.getTimestamp();
        data.edate = edate.getTimestamp();
    }

    @Override
    public String getAttribute ( String name )
    {
        // Names match ignoring case, and an unknown name returns an empty string; numbers use the
        // standard text forms, so a minimum of 2 gives "2.0".
        if (name.equalsIgnoreCase("id"))
            return( data.id );
        if (name.equalsIgnoreCase("name"))
            return( data.name );
        if (name.equalsIgnoreCase("lab"))
            return( data.lab );
        if (name.equalsIgnoreCase("type"))
            return( data.type );
        if (name.equalsIgnoreCase("facility"))
            return( data.facility );
        if (name.equalsIgnoreCase("sunspotAddress"))
            return( data.sunspotAddress );
        if (name.equalsIgnoreCase("sensorId"))
            return Integer.toString( data.sensorId );
        if (name.equalsIgnoreCase("units"))
            return( data.units );
        if (name.equalsIgnoreCase("minimum"))
            return Float.toString( data.minimum );
        if (name.equalsIgnoreCase("maximum"))
            return Float.toString( data.maximum );
        if (name.equalsIgnoreCase("lowAlarm"))
            return Float.toString( data.lowAlarm );
        if (name.equalsIgnoreCase("highAlarm"))
            return Float.toString( data.highAlarm );
        if (name.equalsIgnoreCase("active"))
            return Boolean.toString( data.active );
        if (name.equalsIgnoreCase("bdate"))
            return bdate.toString();
        if (name.equalsIgnoreCase("edate"))
            return edate.toString();

        return new String();
    }

    /** @throws Exception if the attribute does not exist or value is null */
    @Override
    public void setAttribute ( String name, String value )
    {
        // rethrow raises the checked Exception named in the doc comment without a throws clause;
        // the outer throw satisfies the compiler because rethrow never returns.
        if (value == null)
            throw rethrow( new Exception( "Illegal attempt to set " +
              "attribute to null." ) );

        // isNull is cleared before the name is matched, so an unknown name still clears it before
        // the exception is raised.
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
        if (name.equalsIgnoreCase("lab"))
        {
            data.lab = value;
            return;
        }
        if (name.equalsIgnoreCase("type"))
        {
            data.type = value;
            return;
        }
        if (name.equalsIgnoreCase("facility"))
        {
            data.facility = value;
            return;
        }
        if (name.equalsIgnoreCase("sunspotAddress"))
        {
            data.sunspotAddress = value;
            return;
        }
        if (name.equalsIgnoreCase("sensorId"))
        {
            // Integer.parseInt throws NumberFormatException for text such as "3.0" or "", leaving
            // sensorId unchanged.
            data.sensorId = Integer.parseInt( value );
            return;
        }
        if (name.equalsIgnoreCase("units"))
        {
            data.units = value;
            return;
        }
        if (name.equalsIgnoreCase("minimum"))
        {
            // Float.parseFloat accepts forms such as "1.5", "-2e3" or "NaN"; anything else throws
            // NumberFormatException, and the field keeps its value.
            data.minimum = Float.parseFloat( value );
            return;
        }
        if (name.equalsIgnoreCase("maximum"))
        {
            data.maximum = Float.parseFloat( value );
            return;
        }
        if (name.equalsIgnoreCase("lowAlarm"))
        {
            data.lowAlarm = Float.parseFloat( value );
            return;
        }
        if (name.equalsIgnoreCase("highAlarm"))
        {
            data.highAlarm = Float.parseFloat( value );
            return;
        }
        if (name.equalsIgnoreCase("active"))
        {
            // parseBoolean gives true only for "true" in any case; any other text, including "1",
            // gives false.
            data.active = Boolean.parseBoolean( value );
            return;
        }
        if (name.equalsIgnoreCase("bdate"))
        {
            // Parse the new date first, then copy its timestamp into the struct so that the two
            // stay in step.
            bdate = new org.calsaza.corba.DateValue( value );
            data.bdate = bdate.getTimestamp();
            return;
        }
        if (name.equalsIgnoreCase("edate"))
        {
            edate = new org.calsaza.corba.DateValue( value );
            data.edate = edate.getTimestamp();
            return;
        }

        throw rethrow( new Exception( "Illegal attribute name." ) );
    }

    @Override
    public Object toRecord ()
    {
        // Builds a new SensorInfo on each call, taking the dates from the DateValue objects; the
        // argument order must follow the SensorInfo constructor.
        return( new org.calsaza.idl.Hardware.SensorInfo( 
          data.isNull, data.id, data.name, data.lab, data.type, data.facility,
          data.sunspotAddress, data.sensorId, data.units, data.minimum,
          data.maximum, data.lowAlarm, data.highAlarm, data.active,
          bdate.getTimestamp(), edate.getTimestamp() ));
    }

    @Override
    public String toString ()
    {
        // A null sensor prints one marker line instead of its fields.
        if (data.isNull == true)
            return "This Sensor is NULL.";

        StringBuffer structure = new StringBuffer();
        structure.append( "id: " + data.id + "\n" );
        structure.append( "name: " + data.name + "\n" );
        structure.append( "lab: " + data.lab + "\n" );
        structure.append( "type: " + data.type + "\n" );
        structure.append( "facility: " + data.facility + "\n" );
        structure.append( "sunspotAddress: " + data.sunspotAddress + "\n" );
        structure.append( "sensorId: " + data.sensorId + "\n" );
        structure.append( "units: " + data.units + "\n" );
        structure.append( "minimum: " + data.minimum + "\n" );
        structure.append( "maximum: " + data.maximum + "\n" );
        structure.append( "lowAlarm: " + data.lowAlarm + "\n" );
        structure.append( "highAlarm: " + data.highAlarm + "\n" );
        structure.append( "active: " + data.active + "\n" );
        structure.append( "bdate: " + bdate.toString() + "\n" );
        structure.append( "edate: " + edate.toString() + "\n" );
        return (structure.toString());
    }

    public String getName ()
    {
        return data.name;
    }
    
    public String getUnits ()
    {
        return data.units;
    }

    // Here are the data members.
    private org.calsaza.idl.Hardware.SensorInfo data =
        new org.calsaza.idl.Hardware.SensorInfo();
    
    /**
     * bdate and edate are the source of the dates in getAttribute, toString and toRecord; the
     * struct's copies are refreshed from them on each change.
     */
    private org.calsaza.corba.DateValue bdate;
    private org.calsaza.corba.DateValue edate;

    private void clear ()
    {
        data.isNull = false;
        // The id and name get placeholder text, while the other strings start empty and the
        // numbers and flag start at zero or false.
        data.id = new String( "not assigned" );
        data.name = new String( "No name assigned" );
        data.lab = new String();
        data.type = new String();
        data.facility = new String();
        data.sunspotAddress = new String();
        data.sensorId = 0;
        data.units = new String();
        data.minimum = 0;
        data.maximum = 0;
        data.lowAlarm = 0;
        data.highAlarm = 0;
        data.active = false;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow ( Throwable thrown ) throws T
    {
        // The cast to T is erased at run time, so the exception is thrown unchanged while the
        // caller's compiler sees an unchecked type.
        throw (T) thrown;
    }
}
