package com.sun.xacml.cond;

/*
 * Stand-in: part of a small replacement, written for this project, of the com.sun.xacml 2.0-style
 * XACML API that the policy browser (org.calsaza.gui.policy) and org.calsaza.xacml.functions call.
 * No registry serves that API; only the called classes and members are here.
 */

import java.net.URI;
import java.util.List;

import com.sun.xacml.EvaluationCtx;

/**
 * A function that policies name by its identifier.
 */
public interface Function {

    URI getIdentifier();

    URI getReturnType();

    /** Evaluates the function on its arguments, a list of AttributeValue. */
    EvaluationResult evaluate(List inputs, EvaluationCtx context);
}
