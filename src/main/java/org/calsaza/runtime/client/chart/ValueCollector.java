package org.calsaza.runtime.client.chart;

import java.util.ArrayList;

import org.calsaza.runtime.client.FieldType;
import org.calsaza.runtime.client.computed.ComputedResult;
import org.calsaza.runtime.client.computed.ComputedValueState;
import org.calsaza.runtime.xml.Element;
import org.calsaza.util.Log;

/**
 * Collects and keeps track of values that are passed to it for statistical
 * analysis. Values can be passed to this object, and then statistics can be
 * calculated as a result.
 */
public final class ValueCollector
{
    // Holds a list of values
    private ArrayList values = new ArrayList();

    /**
     * Creates an instance of the ValueCollector class. This default constructor
     * does nothing.
     */
    public ValueCollector()
    {
        // default constructor - does nothing
    }

    /**
     * Removes all contents from the value collection.
     */
    public final void clear()
    {
        values.clear();
    }

    /**
     * Adds the given element to the current collection.
     * 
     * @param element
     *            The element to be added to the collection.
     * @param type
     *            The field type used to read the element's value.
     */
    public final void addElement(Element element, FieldType type)
    {
        double value;
        // Only FLOAT and INT are collected. FLOAT is parsed from text, and INT is widened to
        // double.
        switch (type)
        {
            case FLOAT:
                value = Double.parseDouble(element.getStringValue());
                break;
            case INT:
                value = element.getIntValue();
                break;
            default:
                // Other types are logged and nothing is added.
                Log.warn("Invalid type: statistics may not be calculated on this type.");
                return;
        }
        
        values.add(Double.valueOf(value));
    }

    /**
     * Adds values from the given computed value.  If the computed value does not contain
     * a number value (e.g. it is a string), this method will quietly ignore the result.
     * 
     * @param computedValue The computed value to process.
     */
    public final void addComputed(ComputedValueState computedValue)
    {
    	ComputedResult result = computedValue.getResult();
    	double[] numbers = result.getNumbers();
    	// A result with no numbers, such as a string result, adds nothing.
    	if (numbers==null || numbers.length==0)
    	{
    		return;
    	}
    	
    	for (int i=0; i<numbers.length; i++)
    	{
            values.add(Double.valueOf(numbers[i]));
    	}                
    }

    /**
     * Returns an ArrayList of the currently stored values.
     * 
     * @return An ArrayList of the currently stored values (simple doubles).
     */
    public final ArrayList getValues()
    {
        // Returns the live list, so a caller that sorts or changes it changes this collector.
        return values;
    }
}
