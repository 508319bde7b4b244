package org.calsaza.runtime.client.computed;

  /**
   * This interface is used to represent an element of an algorithm.  It can be
   * a group, apply, or literal element of the source XML.  The actual
   * implementation depend on the element type and the action required for that
   * element or operator.
   **/
  public interface Operand
  {
  /**
   * Call this routine to evaluate the current operand context.  The caller
   * must supply the run data and other wafer values being used by this
   * operand.  The routine will return a result of some type.
   **/
    public ComputedResult evaluate (RunDataVariables values);
  }
