package com.sun.xacml;

/*
 * Stand-in: part of a small replacement, written for this project, of the com.sun.xacml 2.0-style
 * XACML API that the policy browser (org.calsaza.gui.policy) and org.calsaza.xacml.functions call.
 * No registry serves that API; only the called classes and members are here.
 */

/**
 * Whether a target applies to a request: MATCH, NO_MATCH or INDETERMINATE (an error while
 * matching).
 */
public class MatchResult {

    public static final int MATCH = 0;
    public static final int NO_MATCH = 1;
    public static final int INDETERMINATE = 2;

    private final int result;

    public MatchResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
