package org.calsaza.corba;

import java.util.Calendar;

import org.calsaza.idl.Timestamp;
import org.calsaza.util.CalendarDate;

/** 
 * The DateValue class is a type value for accessing
 * the calendar fields of a date. It handles the
 * setting and retrieving of date attributes.
 */

public final class DateValue extends CalendarDate implements Adapter {

   /**
    * Parallel to knownAttributeTypes, entry by entry.
    */
   private static String knownAttributeNames[] = {
      "year", "month", "day", "hour", "minute", "second", "millisecond"
   }; 
   private static String knownAttributeTypes[] = {
      "short", "short", "short", "short", "short", "short", "short"
   }; 

    public DateValue () {
		super();
    }
    
    /**
     * Each constructor passes its argument straight to CalendarDate, which holds the date fields
     * and isNull.
     */
    public DateValue ( Timestamp inputDate ) {
		super( inputDate );
    }
    
    public DateValue ( CalendarDate inputDate ) {
		super( inputDate );
    }
				
    public DateValue ( String inputDate ) {
		super( inputDate );
    }

	/**
	* Used by a server to get individual date attributes
	* It simply returns a string representation of the
	* attribute's value or "" if it is not known.
    */

    @Override
    public final String getAttribute( String attrName ) {
            
        // attrName must not be null. Month is reported as 1 to 12 although Calendar.MONTH counts
        // from 0, so a March date reads "3". Hour is HOUR_OF_DAY, so 2:05 pm reads "14".
        if ( attrName.equalsIgnoreCase( "year") ) 
            return Integer.toString( get(Calendar.YEAR) );
        if ( attrName.equalsIgnoreCase( "month") ) 
            return Integer.toString( get(Calendar.MONTH) + 1 );
        if ( attrName.equalsIgnoreCase( "day") ) 
            return Integer.toString( get(Calendar.DATE) );
        if ( attrName.equalsIgnoreCase( "hour" ) ) 
            return Integer.toString( get(Calendar.HOUR_OF_DAY) );
        if ( attrName.equalsIgnoreCase( "minute" ) ) 
            return Integer.toString( get(Calendar.MINUTE) );
        if ( attrName.equalsIgnoreCase( "second" ) ) 
            return Integer.toString( get(Calendar.SECOND) );
	if ( attrName.equalsIgnoreCase( "millisecond" ) )
	    return Integer.toString( get(Calendar.MILLISECOND) );
        return new String();
    }
    
	/**
	* Used by a server to set individual attributes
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

        // isNull is cleared before parsing, so it stays false even if the call then throws. Each
        // value goes through new Integer, so non-numeric text throws NumberFormatException. Month
        // takes 1 to 12 and stores one less, so "3" sets Calendar.MONTH to 2, matching what
        // getAttribute returns.
        isNull = false;  // since setting an attribute

        // In the following attribute sets, valueName is parsed as an integer.

        if ( attrName.equalsIgnoreCase( "year" ) ) 
            set( Calendar.YEAR, (new Integer(valueName)).intValue());
        else if ( attrName.equalsIgnoreCase( "month" ) ) 
            set( Calendar.MONTH, ( (new Integer(valueName)).intValue() - 1 ) );
        else if ( attrName.equalsIgnoreCase( "day" ) ) 
            set( Calendar.DATE, (new Integer(valueName)).intValue());
        else if ( attrName.equalsIgnoreCase( "hour" ) ) 
            set( Calendar.HOUR_OF_DAY, (new Integer(valueName)).intValue());
        else if ( attrName.equalsIgnoreCase( "minute" ) ) 
            set( Calendar.MINUTE, (new Integer(valueName)).intValue());
        else if ( attrName.equalsIgnoreCase( "second" ) ) 
            set( Calendar.SECOND, (new Integer(valueName)).intValue());
        else if ( attrName.equalsIgnoreCase( "millisecond" ) )
	        set( Calendar.MILLISECOND, (new Integer(valueName)).intValue());
	else {
            throw sneakyThrow(new Exception("Illegal attribute name."));
        }
    }
	
    @Override
    public final Object toRecord() {
        // Gives the Timestamp form that the record classes store.
        return toTimestamp();
    }
	
    @Override
    public final String toString() {
        // The record classes use this string for their bdate and edate attributes and in their
        // toString output.
        return super.toDateString();
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws E {
        throw (E) thrown;
    }
    
}
