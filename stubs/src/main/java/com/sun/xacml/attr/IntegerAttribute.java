package com.sun.xacml.attr;

/*
 * Stand-in: part of a small replacement, written for this project, of the com.sun.xacml 2.0-style
 * XACML API that the policy browser (org.calsaza.gui.policy) and org.calsaza.xacml.functions call.
 * No registry serves that API; only the called classes and members are here.
 */

import java.net.URI;

/**
 * An integer value.
 */
public class IntegerAttribute extends AttributeValue {

    public static final String identifier = "http://www.w3.org/2001/XMLSchema#integer";

    private final long value;

    public IntegerAttribute(long value) {
        super(URI.create(identifier));
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IntegerAttribute && value == ((IntegerAttribute) o).value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }
}
