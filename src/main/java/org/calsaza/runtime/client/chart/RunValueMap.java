package org.calsaza.runtime.client.chart;

import java.util.HashMap;
import java.util.Set;

import org.calsaza.runtime.client.FieldType;
import org.calsaza.runtime.client.computed.ComputedResult;
import org.calsaza.runtime.client.computed.ComputedValueState;
import org.calsaza.runtime.xml.Element;

/**
 * Defines a map container to hold the value of each data variable of a run.
 */
public final class RunValueMap
{
    // Holds the string value for each data variable name
    private HashMap values = new HashMap();

    /**
     * Creates and returns a new instance of the RunValueMap class.
     */
    public RunValueMap()
    {
        super();
    }

    /**
     * Removes all contents from this map container.
     */
    public final void clear()
    {
        values.clear();
    }

    /**
     * Adds the given element to the map container.
     * 
     * @param key
     *            The name of the data variable for this value.
     * @param element
     *            The element to be added to the map container.
     * @param type
     *            The field type used to read the element's value.
     */
    public final void putValue(String key, Element element, FieldType type)
    {
        // Parse the value into a string based on the type of the field
        String value = null;
        // Every type is stored as text. INT values are normalized through getIntValue, and BOOLEAN
        // values become "true" or "false".
        switch (type)
        {
            case FLOAT:
                value = element.getStringValue();
                break;
            case INT:
                value = Integer.toString(element.getIntValue());
                break;
            case STRING:
                value = element.getStringValue();
                break;
            case CHOICE:
                value = element.getStringValue();
                break;
            case BOOLEAN:
                value = String.valueOf(element.getBooleanValue());
                break;
            // For an unknown type nothing is stored, and any earlier value under the key stays.
            default:
                // do nothing if field is of unknown type
                return;
        }

        // Store the value in the underlying hashmap
        values.put(key, value);
    }
    
    /**
     * Returns the data variable names.
     */
    public final Set keys()
    {
        // This is the map's live key view, so it reflects later puts and clears.
        return values.keySet();
    }
    
    /**
     * Returns the value of the given data variable.
     */
    public final String getValue(String key)
    {
        return (String)values.get(key);
    }

    /**
     * Adds the given computed value under a lookup key, or under its own
     * names if the result has any.
     * 
     * @param key
     *            The key to use when the result has no names.
     * @param computedValue
     *            The computed value whose numbers are stored.
     */
    public final void putComputed(String key, ComputedValueState computedValue)
    {
        ComputedResult result = computedValue.getResult();
        double[] numbers = result.getNumbers();
        // A result with no numbers stores nothing.
        if (numbers == null || numbers.length==0)
        {
            return;
        }

        String[] names = result.getStrings();
        if( names==null )
        {
	        // When the result has no names, only the first number is kept, under the given key.
	        values.put(key, Double.toString(numbers[0]));
        }
        else
        {
        	// Each name takes the number at the same index. Names must not outnumber numbers, and
        	// any extra numbers are dropped.
        	for (int i = 0; i < names.length; i++)
	        {
	            values.put(names[i], Double.toString(numbers[i]));
	        }	
        }
    }
}
