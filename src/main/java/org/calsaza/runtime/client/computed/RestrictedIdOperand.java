package org.calsaza.runtime.client.computed;

import org.calsaza.runtime.xml.RestrictedId;

  /**
   * This class manages the restricted-id element.
   **/
  public final class RestrictedIdOperand implements Operand
  {
  //
  // Storage
    private final String           variableId;
    private final String           waferInputSetId;

  /**
   * Called to initialize this element.
   **/
    public RestrictedIdOperand (RestrictedId restrictedId)
    {
      // Evaluation looks up the key waferInputSetId followed by variableId.
      this.variableId = restrictedId.getId ().value ();
      this.waferInputSetId = restrictedId.getWaferInputSetId ();
    }

  /**
   * Fetch the specified wafer variable given the source and restrictor
   * identifiers.
   **/
    @Override
    public final ComputedResult evaluate (RunDataVariables values)
    {
      // Throws an undeclared CoralException when that wafer value is absent from the current
      // message.
      return values.getWaferVariable (variableId, waferInputSetId);
    }

  }
