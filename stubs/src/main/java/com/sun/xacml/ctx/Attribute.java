package com.sun.xacml.ctx;

/*
 * Stand-in: part of a small replacement, written for this project, of the com.sun.xacml 2.0-style
 * XACML API that the policy browser (org.calsaza.gui.policy) and org.calsaza.xacml.functions call.
 * No registry serves that API; only the called classes and members are here.
 */

import java.net.URI;

import com.sun.xacml.attr.AttributeValue;
import com.sun.xacml.attr.DateTimeAttribute;

/**
 * An attribute of a request: its id and value. Issuer and issue instant are taken and not used.
 */
public class Attribute {

    private final URI id;
    private final AttributeValue value;

    public Attribute(URI id, String issuer, DateTimeAttribute issueInstant, AttributeValue value) {
        this.id = id;
        this.value = value;
    }

    public URI getId() {
        return id;
    }

    public AttributeValue getValue() {
        return value;
    }
}
