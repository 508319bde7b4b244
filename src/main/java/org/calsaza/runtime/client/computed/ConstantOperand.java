package org.calsaza.runtime.client.computed;

  /**
   * This class manages an operand having a constant value.  The value is
   * always a double-value.  That is, the value is an array of one or more
   * double-values.  In the case of a scalar value, the array contains a single
   * value.
   **/
  public final class ConstantOperand implements Operand
  {
  //
  // Storage
    final private double[]           values;

  /**
   * Create this operand instance to return a fixed double-value.
   **/
    public ConstantOperand (double[] values)
    {
      // The array is kept as passed, not copied.
      this.values = values;
    }

  /**
   * Return the constant value.  No evaluation is required.
   **/
    @Override
    public final ComputedResult evaluate (RunDataVariables values)
    {
      // Every evaluation returns this same array as a number-based result; the run data argument
      // is ignored.
      return new ComputedResult (null, this.values);
    }

  }
