package com.sun.xacml;

/*
 * Stand-in: part of a small replacement, written for this project, of the com.sun.xacml 2.0-style
 * XACML API that the policy browser (org.calsaza.gui.policy) and org.calsaza.xacml.functions call.
 * No registry serves that API; only the called classes and members are here.
 */

import org.w3c.dom.Node;

/**
 * A PolicySet element: policy sets and policies below a target.
 */
public class PolicySet extends AbstractPolicy {

    private PolicySet(Node root) throws ParsingException {
        super(root, "PolicySetId");
    }

    /** Reads a PolicySet element with everything below it. */
    public static PolicySet getInstance(Node root) throws ParsingException {
        if (!Dom.name(root).equals("PolicySet")) {
            throw new ParsingException("Not a PolicySet: " + Dom.name(root));
        }
        return new PolicySet(root);
    }

    @Override
    PolicyTreeElement readChild(Node node) throws ParsingException {
        String name = Dom.name(node);
        if (name.equals("PolicySet")) {
            return new PolicySet(node);
        }
        if (name.equals("Policy")) {
            return Policy.getInstance(node);
        }
        return null;
    }
}
