/*
 * Wraps the IDL Listing struct, which holds a person's full, last and first name and an active
 * flag. It gives string access by attribute name and returns a fresh Listing from toRecord. An
 * upper-cased copy of the full name is kept in upperName, and equals, hashCode and compareTo all
 * use it, so every path that changes the name must refresh upperName as well.
 */
package org.calsaza.corba;

/**
  The wrapper class for the Listing structure.  It allows the user to
    create and manipulate the individual records.
*/
public final class PersonName implements java.lang.Comparable, org.calsaza.corba.Adapter
{
    public PersonName ()
    {
        clear();
    }

    public PersonName( org.calsaza.idl.Listing record )
    {
        clear();
        data.isNull = record.isNull;
        if (record.name != null)
        {
            data.name = record.name;
            upperName = data.name.toUpperCase();
        }
        if (record.lastName != null)
            data.lastName = record.lastName;
        if (record.firstName != null)
            data.firstName = record.firstName;
        data.active = record.active;
    }

    @Override
    public String getAttribute ( String name )
    {
        if (name.equalsIgnoreCase("name"))
            return( data.name );
        if (name.equalsIgnoreCase("lastName"))
            return( data.lastName );
        if (name.equalsIgnoreCase("firstName"))
            return( data.firstName );
        if (name.equalsIgnoreCase("active"))
            return( (new Boolean( data.active )).toString() );

        return new String();
    }

    @Override
    public void setAttribute ( String name, String value )
    {
        if (value == null)
            throw rethrow( new Exception( "Illegal attempt to set " +
              "attribute to null." ) );

        // isNull is cleared before the name is matched, so an unknown name still clears it before
        // the exception is raised.
        data.isNull = false;
        if (name.equalsIgnoreCase("name"))
        {
            data.name = value;
            // Keeping upperName in step means "ann smith" and "Ann Smith" compare equal, whichever
            // one is set.
            upperName = data.name.toUpperCase();
            return;
        }
        if (name.equalsIgnoreCase("lastName"))
        {
            data.lastName = value;
            return;
        }
        if (name.equalsIgnoreCase("firstName"))
        {
            data.firstName = value;
            return;
        }
        if (name.equalsIgnoreCase("active"))
        {
            // Only "true", in any case, yields true; any other text yields false.
            data.active = (new Boolean( value )).booleanValue();
            return;
        }

        throw rethrow( new Exception( "Illegal attribute name." ) );
    }

    @Override
    public Object toRecord ()
    {
        return( new org.calsaza.idl.Listing( data.isNull, data.name, 
          data.lastName, data.firstName, data.active ) );
    }

    @Override
    public String toString ()
    {
        if (data.isNull == true)
            return "This Name is NULL.";

        StringBuffer structure = new StringBuffer();
        structure.append( "name: " + data.name + "\n" );
        structure.append( "lastName: " + data.lastName + "\n" );
        structure.append( "firstName: " + data.firstName + "\n" );
        structure.append( "active: " + (new Boolean( data.active )).toString() + "\n" );
        return (structure.toString());
    }

    public String getName ()
    {
        return( data.name );
    }

    public String getFirstName ()
    {
        return( data.firstName );
    }

    public String getLastName ()
    {
        return( data.lastName );
    }

    @Override
    public boolean equals ( java.lang.Object obj )
    {
        if (!(obj instanceof PersonName))
            return false;
        PersonName second = (PersonName) obj;
        // Comparison uses only the upper-cased full name, so the last name, first name and active
        // flag do not affect equality or hashing.
        return( second.upperName.equals( this.upperName ) );
    }

    @Override
    public int hashCode ()
    {
        return( upperName.hashCode() );
    }

    // Returns -1 for objects of other types.
    @Override
    public int compareTo ( java.lang.Object obj )
    {
        if (!(obj instanceof PersonName))
            return -1;
        PersonName second = (PersonName) obj;
        // Sorting follows the string order of the upper-cased full name; for example, "ADAMS"
        // comes before "BAKER" whatever case was originally given.
        return( this.upperName.compareTo( second.upperName ) );
    }

    // Here is where I define the static data members.
    private static String elements[] = { "name", "lastName", "firstName", "active" };
    /**
     * Parallel to elements: each entry names the type of the attribute at the same index.
     */
    private static String types[] = { "String", "String", "String", "boolean" };

    // Here are the data members.
    private org.calsaza.idl.Listing data = new org.calsaza.idl.Listing();
    private String upperName = new String();

    private void clear ()
    {
        data.isNull = false;
        data.name = new String();
        data.lastName = new String();
        data.firstName = new String();
        data.active = false;
        // upperName is reset together with the name, so two fresh objects compare equal.
        upperName = new String();
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow ( Throwable thrown ) throws T
    {
        // The cast to the type parameter is erased at run time, so the exception is thrown as it
        // is while the compiler treats it as unchecked.
        throw (T) thrown;
    }
}
