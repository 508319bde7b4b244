package org.calsaza.runtime.client.computed;

  /**
   * This class manages a number written in the algorithm.
   **/
  public final class NumberOperand implements Operand
  {
  //
  // Storage
    private final double           value;

    public NumberOperand (Double value)
    {
      this.value = value.doubleValue ();
    }

    @Override
    public final ComputedResult evaluate (RunDataVariables values)
    {
      return new ComputedResult (null, new double[] { value });
    }

  }
