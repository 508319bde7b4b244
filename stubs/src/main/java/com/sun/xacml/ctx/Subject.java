package com.sun.xacml.ctx;

/*
 * Stand-in: part of a small replacement, written for this project, of the com.sun.xacml 2.0-style
 * XACML API that the policy browser (org.calsaza.gui.policy) and org.calsaza.xacml.functions call.
 * No registry serves that API; only the called classes and members are here.
 */

import java.util.Set;

/**
 * The subject of a request: a set of Attributes.
 */
public class Subject {

    private final Set attributes;

    public Subject(Set attributes) {
        this.attributes = attributes;
    }

    public Set getAttributes() {
        return attributes;
    }
}
