package com.sun.xacml.attr;

/*
 * Stand-in: part of a small replacement, written for this project, of the com.sun.xacml 2.0-style
 * XACML API that the policy browser (org.calsaza.gui.policy) and org.calsaza.xacml.functions call.
 * No registry serves that API; only the called classes and members are here.
 */

import java.net.URI;

import com.sun.xacml.ParsingException;

/**
 * A typed value of a request or a policy.
 */
public abstract class AttributeValue {

    private final URI type;

    protected AttributeValue(URI type) {
        this.type = type;
    }

    public URI getType() {
        return type;
    }

    /** The value of a policy's AttributeValue element: a string, an integer or a boolean. */
    public static AttributeValue getInstance(String dataType, String text) throws ParsingException {
        try {
            if (dataType.equals(StringAttribute.identifier)) {
                return new StringAttribute(text);
            } else if (dataType.equals(IntegerAttribute.identifier)) {
                return new IntegerAttribute(Long.parseLong(text.trim()));
            } else if (dataType.equals(BooleanAttribute.identifier)
                    && (text.trim().equals("true") || text.trim().equals("false"))) {
                return new BooleanAttribute(text.trim().equals("true"));
            }
        } catch (NumberFormatException e) {
            // reported below
        }
        throw new ParsingException("Unsupported value '" + text + "' of type " + dataType);
    }
}
