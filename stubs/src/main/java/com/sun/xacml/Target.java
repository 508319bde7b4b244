package com.sun.xacml;

/*
 * Stand-in: part of a small replacement, written for this project, of the com.sun.xacml 2.0-style
 * XACML API that the policy browser (org.calsaza.gui.policy) and org.calsaza.xacml.functions call.
 * No registry serves that API; only the called classes and members are here.
 */

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Node;

/**
 * A Target element: its Subjects, Resources, Actions and Environments sections. It matches a
 * request when every section does; a missing section matches every request.
 */
public class Target {

    private final Map<String, TargetSection> sections = new HashMap<>();

    private Target() {
    }

    public static Target getInstance(Node root) throws ParsingException {
        Target target = new Target();
        for (Node child : Dom.elements(root)) {
            String name = Dom.name(child);
            String section = name.endsWith("s") ? name.substring(0, name.length() - 1) : name;
            if (!section.equals(EvaluationCtx.SUBJECT) && !section.equals(EvaluationCtx.RESOURCE)
                    && !section.equals(EvaluationCtx.ACTION) && !section.equals(EvaluationCtx.ENVIRONMENT)) {
                throw Dom.unknown(root, child);
            }
            target.sections.put(section, TargetSection.getInstance(child, section));
        }
        return target;
    }

    public TargetSection getSubjectsSection() {
        return section(EvaluationCtx.SUBJECT);
    }

    public TargetSection getResourcesSection() {
        return section(EvaluationCtx.RESOURCE);
    }

    public TargetSection getActionsSection() {
        return section(EvaluationCtx.ACTION);
    }

    private TargetSection section(String name) {
        return sections.getOrDefault(name, new TargetSection());
    }

    /** MATCH when every section matches, NO_MATCH when one does not, else INDETERMINATE. */
    public MatchResult match(EvaluationCtx context) {
        boolean indeterminate = false;
        for (TargetSection section : sections.values()) {
            int result = section.match(context).getResult();
            if (result == MatchResult.NO_MATCH) {
                return new MatchResult(MatchResult.NO_MATCH);
            }
            indeterminate |= result == MatchResult.INDETERMINATE;
        }
        return new MatchResult(indeterminate ? MatchResult.INDETERMINATE : MatchResult.MATCH);
    }
}
