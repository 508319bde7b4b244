package com.sun.xacml;

/*
 * Stand-in: part of a small replacement, written for this project, of the com.sun.xacml 2.0-style
 * XACML API that the policy browser (org.calsaza.gui.policy) and org.calsaza.xacml.functions call.
 * No registry serves that API; only the called classes and members are here.
 */

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.sun.xacml.attr.AttributeValue;
import com.sun.xacml.ctx.Attribute;
import com.sun.xacml.ctx.RequestCtx;
import com.sun.xacml.ctx.Subject;

/**
 * The evaluation context of a request: its attributes, looked up by section, id and data type.
 */
public class BasicEvaluationCtx implements EvaluationCtx {

    private final Map<String, List<Attribute>> sections = new HashMap<>();

    public BasicEvaluationCtx(RequestCtx request) throws ParsingException {
        for (Object subject : request.getSubjects()) {
            add(SUBJECT, ((Subject) subject).getAttributes());
        }
        add(RESOURCE, request.getResource());
        add(ACTION, request.getAction());
        add(ENVIRONMENT, request.getEnvironmentAttributes());
    }

    private void add(String section, Set attributes) {
        List<Attribute> list = sections.computeIfAbsent(section, s -> new ArrayList<>());
        for (Object attribute : attributes) {
            list.add((Attribute) attribute);
        }
    }

    @Override
    public List<AttributeValue> getAttributeValues(String section, URI id, URI type) {
        List<AttributeValue> values = new ArrayList<>();
        for (Attribute attribute : sections.getOrDefault(section, new ArrayList<>())) {
            if (attribute.getId().equals(id) && attribute.getValue().getType().equals(type)) {
                values.add(attribute.getValue());
            }
        }
        return values;
    }
}
