package com.sun.xacml;

/*
 * Stand-in: part of a small replacement, written for this project, of the com.sun.xacml 2.0-style
 * XACML API that the policy browser (org.calsaza.gui.policy) and org.calsaza.xacml.functions call.
 * No registry serves that API; only the called classes and members are here.
 */

import java.net.URI;
import java.util.List;

/**
 * An element of a policy tree: a policy set, a policy or a rule.
 */
public interface PolicyTreeElement {

    /** The elements directly below this one, in document order. */
    List<PolicyTreeElement> getChildren();

    /** The target, or null when the element has none (it then applies to every request). */
    Target getTarget();

    /** The description, or null when the element has none. */
    String getDescription();

    URI getId();
}
