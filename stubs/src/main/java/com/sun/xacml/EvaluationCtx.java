package com.sun.xacml;

/*
 * Stand-in: part of a small replacement, written for this project, of the com.sun.xacml 2.0-style
 * XACML API that the policy browser (org.calsaza.gui.policy) and org.calsaza.xacml.functions call.
 * No registry serves that API; only the called classes and members are here.
 */

import java.net.URI;
import java.util.List;

import com.sun.xacml.attr.AttributeValue;

/**
 * The request that targets and functions are evaluated against.
 */
public interface EvaluationCtx {

    /** Sections of a request, as attribute designators name them. */
    String SUBJECT = "Subject";
    String RESOURCE = "Resource";
    String ACTION = "Action";
    String ENVIRONMENT = "Environment";

    /**
     * The values of the request's attributes with this id and data type in one section (the
     * attributes of every subject for SUBJECT); empty when there is none.
     */
    List<AttributeValue> getAttributeValues(String section, URI id, URI type);
}
