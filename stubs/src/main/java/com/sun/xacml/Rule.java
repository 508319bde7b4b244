package com.sun.xacml;

/*
 * Stand-in: part of a small replacement, written for this project, of the com.sun.xacml 2.0-style
 * XACML API that the policy browser (org.calsaza.gui.policy) and org.calsaza.xacml.functions call.
 * No registry serves that API; only the called classes and members are here.
 */

import java.net.URI;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Node;

/**
 * A Rule element: its id, description and target. Rules are only matched by their target here;
 * nothing evaluates a rule's Condition, so it is passed over.
 */
public class Rule implements PolicyTreeElement {

    private final URI id;
    private String description;
    private Target target;

    private Rule(Node root) throws ParsingException {
        id = Dom.uri(root, "RuleId");
        for (Node child : Dom.elements(root)) {
            String name = Dom.name(child);
            if (name.equals("Description")) {
                description = child.getTextContent();
            } else if (name.equals("Target")) {
                target = Target.getInstance(child);
            } else if (!name.equals("Condition")) {
                throw Dom.unknown(root, child);
            }
        }
    }

    public static Rule getInstance(Node root) throws ParsingException {
        return new Rule(root);
    }

    /** Whether the rule applies to the request: the match of its target; no target matches. */
    public MatchResult match(EvaluationCtx context) {
        return target == null ? new MatchResult(MatchResult.MATCH) : target.match(context);
    }

    @Override
    public List<PolicyTreeElement> getChildren() {
        return Collections.emptyList();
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
