package com.sun.xacml.attr;

/*
 * Stand-in: part of a small replacement, written for this project, of the com.sun.xacml 2.0-style
 * XACML API that the policy browser (org.calsaza.gui.policy) and org.calsaza.xacml.functions call.
 * No registry serves that API; only the called classes and members are here.
 */

import java.net.URI;
import java.util.Objects;

/**
 * A string value; null stands for a value that is not known and equals no other.
 */
public class StringAttribute extends AttributeValue {

    public static final String identifier = "http://www.w3.org/2001/XMLSchema#string";

    private final String value;

    public StringAttribute(String value) {
        super(URI.create(identifier));
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StringAttribute && value != null
                && value.equals(((StringAttribute) o).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }
}
