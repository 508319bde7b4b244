package com.sun.xacml.cond;

/*
 * Stand-in: part of a small replacement, written for this project, of the com.sun.xacml 2.0-style
 * XACML API that the policy browser (org.calsaza.gui.policy) and org.calsaza.xacml.functions call.
 * No registry serves that API; only the called classes and members are here.
 */

import java.util.HashMap;
import java.util.Map;

/**
 * Functions by identifier. The default factory is the one that policies are read with; until one
 * is set it is a new factory of the standard functions.
 */
public class FunctionFactory {

    private static FunctionFactoryProxy defaultFactory;

    private final Map<String, Function> functions = new HashMap<>();

    /** Adds a function, replacing one of the same identifier. */
    public void addFunction(Function function) {
        functions.put(function.getIdentifier().toString(), function);
    }

    /** The function of this identifier; null when there is none. */
    public Function createFunction(String identifier) {
        return functions.get(identifier);
    }

    public static synchronized void setDefaultFactory(FunctionFactoryProxy proxy) {
        defaultFactory = proxy;
    }

    /** The default factory's functions for targets. */
    public static synchronized FunctionFactory getTargetInstance() {
        if (defaultFactory == null) {
            defaultFactory = StandardFunctionFactory.getNewFactoryProxy();
        }
        return defaultFactory.getTargetFactory();
    }
}
