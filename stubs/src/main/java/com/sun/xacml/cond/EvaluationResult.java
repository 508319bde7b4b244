package com.sun.xacml.cond;

/*
 * Stand-in: part of a small replacement, written for this project, of the com.sun.xacml 2.0-style
 * XACML API that the policy browser (org.calsaza.gui.policy) and org.calsaza.xacml.functions call.
 * No registry serves that API; only the called classes and members are here.
 */

import com.sun.xacml.attr.AttributeValue;

/**
 * The result of evaluating a function or an argument: a value, or an error (indeterminate) with
 * its message.
 */
public class EvaluationResult {

    private final AttributeValue value;
    private final String message;

    public EvaluationResult(AttributeValue value) {
        this.value = value;
        this.message = null;
    }

    private EvaluationResult(String message) {
        this.value = null;
        this.message = message;
    }

    /** An indeterminate result: processing failed for the reason given. */
    public static EvaluationResult processingError(String message) {
        return new EvaluationResult(message);
    }

    public boolean isIndeterminate() {
        return value == null;
    }

    /** The value; null when the result is indeterminate. */
    public AttributeValue getAttributeValue() {
        return value;
    }

    /** Why processing failed; null when it did not. */
    public String getMessage() {
        return message;
    }
}
