package com.sun.xacml;

/*
 * Stand-in: part of a small replacement, written for this project, of the com.sun.xacml 2.0-style
 * XACML API that the policy browser (org.calsaza.gui.policy) and org.calsaza.xacml.functions call.
 * No registry serves that API; only the called classes and members are here.
 */

import org.w3c.dom.Node;

/**
 * A Policy element: rules below a target.
 */
public class Policy extends AbstractPolicy {

    private Policy(Node root) throws ParsingException {
        super(root, "PolicyId");
    }

    /** Reads a Policy element with its rules. */
    public static Policy getInstance(Node root) throws ParsingException {
        return new Policy(root);
    }

    @Override
    PolicyTreeElement readChild(Node node) throws ParsingException {
        return Dom.name(node).equals("Rule") ? Rule.getInstance(node) : null;
    }
}
