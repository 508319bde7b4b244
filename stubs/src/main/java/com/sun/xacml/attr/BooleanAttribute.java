package com.sun.xacml.attr;

/*
 * Stand-in: part of a small replacement, written for this project, of the com.sun.xacml 2.0-style
 * XACML API that the policy browser (org.calsaza.gui.policy) and org.calsaza.xacml.functions call.
 * No registry serves that API; only the called classes and members are here.
 */

import java.net.URI;

/**
 * A boolean value: the result of a match function.
 */
public class BooleanAttribute extends AttributeValue {

    public static final String identifier = "http://www.w3.org/2001/XMLSchema#boolean";

    private final boolean value;

    public BooleanAttribute(boolean value) {
        super(URI.create(identifier));
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
