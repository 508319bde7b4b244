package com.sun.xacml.ctx;

/*
 * Stand-in: part of a small replacement, written for this project, of the com.sun.xacml 2.0-style
 * XACML API that the policy browser (org.calsaza.gui.policy) and org.calsaza.xacml.functions call.
 * No registry serves that API; only the called classes and members are here.
 */

import java.util.Set;

/**
 * A request: its Subjects and the Attributes of its resource, action and environment.
 */
public class RequestCtx {

    private final Set subjects;
    private final Set resource;
    private final Set action;
    private final Set environment;

    public RequestCtx(Set subjects, Set resource, Set action, Set environment) {
        this.subjects = subjects;
        this.resource = resource;
        this.action = action;
        this.environment = environment;
    }

    public Set getSubjects() {
        return subjects;
    }

    public Set getResource() {
        return resource;
    }

    public Set getAction() {
        return action;
    }

    public Set getEnvironmentAttributes() {
        return environment;
    }
}
