package org.calsaza.runtime.client.computed;

import java.util.ArrayList;

  /**
   * This class holds the values of one run data variable, with the wafer
   * each value came from; run-level variables have no wafer ids.
   **/
  public final class ValueEntry
  {
  //
  // Storage
    private final ArrayList        waferIds;
    private final ArrayList        values;

    public ValueEntry (ArrayList waferIds, ArrayList values)
    {
      this.waferIds = waferIds;
      this.values = values;
    }

    public final ArrayList getValues ()
    {
      return values;
    }

    public final ArrayList getWaferIds ()
    {
      return waferIds;
    }

  /**
   * The values as numbers, labelled by their wafer ids when they have them.
   **/
    public final ComputedResult toResult ()
    {
      double[] numbers = new double[values.size ()];
      for (int i = 0; i < numbers.length; i++)
        numbers[i] = ((Double) values.get (i)).doubleValue ();
      String[] labels = null;
      if (waferIds != null)
        labels = (String[]) waferIds.toArray (new String[waferIds.size ()]);
      return new ComputedResult (labels, numbers);
    }

  }
