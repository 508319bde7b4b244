package com.sun.xacml.cond;

/*
 * Stand-in: part of a small replacement, written for this project, of the com.sun.xacml 2.0-style
 * XACML API that the policy browser (org.calsaza.gui.policy) and org.calsaza.xacml.functions call.
 * No registry serves that API; only the called classes and members are here.
 */

import java.net.URI;
import java.util.Arrays;
import java.util.List;

import com.sun.xacml.EvaluationCtx;
import com.sun.xacml.attr.AttributeValue;

/**
 * The base of functions with a fixed list of single-valued parameters. Bags are not supported
 * here: the bag flags are taken and not used. The int id would tell apart several functions of
 * one class; none is needed here.
 */
public abstract class FunctionBase implements Function {

    private final URI identifier;
    private final String[] paramTypes;
    private final URI returnType;

    public FunctionBase(String functionName, int functionId, String[] paramTypes,
                        boolean[] paramIsBag, String returnType, boolean returnsBag) {
        this.identifier = URI.create(functionName);
        this.paramTypes = paramTypes.clone();
        this.returnType = URI.create(returnType);
    }

    /** A function of numParams parameters, all of one type. */
    public FunctionBase(String functionName, int functionId, String paramType,
                        boolean paramIsBag, int numParams, String returnType, boolean returnsBag) {
        this(functionName, functionId, fill(paramType, numParams), null, returnType, returnsBag);
    }

    private static String[] fill(String paramType, int numParams) {
        String[] types = new String[numParams];
        Arrays.fill(types, paramType);
        return types;
    }

    @Override
    public URI getIdentifier() {
        return identifier;
    }

    @Override
    public URI getReturnType() {
        return returnType;
    }

    @Override
    public abstract EvaluationResult evaluate(List inputs, EvaluationCtx context);

    /**
     * Puts the arguments, values, into argValues. Returns null when all of them are of the
     * parameter's type, else the indeterminate result to hand back.
     */
    protected EvaluationResult evalArgs(List params, EvaluationCtx context, AttributeValue[] argValues) {
        if (params.size() != paramTypes.length) {
            return makeProcessingError(identifier + " takes " + paramTypes.length + " arguments, not "
                    + params.size());
        }
        for (int i = 0; i < paramTypes.length; i++) {
            argValues[i] = (AttributeValue) params.get(i);
            if (!argValues[i].getType().toString().equals(paramTypes[i])) {
                return makeProcessingError("Argument " + (i + 1) + " of " + identifier + " is a "
                        + argValues[i].getType() + ", not a " + paramTypes[i]);
            }
        }
        return null;
    }

    protected static EvaluationResult makeProcessingError(String message) {
        return EvaluationResult.processingError(message);
    }
}
