package org.calsaza.runtime.client.computed;

  /**
   * This class manages an operand naming a run data variable or another
   * computed value.
   **/
  public final class StringOperand implements Operand
  {
  //
  // Storage
    private final String           variableId;

    public StringOperand (String variableId)
    {
      this.variableId = variableId.trim ();
    }

  /**
   * Fetch the variable, or the computed value, of that identifier.
   **/
    @Override
    public final ComputedResult evaluate (RunDataVariables values)
    {
      return values.getVariable (variableId);
    }

  }
