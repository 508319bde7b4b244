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
 * One group of a target section (a Subject, Resource, ... element): it matches when all of its
 * matches do.
 */
public class TargetMatchGroup {

    private final List<TargetMatch> matches = new ArrayList<>();

    private TargetMatchGroup() {
    }

    static TargetMatchGroup getInstance(Node root, String section) throws ParsingException {
        TargetMatchGroup group = new TargetMatchGroup();
        for (Node child : Dom.elements(root)) {
            if (!Dom.name(child).equals(section + "Match")) {
                throw Dom.unknown(root, child);
            }
            group.matches.add(TargetMatch.getInstance(child, section));
        }
        return group;
    }

    /** The matches of this group, in document order. */
    public List<TargetMatch> getMatches() {
        return matches;
    }

    MatchResult match(EvaluationCtx context) {
        boolean indeterminate = false;
        for (TargetMatch match : matches) {
            int result = match.match(context).getResult();
            if (result == MatchResult.NO_MATCH) {
                return new MatchResult(MatchResult.NO_MATCH);
            }
            indeterminate |= result == MatchResult.INDETERMINATE;
        }
        return new MatchResult(indeterminate ? MatchResult.INDETERMINATE : MatchResult.MATCH);
    }
}
