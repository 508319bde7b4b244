package com.sun.xacml;

/*
 * Stand-in: part of a small replacement, written for this project, of the com.sun.xacml 2.0-style
 * XACML API that the policy browser (org.calsaza.gui.policy) and org.calsaza.xacml.functions call.
 * No registry serves that API; only the called classes and members are here.
 */

import java.util.Arrays;

import com.sun.xacml.attr.AttributeDesignator;
import com.sun.xacml.attr.AttributeValue;
import com.sun.xacml.attr.BooleanAttribute;
import com.sun.xacml.cond.EvaluationResult;
import com.sun.xacml.cond.Function;
import com.sun.xacml.cond.FunctionFactory;

import org.w3c.dom.Node;

/**
 * A SubjectMatch, ResourceMatch, ActionMatch or EnvironmentMatch: the function of its MatchId,
 * applied to its AttributeValue and each value that its attribute designator finds in the
 * request. The match functions are taken from the default function factory.
 */
public class TargetMatch {

    private final Function function;
    private final AttributeValue value;
    private final AttributeDesignator designator;

    private TargetMatch(Function function, AttributeValue value, AttributeDesignator designator) {
        this.function = function;
        this.value = value;
        this.designator = designator;
    }

    static TargetMatch getInstance(Node root, String section) throws ParsingException {
        String matchId = Dom.attribute(root, "MatchId");
        Function function = FunctionFactory.getTargetInstance().createFunction(matchId);
        if (function == null) {
            throw new ParsingException("Unknown match function " + matchId);
        }
        if (!function.getReturnType().toString().equals(BooleanAttribute.identifier)) {
            throw new ParsingException("Match function " + matchId + " does not return a boolean");
        }
        AttributeValue value = null;
        AttributeDesignator designator = null;
        for (Node child : Dom.elements(root)) {
            String name = Dom.name(child);
            if (name.equals("AttributeValue")) {
                value = AttributeValue.getInstance(Dom.attribute(child, "DataType"), child.getTextContent());
            } else if (name.equals(section + "AttributeDesignator")) {
                designator = new AttributeDesignator(section, Dom.uri(child, "AttributeId"),
                        Dom.uri(child, "DataType"));
            } else {
                throw Dom.unknown(root, child);
            }
        }
        if (value == null || designator == null) {
            throw new ParsingException(Dom.name(root) + " needs an AttributeValue and a "
                    + section + "AttributeDesignator");
        }
        return new TargetMatch(function, value, designator);
    }

    public AttributeValue getMatchValue() {
        return value;
    }

    public AttributeDesignator getMatchEvaluatable() {
        return designator;
    }

    /**
     * MATCH when the function is true for one of the request's values, INDETERMINATE when it
     * failed for one and was true for none, else NO_MATCH (also when the request has no value).
     */
    MatchResult match(EvaluationCtx context) {
        boolean indeterminate = false;
        for (AttributeValue found : context.getAttributeValues(designator.getSection(), designator.getId(),
                designator.getType())) {
            EvaluationResult result = function.evaluate(Arrays.asList(value, found), context);
            if (result.isIndeterminate()) {
                indeterminate = true;
            } else if (((BooleanAttribute) result.getAttributeValue()).getValue()) {
                return new MatchResult(MatchResult.MATCH);
            }
        }
        return new MatchResult(indeterminate ? MatchResult.INDETERMINATE : MatchResult.NO_MATCH);
    }
}
