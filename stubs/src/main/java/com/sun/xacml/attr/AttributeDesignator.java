package com.sun.xacml.attr;

/*
 * Stand-in: part of a small replacement, written for this project, of the com.sun.xacml 2.0-style
 * XACML API that the policy browser (org.calsaza.gui.policy) and org.calsaza.xacml.functions call.
 * No registry serves that API; only the called classes and members are here.
 */

import java.net.URI;
import java.util.List;

import com.sun.xacml.EvaluationCtx;
import com.sun.xacml.cond.Evaluatable;
import com.sun.xacml.cond.EvaluationResult;

/**
 * A SubjectAttributeDesignator, ResourceAttributeDesignator, ...: names the request's attributes
 * of one id and data type in one section.
 */
public class AttributeDesignator implements Evaluatable {

    private final String section;
    private final URI id;
    private final URI type;

    /** section is one of the EvaluationCtx section names. */
    public AttributeDesignator(String section, URI id, URI type) {
        this.section = section;
        this.id = id;
        this.type = type;
    }

    public String getSection() {
        return section;
    }

    public URI getId() {
        return id;
    }

    public URI getType() {
        return type;
    }

    /** The request's single value of this attribute; an error when it has none or several. */
    @Override
    public EvaluationResult evaluate(EvaluationCtx context) {
        List<AttributeValue> values = context.getAttributeValues(section, id, type);
        if (values.size() != 1) {
            return EvaluationResult.processingError("The request has " + values.size()
                    + " values of " + section + " attribute " + id);
        }
        return new EvaluationResult(values.get(0));
    }
}
