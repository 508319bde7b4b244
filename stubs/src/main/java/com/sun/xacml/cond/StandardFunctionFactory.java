package com.sun.xacml.cond;

/*
 * Stand-in: part of a small replacement, written for this project, of the com.sun.xacml 2.0-style
 * XACML API that the policy browser (org.calsaza.gui.policy) and org.calsaza.xacml.functions call.
 * No registry serves that API; only the called classes and members are here.
 */

import com.sun.xacml.attr.IntegerAttribute;
import com.sun.xacml.attr.StringAttribute;

/**
 * The standard functions: string and integer equality.
 */
public final class StandardFunctionFactory {

    private StandardFunctionFactory() {
    }

    /** A proxy of a new factory that holds the standard functions; functions added to it stay its own. */
    public static FunctionFactoryProxy getNewFactoryProxy() {
        final FunctionFactory factory = new FunctionFactory();
        factory.addFunction(new EqualFunction("string", StringAttribute.identifier));
        factory.addFunction(new EqualFunction("integer", IntegerAttribute.identifier));
        return () -> factory;
    }
}
