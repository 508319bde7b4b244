package org.calsaza.xacml.functions;

import com.sun.xacml.EvaluationCtx;
import com.sun.xacml.attr.AttributeValue;
import com.sun.xacml.attr.DateTimeAttribute;
import com.sun.xacml.attr.StringAttribute;
import com.sun.xacml.cond.EvaluationResult;
import com.sun.xacml.cond.FunctionBase;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Returns a string representation (specified by a pattern string) of a DateTime attribute.
 *
 */
public final class FormattedStringFromDateTimeFunction extends FunctionBase {
	
    /**
     * Argument order is fixed: the pattern string comes first and the dateTime second, matching
     * the argValues indexes read in evaluate.
     */
    private final static String[] ARG_TYPES = {
    		"http://www.w3.org/2001/XMLSchema#string",
    		"http://www.w3.org/2001/XMLSchema#dateTime"
    };
    
    /**
     * Neither argument may be a bag; each must be a single value.
     */
    private final static boolean[] ARG_BAGS = {false, false};

    public FormattedStringFromDateTimeFunction() {
        // Function id 0; returns a single string, not a bag.
        super("formatted-string-from-dateTime", 0,
        		ARG_TYPES,
        		ARG_BAGS,
        		"http://www.w3.org/2001/XMLSchema#string", false);
    }

    /**
     * Returns the String attribute resulting from the evaluation of the inputs. 
     */
    @Override
	public final EvaluationResult evaluate(final List inputs,
                                           final EvaluationCtx context) {
        // evalArgs fills one slot per input; a non-null result means an argument could not be
        // evaluated and is returned unchanged.
        AttributeValue[] argValues = new AttributeValue[inputs.size()];
        EvaluationResult result;

        // Evaluate all the arguments passed to this Function and store the results
        // in the parameter array
        if ((result = evalArgs(inputs, context, argValues)) != null) return result;

        StringAttribute pattern = (StringAttribute) argValues[0];
        DateTimeAttribute dateTime = (DateTimeAttribute) argValues[1];

        String formattedString;
        try {
        	// A new formatter per call. SimpleDateFormat applies the JVM default time zone, so
        	// "HH:mm" gives the hour and minute of the instant in that zone.
        	SimpleDateFormat dateFormat = new SimpleDateFormat(pattern.getValue());
            formattedString = dateFormat.format(dateTime.getValue());	
        } catch (Exception e) {
            // Any failure, such as an illegal pattern letter, becomes a processing error instead
            // of an exception.
            return makeProcessingError("Invalid pattern in formatted-string-from-dateTime: " + pattern.getValue());
        }

        return new EvaluationResult(
        		new StringAttribute(formattedString));
    }
}
