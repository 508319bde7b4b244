package org.calsaza.corba;

import org.calsaza.idl.Timestamp;

/**
 * This adapter allows CORAL implementation objects to pick apart
 * Project records conveniently. The class maintains the internal
 * structure of a Project record as well as a separate list of 
 * their names and types. The Calendar will be represented as a
 * Timestamp class in the Project record. We can conveniently 
 * "set" or "get" attributes of the Project object by knowing
 * their names.<p>
 * Attribute names are matched without regard to alphabetical case.
 * Getting an attribute that we do not know about returns an empty
 * string; setting one throws an exception.
 */

public final class Project implements Comparable, Adapter {

   /**
    * Holds the record that getAttribute, setAttribute, toRecord and toString read and write.
    */
   private org.calsaza.idl.Project data;

   private DateValue bdate;
   private DateValue edate;

   private String nameKey;    // uppercase copy of name used for equality and ordering
	
   /**
    * Parallel to knownAttributeTypes: entry i here is named, entry i there gives its type, so both
    * must keep the same length and order.
    */
   private static String knownAttributeNames[] = {
      "name", "description", "nickname", "type", "discipline", 
      "pi", "account", "active", "bdate", "edate"
   }; 
   private static String knownAttributeTypes[] = {
      "String", "String", "String", "String", "String", "String", "String", 
      "boolean", "org.calsaza.idl.Timestamp", "org.calsaza.idl.Timestamp"
   }; 
	
    /**
     * A new project is inactive, with every text field empty and an empty nameKey.
     */
    public Project () {
        data = new org.calsaza.idl.Project();
        nameKey = new String();
        setDefaults();
        
        bdate = new DateValue();
        edate = new DateValue();
		
        data.bdate = (Timestamp) bdate.toRecord();
        data.edate = (Timestamp) edate.toRecord();
    }

    public Project (org.calsaza.idl.Project inputProject) {
        data = new org.calsaza.idl.Project();
        nameKey = new String();
        // setDefaults runs first so any null String in the input keeps its empty default instead
        // of being copied as null.
        setDefaults();

        data.isNull = inputProject.isNull;
        // nameKey is refreshed only when a name is present. A project read with a null name keeps
        // an empty key and equals every other unnamed project.
        if (inputProject.name != null)  {
            data.name     = inputProject.name;
            nameKey     = data.name.toUpperCase();
        }
        if (inputProject.description != null)  data.description     = inputProject.description;
        if (inputProject.nickname != null)  data.nickname     = inputProject.nickname;
        if (inputProject.type != null)  data.type  	= inputProject.type;
        if (inputProject.discipline != null)  data.discipline     = inputProject.discipline;
        if (inputProject.pi != null)  data.pi     = inputProject.pi;
        if (inputProject.account != null)  data.account     = inputProject.account;
        data.active     = inputProject.active;

        // The dates are wrapped first, and the record then holds the Timestamp made from each
        // DateValue.
        bdate = new DateValue ( inputProject.bdate );
        edate = new DateValue( inputProject.edate );
		
		  data.bdate = (Timestamp) bdate.toRecord();
        data.edate = (Timestamp) edate.toRecord();
    }
	
    private void setDefaults () {
        data.isNull         = false;
        data.name 	= new String();
        data.description 	= new String();
        data.nickname        = new String();
        data.type      	= new String();
        data.discipline  	= new String();
        data.pi     = new String();
        data.account    = new String();
        data.active           = false;
	
        // Reset together with the name so key and name stay in step.
        nameKey         = new String();
    }
	
    /**
    *  Used by a server to get individual project attributes
    *  It simply returns a string representation of the
    *  attribute's value or "" if it is not known.
    */
	
    @Override
    public final String getAttribute( String attrName ) {
        // attrName must not be null, since equalsIgnoreCase is called on it. Names match ignoring
        // case, so "PI" reads pi.
        if ( attrName.equalsIgnoreCase( "name" ) ) return data.name;
        if ( attrName.equalsIgnoreCase( "description" ) ) return data.description;
        if ( attrName.equalsIgnoreCase( "nickname" ) ) return data.nickname;
        if ( attrName.equalsIgnoreCase( "type" ) ) return data.type;
        if ( attrName.equalsIgnoreCase( "discipline" ) ) return data.discipline;
        if ( attrName.equalsIgnoreCase( "pi" ) ) return data.pi;
        if ( attrName.equalsIgnoreCase( "account" ) ) return data.account;
        if ( attrName.equalsIgnoreCase( "active" ) ) return (new Boolean( data.active)).toString();
        if ( attrName.equalsIgnoreCase( "bdate" ) ) return bdate.toString();
        if ( attrName.equalsIgnoreCase( "edate" ) ) return edate.toString();
        return new String();
    }
	
    /**
    *  Used by a server to set individual project attributes
    *  It simply converts the given string argument valueName to
    *  a record value of the correct type if it is a known
    *  attribute. Otherwise, it throws an exception.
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
			// nameKey must follow every name change, as equals, hashCode and compareTo read only
			// the key. Renaming a project already held in a hashed collection changes its hash
			// code.
			nameKey = data.name.toUpperCase();
        } else if ( attrName.equalsIgnoreCase( "description" ) ) {
            data.description = valueName; 
        } else if ( attrName.equalsIgnoreCase( "nickname" ) ) {
            data.nickname = valueName; 
        } else if ( attrName.equalsIgnoreCase( "type" ) ) {
            data.type = valueName; 
        } else if ( attrName.equalsIgnoreCase( "discipline" ) ) {
            data.discipline = valueName; 
        } else if ( attrName.equalsIgnoreCase( "pi" ) ) { 
            data.pi = valueName; 
        } else if ( attrName.equalsIgnoreCase( "account" ) ) {
            data.account = valueName; 
        } else if ( attrName.equalsIgnoreCase("active") ) {
            // Only "true" in any case gives true; any other text stores false.
            data.active = (Boolean.valueOf( valueName )).booleanValue();
        } else if ( attrName.equalsIgnoreCase("bdate") ) {
            // The DateValue and the record field are replaced together so every view of the date
            // agrees.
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
        return new org.calsaza.idl.Project(	
                data.isNull, 
                data.name, data.description, data.nickname, data.type, data.discipline, data.pi, data.account, data.active, 
                (Timestamp) bdate.toRecord(), (Timestamp) edate.toRecord()
        );
    }
	
    @Override
    public final String toString() {
        // A null record prints only this marker and none of its fields.
        if ( data.isNull == true ) {
            return "This Project is NULL.";
        }
		
        StringBuffer sb = new StringBuffer();
        sb.append( "name: " + data.name + "\n" );
        sb.append( "description: " + data.description + "\n" );
        sb.append( "nickname: " + data.nickname + "\n" );
        sb.append( "type: " + data.type + "\n" );
        sb.append( "discipline: " + data.discipline + "\n" );
        sb.append( "pi: " + data.pi + "\n" );
        sb.append( "account: " + data.account + "\n" );
        sb.append( "active: " + (new Boolean( data.active )).toString() + "\n" );
        sb.append( "bdate: " + bdate.toString() + "\n" );
        sb.append( "edate: " + edate.toString() + "\n" );
		
        return sb.toString();
    }

    /**
     * Reads the record flag, which is false unless it was copied in or set through setAttribute.
     */
    public final boolean isActive() {
        return data.active;
    }
	    
    @Override
    public final boolean equals( Object o ) {
        if ( (o instanceof Project) == false )  {
            return false;
        } else {
            Project p = (Project) o;
            // Equality uses the uppercase key, so "Alpha" and "ALPHA" are the same project.
            return ( p.nameKey.equals(this.nameKey) );
        }
    }
    
    @Override
    public final int hashCode() {
        return nameKey.hashCode();	
    }
    
    @Override
    public final int compareTo( Object o ) {
        if ( (o instanceof Project) == false )  {
            return -1;
        } else {
            Project p = (Project) o;
            // Ordered by the uppercase key, consistent with equals, so "beta" sorts before
            // "GAMMA".
            return nameKey.compareTo( p.nameKey );
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws E {
        // E is inferred as RuntimeException at each call, so a checked Exception leaves
        // setAttribute without a throws clause. The return type lets callers write throw
        // sneakyThrow(...), though it never returns.
        throw (E) thrown;
    }
	
}
