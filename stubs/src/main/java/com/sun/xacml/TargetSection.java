package com.sun.xacml;

/*
 * Stand-in: part of a small replacement, written for this project, of the com.sun.xacml 2.0-style
 * XACML API that the policy browser (org.calsaza.gui.policy) and org.calsaza.xacml.functions call.
 * No registry serves that API; only the called classes and members are here.
 */

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

/**
 * One section of a target (Subjects, Resources, ...): its groups (Subject, Resource, ...). It
 * matches when one group does, or when it has no group.
 */
public class TargetSection {

    private final List<TargetMatchGroup> groups = new ArrayList<>();

    TargetSection() {
    }

    static TargetSection getInstance(Node root, String section) throws ParsingException {
        TargetSection result = new TargetSection();
        for (Node child : Dom.elements(root)) {
            if (!Dom.name(child).equals(section)) {
                throw Dom.unknown(root, child);
            }
            result.groups.add(TargetMatchGroup.getInstance(child, section));
        }
        return result;
    }

    /** The groups of this section, in document order; empty when it matches every request. */
    public List<TargetMatchGroup> getMatchGroups() {
        return groups;
    }

    MatchResult match(EvaluationCtx context) {
        if (groups.isEmpty()) {
            return new MatchResult(MatchResult.MATCH);
        }
        boolean indeterminate = false;
        for (TargetMatchGroup group : groups) {
            int result = group.match(context).getResult();
            if (result == MatchResult.MATCH) {
                return new MatchResult(MatchResult.MATCH);
            }
            indeterminate |= result == MatchResult.INDETERMINATE;
        }
        return new MatchResult(indeterminate ? MatchResult.INDETERMINATE : MatchResult.NO_MATCH);
    }
}
