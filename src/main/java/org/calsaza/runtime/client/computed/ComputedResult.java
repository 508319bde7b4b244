package org.calsaza.runtime.client.computed;

  /**
   * This class holds the results of processing one computed value, either as
   * strings or as numbers.
   **/
  public class ComputedResult
  {
    protected double[]               numbers;
    protected String[]               strings;
    /**
     * True exactly when a strings array was supplied, unless a subclass changes it.
     */
    private boolean                  stringBased;

  /**
   * Called by extensions to initialize an empty computed-result.
   **/
    protected ComputedResult ()
    {
      // Subclasses fill the fields and call setStringBased() themselves.
      strings = null;
      numbers = null;
      stringBased = false;
    }

  /**
   * Called to initialize a computed-result for either string(s) or double(s).
   *
   * @param strings
   *          the String results
   * @param numbers
   *          the numeric results
   **/
    public ComputedResult (final String[] strings, final double[] numbers)
    {
      this.strings = strings;
      this.numbers = numbers;
      // Any non-null strings array, even an empty one, makes the result string-based, even when
      // numbers are also given.
      if (strings != null)
        stringBased = true;
      else
        stringBased = false;

    }

  /**
   * Returns the numeric values of the result.
   **/
    public final double[] getNumbers ()
    {
      // Returns the stored array itself.
      return numbers;
    }

  /**
   * Returns the string values of the result.
   **/
    public final String[] getStrings ()
    {
      return strings;
    }

  /**
   * Returns TRUE if this variable is based on strings.  If the value is false,
   * the it is number-based.
   **/
    public final boolean isStringBased ()
    {
      return stringBased;
    }

  /**
   * Allows an extension of this object to change the result from double to
   * string.
   *
   * @param stringBased
   *          boolean to determine whether this is string or not.
   **/
    protected final void setStringBased (boolean stringBased)
    {
      this.stringBased = stringBased;
    }
  }
