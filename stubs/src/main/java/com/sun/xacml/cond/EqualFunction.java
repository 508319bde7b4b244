package com.sun.xacml.cond;

/*
 * Stand-in: part of a small replacement, written for this project, of the com.sun.xacml 2.0-style
 * XACML API that the policy browser (org.calsaza.gui.policy) and org.calsaza.xacml.functions call.
 * No registry serves that API; only the called classes and members are here.
 */

import java.util.List;

import com.sun.xacml.EvaluationCtx;
import com.sun.xacml.attr.AttributeValue;
import com.sun.xacml.attr.BooleanAttribute;

/**
 * The standard equality of two values of one type, such as string-equal or integer-equal.
 */
class EqualFunction extends FunctionBase {

    /** typeName is the short name (string, integer), type the data type's identifier. */
    EqualFunction(String typeName, String type) {
        super("urn:oasis:names:tc:xacml:1.0:function:" + typeName + "-equal", 0, type, false, 2,
                BooleanAttribute.identifier, false);
    }

    @Override
    public EvaluationResult evaluate(List inputs, EvaluationCtx context) {
        AttributeValue[] argValues = new AttributeValue[inputs.size()];
        EvaluationResult result = evalArgs(inputs, context, argValues);
        if (result != null) {
            return result;
        }
        return new EvaluationResult(new BooleanAttribute(argValues[0].equals(argValues[1])));
    }
}
