package org.calsaza.runtime.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.calsaza.runtime.client.computed.ComputedResult;
import org.calsaza.runtime.client.computed.ComputedValueState;
import org.calsaza.runtime.xml.Element;
import org.calsaza.util.Log;

/**
 * A map of result values that can be used to evaluate selection criteria against
 * run data.
 */
public final class ResultIndex
{
	// Holds a list of values for each key
	private HashMap values = new HashMap();
	
	/**
	 * Creates an instance of the ResultIndex class.  This default constructor
	 * does nothing.
	 */
	public ResultIndex()
	{
		// default constructor - does nothing
	}
	
	/**
	 * Removes all contents from the result index.
	 */
	public final void clear()
	{
		values.clear();
	}
	
	/**
	 * Adds the given element to the current result index.
	 * 
	 * @param key The lookup key for this element.
	 * @param element The element to be added to the result index.
	 */
	public final void addElement( String key, Element element )
	{
		// Each key holds a list, so adding under an existing key appends to its values and never
		// replaces them.
		ArrayList list = (ArrayList)values.get( key );		
		if ( list == null )
		{
			list = new ArrayList();
			values.put( key, list );
		}
		list.add( element );
	}
	
	/**
	 * Adds the given value to the current result index.  The value will
	 * be stored as the string value of a new Element.
	 * 
	 * @param key The lookup key for this value.
	 * @param value The actual value to store.
	 */
	public final void addValue( String key, double value )
	{
		Element element = new Element();
		// Stored as Double.toString text so that a FLOAT criterion in matches() can parse it back
		// with Double.parseDouble.
		element.setStringValue( Double.toString(value) );
		addElement(key, element);
	}
	
	/**
	 * Adds the numbers of the given computed value under a lookup key.
	 * 
	 * @param key The key to use in looking up the numbers.
	 * @param computedValue The computed value whose numbers are added.
	 */
	public final void addValues( String key, ComputedValueState computedValue )
	{
		ComputedResult result = computedValue.getResult();
		
		double[] numbers = result.getNumbers();
		// A result without numbers adds nothing, and an empty array also adds nothing.
		if (numbers==null)
		{
			return;
		}
		
		for (int i=0; i<numbers.length; i++)
		{
			addValue( key, numbers[i] );
		}
	}
	
	/**
	 * Returns whether or not this index is empty.
	 * 
	 * @return True if the index does not contain any values, false otherwise.
	 */
	public final boolean isEmpty()
	{
		return values.isEmpty();
	}

	
	/**
	 * Returns whether or not this ResultIndex matches the given selection criterion.
	 * If no results have been stored with the given key, the criterion will be
	 * considered a match (e.g. true will be returned).
	 * 
	 * @param key The lookup key of the values to check.
	 * @param criterion The criterion describing some matching rules.
	 * 
	 * @return
	 * 		True if the criterion matches the result index values, false otherwise.
	 */
	public final boolean matches( String key, SelectionCriterion criterion )
	{		
		// Retrieve results for the criterion key
		ArrayList entries = (ArrayList)values.get( key );
		// A key with no stored values never filters anything out, so the criterion passes.
		if ( entries == null || entries.isEmpty() )
		{
			// Object has not been previously stored, consider this a successful match
			return true;
		}
		
		// Parameter 0 is used by every field type; FLOAT and INT also read parameter 1 as the
		// upper bound.
		Element param1 = criterion.getElement(0);
		try
		{
			FieldType criterionType = criterion.getFieldType();
			switch ( criterionType )
			{
				case FLOAT:
					
					// Check each value in the criterion.  If the value is within
					// range of any value in the selection criterion, return true.
					double fp_p_lower = Double.parseDouble( param1.getStringValue() );
					double fp_p_upper = Double.parseDouble( criterion.getElement(1).getStringValue() );
					Iterator iter = entries.iterator();
					while ( iter.hasNext() )
					{
						Element element = (Element)iter.next();
						double fp_value = Double.parseDouble( element.getStringValue() );
						// Both bounds are inclusive: with bounds 1.0 and 2.0, a value of 2.0
						// matches. If the lower bound exceeds the upper, no value can match.
						if ( fp_value >= fp_p_lower && fp_value <= fp_p_upper )
						{
							return true;
						}
					}
					break;
					
				case INT:
					
					// Check each value in the criterion.  If the value is within
					// range of any value in the selection criterion, return true.
					int i_p_lower = param1.getIntValue();
					int i_p_upper = criterion.getElement(1).getIntValue();
					Iterator iter2 = entries.iterator();
					while ( iter2.hasNext() )
					{
						Element element = (Element)iter2.next();
						int i_value = element.getIntValue();
						if ( i_value >= i_p_lower && i_value <= i_p_upper )
						{
							return true;
						}
					}
					break;
					
				case STRING:
					
					// Do a regular expression comparison for every value.
					// If any of the values match this criterion, return true.
					Pattern pattern = Pattern.compile( param1.getStringValue() );
					Iterator iter3 = entries.iterator();
					Matcher matcher = null;				
					while ( iter3.hasNext() )
					{
						Element element = (Element)iter3.next();
						matcher = pattern.matcher( element.getStringValue() );
						if ( matcher.matches() )
						{
							return true;
						}
					}
					break;
					
				case CHOICE:
					
					// Compare the actual values.  Case is taken into account.
					// The comparison is made against string values.
					String s1 = param1.getStringValue();
					Iterator iter4 = entries.iterator();
					while ( iter4.hasNext() )
					{
						Element element = (Element)iter4.next();
						String s2 = element.getStringValue();
						if ( s2.equals( s1 ) )
						{
							return true;
						}
					}
					break;
					
				case BOOLEAN:
					
					// Just do a raw equality comparison with the boolean value
					boolean b1 = param1.getBooleanValue();
					Iterator iter5 = entries.iterator();
					while ( iter5.hasNext() )
					{
						Element element = (Element)iter5.next();
						if ( element.getBooleanValue() == b1 )
						{
							return true;
						}
					}
					break;
					
				// A field type without a case here always fails the criterion.
				default:
					
					// Unexpected field type, return that it does not match
					return false;
			}
		}
		catch ( Exception ex )
		{
			// Any failure, such as an unparsable number, a bad regular expression or a missing
			// parameter, is logged and the criterion counts as a match, so it never excludes a
			// run.
			Log.warn( "An error occurred processing the selection criterion: " + key + ".  Ignoring this criterion." );
			Log.warn( ex.getMessage() );
			return true;
		}
		
		// If we got this far, none of the values matched this criterion
		return false;
	}
}
