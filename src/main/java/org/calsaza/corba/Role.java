package org.calsaza.corba;

import org.calsaza.idl.Charge;
import org.calsaza.idl.Timestamp;

/**
 * This adapter allows CORAL implementation objects to pick apart
 * Role records conveniently. The class maintains the internal
 * structure of a Role record as well as a separate list of 
 * their names and types. The Calendar type will be 
 * represented as a Timestamp class in the Role record. We can 
 * conveniently "set" or "get" attributes of the Role object by 
 * knowing their names.<p>
 * Attribute names are matched without regard to alphabetical case.
 * Getting an attribute that we do not know about returns an empty
 * string; setting one throws an exception.
 */

public final class Role implements Comparable, Adapter {

   private Charge data;

   private DateValue bdate;
   private DateValue edate;
	
   private String nameKey;      // uppercase copy of name used for equality and ordering

   /**
    * Parallel to knownAttributeTypes: entry i here is named, entry i there gives its type, so both
    * must keep the same length and order.
    */
   private static String knownAttributeNames[] = {
      "name", "description", "type", "active", "bdate", "edate"
   }; 
   private static String knownAttributeTypes[] = {
      "String", "String", "String", "boolean", "org.calsaza.idl.Timestamp", "org.calsaza.idl.Timestamp"
   }; 
	
    /**
     * A new role is active with an empty name, description and type. Its end date is built from
     * the string "NULL", while its begin date uses the no-argument DateValue.
     */
    public Role () {
        data = new Charge();
        nameKey = new String();
        setDefaults();
        
        bdate = new DateValue ();
        edate = new DateValue ( "NULL" );
        data.bdate = (Timestamp) bdate.toRecord();
        data.edate = (Timestamp) edate.toRecord();
    }

    public Role (Charge inputRole) {
        data = new Charge();
        nameKey = new String();
        // setDefaults runs first so a null String in the input keeps its empty default.
        setDefaults();

        data.isNull = inputRole.isNull;
        // nameKey is set only when a name is present. A role read with a null name has an empty
        // key and so equals every other unnamed role.
        if (inputRole.name != null) { 
            data.name   = inputRole.name;
                nameKey     = data.name.toUpperCase();
        }
        if (inputRole.description != null)  data.description     = inputRole.description;
        if (inputRole.type != null)  data.type     = inputRole.type;
        data.active  	    = inputRole.active;

        this.bdate = new DateValue ( inputRole.bdate );
        edate = new DateValue( inputRole.edate );
		
        data.bdate = (Timestamp) this.bdate.toRecord();
        data.edate = (Timestamp) edate.toRecord();
    }
	
    private void setDefaults () {
        data.isNull         = false;
        data.name 		= new String();
        data.description    	= new String();
        data.type      	= new String();
        data.active           = true;
	
        // Reset together with the name so key and name stay in step.
        nameKey         = new String();
    }
	
    /**
    *  Used by a server to get individual role attributes
    *  It simply returns a string representation of the
    *  attribute's value or "" if it is not known.
    */
	
    @Override
    public final String getAttribute( String attrName ) {
        // attrName must not be null, since equalsIgnoreCase is called on it.
        if ( attrName.equalsIgnoreCase( "name") ) return data.name;
        if ( attrName.equalsIgnoreCase( "description") ) return data.description;
        if ( attrName.equalsIgnoreCase( "type") ) return data.type;
        if ( attrName.equalsIgnoreCase( "active") ) return (new Boolean(data.active)).toString();
        if ( attrName.equalsIgnoreCase( "bdate" ) ) return bdate.toString();
        if ( attrName.equalsIgnoreCase( "edate" ) ) return edate.toString();
        return new String();
    }
	
    /**
    * Used by a server to set individual role attributes
    * It simply converts the given string argument valueName to
    * a record value of the correct type if it is a known
    * attribute. Otherwise, it throws an exception.
    */
	
    @Override
    public final void setAttribute( String attrName, String valueName )
    {
        if ( valueName == null ) {
            throw sneakyThrow(new Exception("Illegal attempt to set attribute to null."));
        }
		
        // This is cleared before the name is checked, so a call that throws for an unknown name
        // still leaves the record marked not null.
        data.isNull = false;  // since setting an attribute

        if ( attrName.equalsIgnoreCase("name") ) {
            data.name = valueName; 
	    // nameKey must follow every name change, as equals, hashCode and compareTo read only the
	    // key. Renaming a role already held in a hashed collection changes its hash code.
	    nameKey = data.name.toUpperCase();
        } else if ( attrName.equalsIgnoreCase( "description" ) ) {
            data.description = valueName;
        } else if ( attrName.equalsIgnoreCase( "type" ) ) {
            data.type = valueName; 
        } else if ( attrName.equalsIgnoreCase("active") ) {
            // Only "true" in any case gives true; any other text stores false.
            data.active = (Boolean.valueOf( valueName )).booleanValue();
        } else if ( attrName.equalsIgnoreCase("bdate") ) {
            this.bdate = new DateValue( valueName );
            data.bdate = (Timestamp) this.bdate.toRecord();
        } else if ( attrName.equalsIgnoreCase("edate") ) {
            edate = new DateValue( valueName );
            data.edate = (Timestamp) edate.toRecord();
        } else {
            throw sneakyThrow(new Exception("Illegal attribute name."));
        }
    }
        
    @Override
    public final Object toRecord() {
        // Builds a fresh record, taking the dates from the DateValue fields.
        return new Charge(	
            data.isNull, data.name, data.description, data.type, data.active,
            (Timestamp) bdate.toRecord(), 
            (Timestamp) edate.toRecord()
        );
    }
	
    @Override
    public final String toString() {
		
        if ( data.isNull == true ) {
            return "This Role is NULL.";
        }
		
        StringBuffer sb = new StringBuffer();
        sb.append( "name: " + data.name + "\n");
        sb.append( "description: " + data.description + "\n");
        sb.append( "type: " + data.type + "\n");
        sb.append( "active: " + (new Boolean( data.active )).toString() + "\n" );
        sb.append( "bdate: " + bdate.toString() + "\n" );
        sb.append( "edate: " + edate.toString() + "\n" );
		
        return sb.toString();
    }

    @Override
    public final boolean equals( Object o ) {
        if ( (o instanceof Role) == false )  {
            return false;
        } else {
            Role r = (Role) o;
            // Names are compared through the uppercase key, so "Admin" and "ADMIN" are the same
            // role.
            return ( r.nameKey.equals( this.nameKey ) );
        }
    }

    @Override
    public final int hashCode() {
        return nameKey.hashCode();	
    }

    @Override
    public final int compareTo( Object o ) {
        if ( (o instanceof Role) == false )  {
            return -1;
        } else {
            Role r = (Role) o;
            // Ordered by the uppercase key, consistent with equals.
            return nameKey.compareTo( r.nameKey );
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws E {
        throw (E) thrown;
    }
	
}
