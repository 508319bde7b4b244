package com.sun.xacml.cond;

/*
 * Stand-in: part of a small replacement, written for this project, of the com.sun.xacml 2.0-style
 * XACML API that the policy browser (org.calsaza.gui.policy) and org.calsaza.xacml.functions call.
 * No registry serves that API; only the called classes and members are here.
 */

/**
 * Hands out the factory of functions that targets use.
 */
public interface FunctionFactoryProxy {

    FunctionFactory getTargetFactory();
}
