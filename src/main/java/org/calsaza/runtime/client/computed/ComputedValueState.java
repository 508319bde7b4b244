package org.calsaza.runtime.client.computed;

import org.calsaza.runtime.xml.Algorithm;
import org.calsaza.runtime.xml.Apply;
import org.calsaza.runtime.xml.ComputedValue;
import org.calsaza.runtime.xml.Group;
import org.calsaza.runtime.xml.LotComputedValue;
import org.calsaza.util.CoralException;
import org.calsaza.util.Log;

  /**
   * This class supports the management of one computed value.  A
   * computed-value supports the evaluation of an algorithm using the current
   * values of run data, wafer variables, previous computed values in a
   * two-pass mode.  A computed-value has the following states:
   *  - listed - the source document contains the element.  The algorithm is in
   *             a text form not yet that can be executed.
   *
   *  - prepared - the algorithm has been converted to the executable form and
   *               ready to be process.
   *
   *  - calculated - the operands of the algorithm using the current run data,
   *                 wafer data, and previous computed values has been
   *                 processed.
   *
   *  - stored - marks the computed value to be added to statistics database
   *             accumulated during the run.
   *
   *  - displayed - marks the computed value to appear in the log result list.
   *
   **/
  public final class ComputedValueState
  {
  //
  // Storage
    private Algorithm                algorithm;
    private String                   id;
    private ComputedResult           result;
    private OperatorOperand          rootOperand;
    private boolean                  prepared;
    private boolean                  calculated;
    private boolean                  stored;
    private boolean                  displayed;
    /**
     * Selects which algorithm forms are allowed: lot-level ones accept only a group.
     */
    private boolean                  lotLevel;

  /**
   * Called when a lot-level computed-value to initialize.
   **/
    public ComputedValueState (LotComputedValue c)
    {
      algorithm = c.getAlgorithm ();
      id = c.getId ();

      result = null;
      prepared = false;
      calculated = false;
      stored = false;
      displayed = false;
      lotLevel = true;
    }

  /**
   * Called when a computed-value to initialize.
   **/
    public ComputedValueState (ComputedValue c)
    {
      algorithm = c.getAlgorithm ();
      id = c.getId ();
      result = null;
      prepared = false;
      calculated = false;
      stored = false;
      displayed = false;
      lotLevel = false;
    }

  /**
   * Call to convert the algorithm into the processable, prepared form.
   **/
    private void buildOperand () throws CoralException
    {
      // The operand tree is built once and reused for every later run data message.
      if (prepared)
        return;

      // On a lot-level computed-value an apply element is invalid.  It only
      // supports group-functions.
      Object o = algorithm.getChoiceValue ();
      if (o instanceof org.calsaza.runtime.xml.Apply)
      {
        if (lotLevel)
          throw new CoralException ("Invalid algorithm: " + id, 1);
        // The operand constructors check operand counts and may throw, which leaves prepared
        // false.
        rootOperand = new OperatorOperand ((Apply) o);
      }
      else if (o instanceof org.calsaza.runtime.xml.Group)
      {
        rootOperand = new OperatorOperand ((Group) o);
      }
      else
        throw new CoralException ("Invalid algorithm: " + id, 1);
      // Set only after rootOperand is assigned, so a failed build is tried again on the next call.
      prepared = true;
    }

  /**
   * Returns TRUE when the algorithm has been converted.
   **/
    public final boolean isPrepared ()
    {
      return prepared;
    }

  /**
   * Returns TRUE if the algorithm is calculated for the most recent run data.
   **/
    public final boolean isCalculated ()
    {
      return calculated;
    }

  /**
   * Returns TRUE is the results should be accumulated in the statistics
   * tables.
   **/
    public final boolean isStored ()
    {
      return stored;
    }

  /**
   * Returns TRUE is the results should be displayed for lot.
   **/
    public final boolean isDisplayed ()
    {
      return displayed;
    }

  /**
   * Clears the computed flag so the algorithm is be reevaluated for the next
   * run data.
   **/
    public final void clearCalculated ()
    {
      // Only the flag is cleared; getResult() keeps returning the previous value until the next
      // calculation.
      calculated = false;
    }

  /**
   * Mark the computed control as stored for statistics database output.
   **/
    public final void markStored ()
    {
      // The flag is set before building, so it remains set even when building throws.
      stored = true;
      try
      {
        buildOperand ();
      }
      catch (CoralException ce)
      {
        throw rethrow (ce);
      }
    }

  /**
   * Mark the computed control for display.
   **/
    public final void markDisplayed ()
    {
      displayed = true;
      try
      {
        buildOperand ();
      }
      catch (CoralException ce)
      {
        throw rethrow (ce);
      }
    }

  /**
   * Build a group operand that will handle the wafer group.
   **/
    public final OperatorOperand buildGroupOperand () throws CoralException
    {
      // Builds a fresh operand on every call, with no operands yet, and leaves rootOperand and
      // prepared untouched; callers add constants with addOperand().
      Object o = algorithm.getChoiceValue ();
      if (o instanceof org.calsaza.runtime.xml.Group)
        return new OperatorOperand ((Group) o, true);
      throw new CoralException ("Invalid algorithm: " + id, 1);
    }

  /**
   * Evaluate the algorithm given the current run data and other
   * computed-values and return TRUE for success.
   **/
    public final boolean calculate (RunDataVariables values)
    {

      try
      {
        // Building here lets a value that was never marked still be evaluated when another
        // algorithm refers to it.
        buildOperand ();
        // A CoralException thrown undeclared during evaluation, such as an unknown variable id, is
        // also caught below, because catching matches the runtime type.
        result = rootOperand.evaluate (values);
        calculated = true;
      }
      catch (CoralException ce)
      {
        Log.error (ce.getMessage ());
        // result is not reset, so it still holds the last successful value.
        calculated = false;
      }
      return calculated;
    }

  /**
   * Returns the most recently calculated value.
   **/
    public final ComputedResult getResult ()
    {
      return result;
    }

    public final boolean isLotLevel ()
    {
      return lotLevel;
    }

  /**
   * Rethrows a checked exception without declaring it.
   **/
    @SuppressWarnings ("unchecked")
    private static <T extends Throwable> RuntimeException rethrow (Throwable thrown) throws T
    {
      throw (T) thrown;
    }

  }
