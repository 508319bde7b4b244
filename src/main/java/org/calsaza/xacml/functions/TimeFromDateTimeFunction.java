package org.calsaza.xacml.functions;

import com.sun.xacml.EvaluationCtx;
import com.sun.xacml.attr.AttributeValue;
import com.sun.xacml.attr.DateTimeAttribute;
import com.sun.xacml.attr.TimeAttribute;
import com.sun.xacml.cond.EvaluationResult;
import com.sun.xacml.cond.FunctionBase;

import java.util.List;

/**
 * Returns the time attribute corresponding to an input DateTime attribute.
 *
 */
public final class TimeFromDateTimeFunction extends FunctionBase {
    
    public TimeFromDateTimeFunction() {
        // One non-bag dateTime argument, id 0; the result is a single time.
        super("time-from-dateTime", 0,
        		"http://www.w3.org/2001/XMLSchema#dateTime", false, 1,
        		"http://www.w3.org/2001/XMLSchema#time", false);
    }

    /**
     * Returns a time attribute
     */
    @Override
	public final EvaluationResult evaluate(final List inputs,
                                           final EvaluationCtx context) {
        AttributeValue[] argValues = new AttributeValue[inputs.size()];
        EvaluationResult result;

        // Evaluate all the arguments passed to this Function and store the results
        // in the parameter array
        if ((result = evalArgs(inputs, context, argValues)) != null) return result;

        DateTimeAttribute dateTime = (DateTimeAttribute) argValues[0];

        // The instant, nanoseconds and both zone values are passed through, so the time keeps the
        // date-time's precision and zone information.
        TimeAttribute time =
        	new TimeAttribute(
        			dateTime.getValue(), 
        			dateTime.getNanoseconds(), 
        			dateTime.getTimeZone(),
        			dateTime.getDefaultedTimeZone());

        return new EvaluationResult(time);
    }
}
