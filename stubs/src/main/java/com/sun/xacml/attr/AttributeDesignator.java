package com.sun.xacml.attr;

/*
 * Stand-in: part of a small replacement, written for this project, of the com.sun.xacml 2.0-style
 * XACML API that the policy browser (org.calsaza.gui.policy) and org.calsaza.xacml.functions call.
 * No registry serves that API; only the called classes and members are here.
 */

import java.net.URI;

/**
 * A SubjectAttributeDesignator, ResourceAttributeDesignator, ...: names the request's attributes
 * of one id and data type in one section.
 */
public class AttributeDesignator {

    private final String section;
    private final URI id;
    private final URI type;

    /** section is one of the EvaluationCtx section names. */
    public AttributeDesignator(String section, URI id, URI type) {
        this.section = section;
        this.id = id;
        this.type = type;
    }

    public String getSection() {
        return section;
    }

    public URI getId() {
        return id;
    }

    public URI getType() {
        return type;
    }
}
