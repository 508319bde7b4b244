package org.calsaza.runtime.client.computed;

import java.util.ArrayList;

import org.calsaza.runtime.xml.Apply;
import org.calsaza.runtime.xml.ApplyTypeItem;
import org.calsaza.runtime.xml.Group;
import org.calsaza.runtime.xml.RestrictedId;
import org.calsaza.util.CoralException;

  /**
   * This class handles the Apply and Group elements for algorithms.
   **/
  public final class OperatorOperand implements Operand
  {
  //
  // Storage
    private Operator              operator;
    private ArrayList             operands;
    /**
     * The no-operand group constructor records 1 here even though its list starts empty.
     */
    private int                   operandCount;

  /**
   * The source document references an operator with a quantity of operands.
   * This class evaluates the operator using the current run data variables.
   **/
    public OperatorOperand (final Apply a) throws CoralException
    {
      Operand op;
      operator = Operator.fromId (a.getOperatorId ().value ());
      operands = null;

      // Check the number of operands.
      if (!operator.acceptsCount (operandCount = a.getApplyTypeItemCount ()))
        throw new CoralException ("Invalid number of operands for operator " + operator, 1);

      // Create a vector of operand instances.
      operands = new ArrayList (operandCount);

      // Process each of the apply operator elements.
      ApplyTypeItem applyTypeItems[] = a.getApplyTypeItem ();
      // Children are built recursively in document order; any invalid nested element aborts the
      // whole construction.
      for (int i = 0; i < applyTypeItems.length; ++i)
      {
        Object o = applyTypeItems[i].getChoiceValue ();
        if (o instanceof java.lang.String)
          op = new StringOperand ((String) o);
        else if (o instanceof org.calsaza.runtime.xml.Apply)
          op = new OperatorOperand ((Apply) o);
        else if (o instanceof org.calsaza.runtime.xml.Group)
          op = new OperatorOperand ((Group) o);
        else if (o instanceof org.calsaza.runtime.xml.RestrictedId)
          op = new RestrictedIdOperand ((RestrictedId) o);
        else if (o instanceof java.lang.Double)
          op = new NumberOperand ((Double) o);
        else
          throw new CoralException ("Invalid apply operand " + o, 1);
        // Inserting at i is the same as appending, because the list grows in step with i.
        operands.add (i, op);
      }
    }

  /**
   * The source document references a function having a single operand.  This
   * class evaluates the operator using the current run data variables.
   **/
    public OperatorOperand (final Group g) throws CoralException
    {
      Operand op;
      operator = Operator.fromId (g.getGroupId ().value ());

      // Check the number of operands.
      if (!operator.acceptsCount (operandCount = 1))
        throw new CoralException ("Invalid number of operands for operator " + operator, 1);

      // Create a vector of operand instances.
      operands = new ArrayList (operandCount);

      // Create an operand based on the type of object within the wrapper.
      Object o = g.getChoiceValue ();

      // A group takes a string, an apply or a restricted id; unlike an apply, it rejects nested
      // groups and plain numbers.
      if (o instanceof java.lang.String)
        op = new StringOperand ((String) o);
      else if (o instanceof org.calsaza.runtime.xml.Apply)
        op = new OperatorOperand ((Apply) o);
      else if (o instanceof org.calsaza.runtime.xml.RestrictedId)
        op = new RestrictedIdOperand ((RestrictedId) o);
      else
        throw new CoralException ("Invalid group operand " + o, 1);
      operands.add (op);
    }

  /**
   * Creates the group operator without operands; constant operands are added
   * later with addOperand().
   *
   * @param dummy
   *          a dummy Boolean that has no function except to differentiate this
   *          constructor from others.
   **/
    public OperatorOperand (final Group g, final boolean dummy) throws CoralException
    {
      operator = Operator.fromId (g.getGroupId ().value ());

      // Check the number of operands.
      if (!operator.acceptsCount (operandCount = 1))
        throw new CoralException ("Invalid number of operands for operator " + operator, 1);

      // Create a vector of operand instances.
      operands = new ArrayList (operandCount);
    }

  /**
   * Evaluate the operator with the current set of wafer run data variables.
   **/
    @Override
    public final ComputedResult evaluate (RunDataVariables values)
    {
      return (operator.apply (operands, values));
    }

  /**
   * Add a constant operand to this operator operand.
   **/
    public final void addOperand (ConstantOperand o)
    {
      // Added operands are not checked against the accepted count.
      operands.add (o);
    }

  }
