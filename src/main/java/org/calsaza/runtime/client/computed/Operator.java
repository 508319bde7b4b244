/*
 * Names the operators an algorithm may use, with the number of operands each accepts, and
 * evaluates one over its operands' results. apply evaluates every operand, then either reduces all
 * their numbers to one value (the operators with a maximum of one operand) or combines them
 * position by position. Failures inside apply leave as an undeclared CoralException through
 * rethrow.
 */
package org.calsaza.runtime.client.computed;

import java.util.ArrayList;

import org.calsaza.util.CoralException;

  /**
   * The operators an algorithm may name.  An apply operator combines its
   * operands value by value: an operand of one value is used with every value
   * of the others, and the wafer ids of the first operand that has them label
   * the result.  A group operator reduces all values of its operands to one.
   **/
  public enum Operator
  {
    /**
     * Arguments are the XML id, then the least and most operands accepted.
     */
    PLUS ("plus", 2, Integer.MAX_VALUE),
    MINUS ("minus", 2, 2),
    TIMES ("times", 2, Integer.MAX_VALUE),
    DIVIDE ("divide", 2, 2),
    /**
     * Group operators take exactly one operand; isGroup tests that maximum of one.
     */
    MEAN ("mean", 1, 1),
    STANDARD_DEVIATION ("standardDeviation", 1, 1),
    MINIMUM ("minimum", 1, 1),
    MAXIMUM ("maximum", 1, 1),
    SUM ("sum", 1, 1),
    COUNT ("count", 1, 1);

    private final String id;
    private final int    minOperands;
    private final int    maxOperands;

    private Operator (String id, int minOperands, int maxOperands)
    {
      this.id = id;
      this.minOperands = minOperands;
      this.maxOperands = maxOperands;
    }

  /**
   * The operator having this identifier.
   **/
    public static Operator fromId (String id) throws CoralException
    {
      // Linear search on the XML id; an unknown id throws CoralException with code 1.
      for (Operator o : values ())
        if (o.id.equals (id))
          return o;
      throw new CoralException ("Invalid operator: " + id, 1);
    }

    public final boolean acceptsCount (int n)
    {
      return n >= minOperands && n <= maxOperands;
    }

    private boolean isGroup ()
    {
      return maxOperands == 1;
    }

  /**
   * Evaluates the operands and applies this operator to their values.
   **/
    public final ComputedResult apply (ArrayList operands, RunDataVariables values)
    {
      ComputedResult[] results = new ComputedResult[operands.size ()];
      for (int i = 0; i < results.length; i++)
      {
        results[i] = ((Operand) operands.get (i)).evaluate (values);
        if (results[i] == null || results[i].getNumbers () == null)
          throw rethrow (new CoralException ("Operator " + this + " needs numbers", 1));
      }
      // Any operand giving a null result or no numbers has already thrown above.
      return isGroup () ? reduce (results) : combine (results);
    }

    private ComputedResult reduce (ComputedResult[] results)
    {
      // Numbers of all operands are pooled, so their wafer labels are dropped.
      ArrayList all = new ArrayList ();
      for (int i = 0; i < results.length; i++)
        for (double d : results[i].getNumbers ())
          all.add (Double.valueOf (d));
      int n = all.size ();
      // The first number sets min and max; with no numbers they stay NaN, the mean is NaN (0/0),
      // the sum and count 0.
      double sum = 0, min = Double.NaN, max = Double.NaN;
      for (int i = 0; i < n; i++)
      {
        double d = ((Double) all.get (i)).doubleValue ();
        sum += d;
        min = (i == 0 || d < min) ? d : min;
        max = (i == 0 || d > max) ? d : max;
      }
      double r;
      switch (this)
      {
        case MEAN:
          r = sum / n;
          break;
        case STANDARD_DEVIATION:
          double squares = 0;
          for (int i = 0; i < n; i++)
            squares += Math.pow (((Double) all.get (i)).doubleValue () - sum / n, 2);
          // Sample deviation: 2, 4, 6 have mean 4, squares 4+0+4=8, 8/2=4, result 2; a single
          // value gives 0.
          r = n > 1 ? Math.sqrt (squares / (n - 1)) : 0;
          break;
        case MINIMUM:
          r = min;
          break;
        case MAXIMUM:
          r = max;
          break;
        case SUM:
          r = sum;
          break;
        default:
          // COUNT, the only group operator left.
          r = n;
      }
      return new ComputedResult (null, new double[] { r });
    }

    private ComputedResult combine (ComputedResult[] results)
    {
      // Operands of one value are broadcast; others must share one length, so lengths 2 and 3
      // throw.
      int length = 1;
      String[] labels = null;
      for (int i = 0; i < results.length; i++)
      {
        int l = results[i].getNumbers ().length;
        if (l != 1 && length != 1 && l != length)
          throw rethrow (new CoralException ("Operator " + this + " needs operands of equal length", 1));
        length = Math.max (length, l);
        // Labels come from the first operand with more than one value that has strings.
        if (labels == null && results[i].getStrings () != null && l > 1)
          labels = results[i].getStrings ();
      }
      // When every operand is a single value, the first operand with any labels supplies them.
      if (labels == null && length == 1)
        for (int i = 0; i < results.length && labels == null; i++)
          labels = results[i].getStrings ();
      double[] numbers = new double[length];
      for (int k = 0; k < length; k++)
      {
        // Folds left to right: MINUS of 5 and 10, 20, 30 gives −5, −15, −25.
        double r = at (results[0], k);
        for (int i = 1; i < results.length; i++)
        {
          double d = at (results[i], k);
          switch (this)
          {
            case PLUS:
              r += d;
              break;
            case MINUS:
              r -= d;
              break;
            case TIMES:
              r *= d;
              break;
            default:
              // DIVIDE, the only apply operator left.
              r /= d;
          }
        }
        numbers[k] = r;
      }
      return new ComputedResult (labels, numbers);
    }

    private static double at (ComputedResult result, int k)
    {
      double[] numbers = result.getNumbers ();
      // A single-value operand gives the same number at every position.
      return numbers.length == 1 ? numbers[0] : numbers[k];
    }

    @Override
    public String toString ()
    {
      return id;
    }

  /**
   * Rethrows a checked exception without declaring it.
   **/
    @SuppressWarnings ("unchecked")
    private static <T extends Throwable> RuntimeException rethrow (Throwable thrown) throws T
    {
      // The unchecked cast lets a checked exception escape without a throws clause; the return
      // type lets callers write throw rethrow(...).
      throw (T) thrown;
    }

  }
