package com.sun.xacml;

/*
 * Stand-in: part of a small replacement, written for this project, of the com.sun.xacml 2.0-style
 * XACML API that the policy browser (org.calsaza.gui.policy) and org.calsaza.xacml.functions call.
 * No registry serves that API; only the called classes and members are here.
 */

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

/**
 * A policy set or a policy: its id, description, target and the elements below it.
 */
public abstract class AbstractPolicy implements PolicyTreeElement {

    private final URI id;
    private String description;
    private Target target;
    private final List<PolicyTreeElement> children = new ArrayList<>();

    /**
     * Reads the element's id (from the attribute idName), Description and Target; every other
     * child element is handed to readChild.
     */
    AbstractPolicy(Node root, String idName) throws ParsingException {
        id = Dom.uri(root, idName);
        for (Node child : Dom.elements(root)) {
            String name = Dom.name(child);
            if (name.equals("Description")) {
                description = child.getTextContent();
            } else if (name.equals("Target")) {
                target = Target.getInstance(child);
            } else {
                PolicyTreeElement element = readChild(child);
                if (element == null) {
                    throw Dom.unknown(root, child);
                }
                children.add(element);
            }
        }
    }

    /** The element below this one that the node holds, or null when it holds none. */
    abstract PolicyTreeElement readChild(Node node) throws ParsingException;

    /** Whether this policy applies to the request: the match of its target. */
    public MatchResult match(EvaluationCtx context) {
        return target == null ? new MatchResult(MatchResult.MATCH) : target.match(context);
    }

    @Override
    public List<PolicyTreeElement> getChildren() {
        return children;
    }

    @Override
    public Target getTarget() {
        return target;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public URI getId() {
        return id;
    }
}
