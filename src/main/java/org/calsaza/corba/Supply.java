/*
 * Supply wraps a ProblemEntry record so a server can read and write its fields by name, with names
 * matched without regard to case. Each constructor first fills the record with placeholder values
 * through setDefaults, then optionally overlays the non-null fields of an incoming record. The
 * begin and end dates live in two DateValue fields, and the record's own Timestamp copies are
 * rebuilt from them whenever they change. toRecord builds a fresh record from the current state.
 * Equality, hashing and ordering all use the name with its case kept.
 */
package org.calsaza.corba;

import org.calsaza.idl.Timestamp;

/**
 * This adapter allows CORAL implementation objects to pick apart
 * Supply records conveniently. The class maintains the internal
 * structure of a Supply record as well as a separate list of 
 * their names and types. The Calendar will be represented as a
 * Timestamp class in the Supply record. We can conveniently 
 * "set" or "get" attributes of the Supply object by knowing
 * their names.<p>
 * Attribute names are matched without regard to alphabetical case.
 * Getting an attribute that we do not know about returns an empty
 * string; setting one throws an exception.
 */

public final class Supply implements Comparable, Adapter {

   /**
    * Holds every field except the dates' calendar state; its bdate and edate are refreshed from
    * the two DateValue fields by the constructors and setAttribute.
    */
   private org.calsaza.idl.ProblemEntry data;

   /**
    * These DateValue objects, not data.bdate or data.edate, are what getAttribute, toString and
    * toRecord read.
    */
   private DateValue bdate;
   private DateValue edate;
    
   /**
    * Entry i pairs with entry i of knownAttributeTypes (both have 18 entries), e.g. index 12
    * "inStock" pairs with "int" and index 11 "recharge" with "boolean".
    */
   private static String knownAttributeNames[] = {
      "id", "name", "area", "description", "barcode", "infoURL", 
      "unit", "type", "hazard", "location", "lab", "recharge", "inStock", 
      "warningLevel", "reorderLevel", "active", "bdate", "edate"
   }; 
   private static String knownAttributeTypes[] = {
      "String", "String", "String", "String", "String", "String", "String", "String", 
      "String", "String", "String", "boolean", "int", "int", "int", "boolean", 
      "org.calsaza.idl.Timestamp", "org.calsaza.idl.Timestamp"
   }; 
	
    /**
     * setDefaults runs before the dates exist because it never touches bdate or edate.
     */
    public Supply () {
        data = new org.calsaza.idl.ProblemEntry();
        setDefaults();
        
        bdate = new DateValue();
        edate = new DateValue();
		
        data.bdate = (Timestamp) bdate.toRecord();
        data.edate = (Timestamp) edate.toRecord();
    }

    /**
     * The defaults go in first so that any null string in the input keeps its placeholder, e.g. a
     * null hazard leaves "No hazard".
     */
    public Supply (org.calsaza.idl.ProblemEntry inputSupply) {
        data = new org.calsaza.idl.ProblemEntry();
        setDefaults();

        // isNull is taken from the input, overriding the false that setDefaults stored.
        data.isNull = inputSupply.isNull;
        if (inputSupply.id != null)  data.id     = inputSupply.id;
        if (inputSupply.name != null)  data.name     = inputSupply.name;
        if (inputSupply.area != null)  data.area     = inputSupply.area;
        if (inputSupply.description != null)  data.description  	= inputSupply.description;
        if (inputSupply.barcode != null)  data.barcode     = inputSupply.barcode;
        if (inputSupply.infoURL != null)  data.infoURL     = inputSupply.infoURL;
        if (inputSupply.unit != null)  data.unit     = inputSupply.unit;
        if (inputSupply.type != null)  data.type     = inputSupply.type;
        if (inputSupply.hazard != null)  data.hazard     = inputSupply.hazard;
        if (inputSupply.location != null)  data.location     = inputSupply.location;
        if (inputSupply.lab != null)  data.lab     = inputSupply.lab;
		  // The numeric and boolean fields are primitives, so they are copied with no null check.
		  data.recharge = inputSupply.recharge;
        data.inStock = inputSupply.inStock;
		  data.warningLevel = inputSupply.warningLevel;
        data.reorderLevel = inputSupply.reorderLevel;
        data.active     = inputSupply.active;

        // data.bdate and data.edate are set from the new DateValue objects' toRecord results
        // rather than assigned directly from the input.
        bdate = new DateValue ( inputSupply.bdate );
        edate = new DateValue( inputSupply.edate );
		
		  data.bdate = (Timestamp) bdate.toRecord();
        data.edate = (Timestamp) edate.toRecord();
    }
	
    /**
     * Gives id, name and hazard placeholder text, other strings "", recharge true, the three
     * counts 0 and active false.
     */
    private void setDefaults () {
        data.isNull = false;
        data.id = new String( "not assigned" );
        data.name = new String( "No name assigned" );
        data.area = "";
        data.description = "";
        data.barcode = "";
        data.infoURL   = "";
        data.unit = "";
        data.type = "";
        data.hazard = new String ("No hazard" );
        data.location = "";
        data.lab = "";
        data.recharge = true;
        data.inStock     = 0;
        data.warningLevel = 0;
        data.reorderLevel   = 0;
        data.active   = false;  // default startup values
    }
	
    /**
    *  Used by a server to get individual supply attributes
    *  It simply returns a string representation of the
    *  attribute's value or "" if it is not known.
    */
	
    @Override
    public final String getAttribute( String attrName ) {
        // Tests run in order and the first match returns; attrName must not be null because
        // equalsIgnoreCase is called on it, and an unknown name yields "".
        if ( attrName.equalsIgnoreCase( "id" ) ) return data.id;
        if ( attrName.equalsIgnoreCase( "name" ) ) return data.name;
        if ( attrName.equalsIgnoreCase( "area" ) ) return data.area;
        if ( attrName.equalsIgnoreCase( "description" ) ) return data.description;
        if ( attrName.equalsIgnoreCase( "barcode" ) ) return data.barcode;
        if ( attrName.equalsIgnoreCase( "infoURL" ) ) return  data.infoURL;
        if ( attrName.equalsIgnoreCase( "unit" ) ) return data.unit;
        if ( attrName.equalsIgnoreCase( "type" ) ) return data.type;
        if ( attrName.equalsIgnoreCase( "hazard" ) ) return data.hazard;
        if ( attrName.equalsIgnoreCase( "location" ) ) return data.location;
        if ( attrName.equalsIgnoreCase( "lab" ) ) return data.lab;
        // Primitive fields are returned as text, e.g. an inStock of 5 gives "5" and a recharge of
        // true gives "true".
        if ( attrName.equalsIgnoreCase( "recharge" ) ) return (new Boolean(data.recharge)).toString();
        if ( attrName.equalsIgnoreCase( "inStock" ) ) return (new Integer( data.inStock )).toString();
        if ( attrName.equalsIgnoreCase( "warningLevel" ) ) return (new Integer( data.warningLevel )).toString();
        if ( attrName.equalsIgnoreCase( "reorderLevel" ) ) return (new Integer( data.reorderLevel )).toString();
        if ( attrName.equalsIgnoreCase( "active" ) ) return (new Boolean( data.active )).toString();
        if ( attrName.equalsIgnoreCase( "bdate" ) ) return bdate.toString();
        if ( attrName.equalsIgnoreCase( "edate" ) ) return edate.toString();
        return "";
    }
	
    /**
    *  Used by a server to set individual supply attributes
    *  It simply converts the given string argument valueName to
    *  a record value of the correct type if it is a known
    *  attribute. Otherwise, it throws an exception.
    */
	
    @Override
    public final void setAttribute( String attrName, String valueName ) {
        // A null value is rejected before anything changes, so isNull keeps its previous value.
        if ( valueName == null ) {
            throw sneakyThrow(new Exception("Illegal attempt to set attribute to null."));
        }
		
        // isNull is cleared before the name is checked, so a call with an unknown name still
        // leaves the record marked non-null when it throws.
        data.isNull = false;  // since setting an attribute

        if ( attrName.equalsIgnoreCase("id") ) {
            data.id = valueName; 
        } else if ( attrName.equalsIgnoreCase("name") ) {
            data.name = valueName; 
        } else if ( attrName.equalsIgnoreCase("area") ) {
            data.area = valueName; 
        } else if ( attrName.equalsIgnoreCase("description") ) {
            data.description = valueName; 
        } else if ( attrName.equalsIgnoreCase("barcode") ) {
            data.barcode = valueName; 
        } else if ( attrName.equalsIgnoreCase( "infoURL" ) ){ 
            data.infoURL     = valueName; 
        } else if ( attrName.equalsIgnoreCase( "unit" ) ) {
            data.unit     = valueName; 
        } else if ( attrName.equalsIgnoreCase( "type" ) ) {
            data.type     = valueName; 
        } else if ( attrName.equalsIgnoreCase("hazard") ) {
            data.hazard = valueName; 
        } else if ( attrName.equalsIgnoreCase("location") ) {
            data.location = valueName; 
        } else if ( attrName.equalsIgnoreCase("lab") ) {
            data.lab = valueName; 
        } else if ( attrName.equalsIgnoreCase("recharge") ) {
            // Boolean.valueOf yields true only for "true" in any case; any other text, such as
            // "yes", silently becomes false.
            data.recharge = (Boolean.valueOf( valueName )).booleanValue();
        } else if ( attrName.equalsIgnoreCase("inStock") ) {
            // new Integer throws NumberFormatException for text such as "12.5" or ""; there is no
            // range check, so "-3" is stored as -3.
            data.inStock = (new Integer( valueName )).intValue();
        } else if ( attrName.equalsIgnoreCase("warningLevel") ) {
            data.warningLevel = (new Integer( valueName )).intValue();
        } else if ( attrName.equalsIgnoreCase("reorderLevel") ) {
            data.reorderLevel = (new Integer( valueName )).intValue();
        } else if ( attrName.equalsIgnoreCase("active") ) {
            data.active = (Boolean.valueOf( valueName )).booleanValue();
        } else if ( attrName.equalsIgnoreCase("bdate") ) {
            // The string is parsed by the CalendarDate(String) constructor, and the record's
            // Timestamp is rebuilt so both views agree.
            bdate = new DateValue( valueName );
            data.bdate = (Timestamp) bdate.toRecord();
        } else if ( attrName.equalsIgnoreCase("edate") ) {
            edate = new DateValue( valueName );
            data.edate = (Timestamp) edate.toRecord();
        } else {
            // sneakyThrow lets a checked Exception leave a method that declares none, so callers
            // receive a plain java.lang.Exception.
            throw sneakyThrow(new Exception("Illegal attribute name."));
        }
	}
	
    @Override
    public final Object toRecord() {
        // The dates come from bdate and edate rather than data.bdate and data.edate, and every
        // other value is read from data at the time of the call.
        return new org.calsaza.idl.ProblemEntry(	
	        data.isNull, 
			  data.id, data.name, data.area, data.description, data.barcode, data.infoURL, data.unit, data.type, 
			  data.hazard, data.location, data.lab, data.recharge, data.inStock, data.warningLevel, data.reorderLevel, data.active,
			  (Timestamp) bdate.toRecord(), (Timestamp) edate.toRecord()
		);
    }
	
    @Override
    public final String toString() {
        // A null record prints only this message, hiding every field, including values set since.
        if ( data.isNull == true ) {
            return "This Supply is NULL.";
        }
		
        StringBuffer sb = new StringBuffer();
        sb.append( "id: " + data.id + "\n" );
        sb.append( "name: " + data.name + "\n" );
        sb.append( "area: " + data.area + "\n" );
        sb.append( "description: " + data.description + "\n" );
        sb.append( "barcode: " + data.barcode + "\n" );
        sb.append( "infoURL: " + data.infoURL + "\n" );
        sb.append( "unit: " + data.unit + "\n" );
        sb.append("type: " + data.type + "\n" );
        sb.append("hazard: " + data.hazard + "\n" );
        sb.append("location: " + data.location + "\n" );
        sb.append("lab: " + data.lab + "\n" );
        sb.append("recharge: " + (new Boolean( data.recharge )).toString() + "\n" );
        sb.append("inStock: " + data.inStock + "\n" );
        sb.append("warningLevel: " + data.warningLevel + "\n" );
        sb.append("reorderLevel: " + data.reorderLevel + "\n" );
        sb.append("active: " + (new Boolean( data.active )).toString() + "\n" );
        sb.append( "bdate: " + bdate.toString() + "\n" );
        sb.append( "edate: " + edate.toString() + "\n" );
		
        return sb.toString();
    }

    public final String getName() { 
        return data.name; 
    }
    
    public final String getArea() { 
        return data.area; 
    }
    
    public final String getLocation() { 
        return data.location; 
    }
    
    /**
     * Names are compared with case kept, so "Acid" and "acid" are unequal; this matches hashCode,
     * which also hashes the exact name.
     */
    @Override
    public final boolean equals( Object o ) {
        if ( (o instanceof Supply) == false )  {
            return false;
        } else {
            Supply s = (Supply) o;
            return ( s.data.name.equals( this.data.name ) );
        }
    }
    
    @Override
    public final int hashCode() {
        return data.name.hashCode();	
    }
    
    /**
     * Any non-Supply argument, including null, orders as -1; otherwise names use String order, so
     * "Zinc" sorts before "acid" because uppercase letters come first.
     */
    @Override
    public final int compareTo( Object o ) {
        if ( ( o instanceof Supply ) == false )  {
            return -1;
        } else {
            Supply s = (Supply) o;
            return data.name.compareTo( s.data.name );
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws E {
        // The cast to E is erased at run time, so the original Throwable propagates unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (E) thrown;
    }
	
}
