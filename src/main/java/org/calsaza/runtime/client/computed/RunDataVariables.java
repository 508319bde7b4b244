package org.calsaza.runtime.client.computed;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import org.calsaza.runtime.client.ResultIndex;
import org.calsaza.runtime.client.chart.RunValueMap;
import org.calsaza.runtime.client.chart.ValueCollector;
import org.calsaza.runtime.client.export.RunDataCollector;
import org.calsaza.runtime.xml.Element;
import org.calsaza.runtime.xml.RmRunData;
import org.calsaza.runtime.xml.WaferDataGroup;
import org.calsaza.runtime.xml.WaferDataSet;
import org.calsaza.util.CoralException;
import org.calsaza.util.Log;

  /**
   * This class collects the variables available to be used for computed
   * values.  This class assembles run data and wafer variables that must be
   * available to process the apply elements contained in the lot or wafer
   * computed-values definitions.
   **/
  public final class RunDataVariables
  {
  //
  // Storage
    private Hashtable                variables;
    /**
     * Maps each computed-value id to its ComputedValueState; the table is shared by reference with
     * the caller.
     */
    private Hashtable                computedValues;

  /**
   * Called to Initialize this instance.
   **/
    public RunDataVariables (Hashtable cvTable)
    {
      computedValues = cvTable;
      variables = null;
    }

  /**
   * Add data from the run data message and calculate and distribute computed
   * values.
   **/
    public final void distribute (final RmRunData runData, final boolean process, final RunValueMap runValueMap, final ResultIndex numericResults, final ValueCollector valueCollector)
    {
      // A null message changes nothing; the variables from the previous message remain.
      if (runData == null)
          return;

      loadRunData(runData);
      // All flags are cleared before any calculation, because getVariable() calculates referenced
      // values on demand and would otherwise reuse results from the previous message.
      for (Iterator i = computedValues.values().iterator(); i.hasNext();)
        ((ComputedValueState) i.next()).clearCalculated();

      ComputedValueState state;
      String id;
      for (Iterator i = computedValues.keySet().iterator(); i.hasNext();)
      {
        state = (ComputedValueState) computedValues.get(id = (String) i.next());
        // A calculation is skipped for unprepared values and for values already calculated on
        // demand; only a failed calculation drops the value.
        if (!state.isPrepared() || state.isCalculated() || state.calculate(this))
          ;
        else
        {
          // A failure drops only this computed value; the loop goes on with the rest.
          Log.error("Ignoring bad run data created by " + runData.getAgent() + " on " + runData.getCreated());
          continue;
        }

        if (state.isDisplayed())
          numericResults.addValues(id, state);
        if (state.isStored())
        {
          // In process mode stored values go to the value collector, otherwise to the run value
          // map.
          if (process)
            valueCollector.addComputed(state);
          else
            runValueMap.putComputed(id, state);
        }
      }
    }

  /**
   * Version of distribute() that passes the stored values to a run data
   * collector.
   **/
    public final void distribute (final RmRunData runData, final RunDataCollector rdc, final ResultIndex numericResults)
    {
      if (runData == null)
          return;

      loadRunData(runData);
      for (Iterator i = computedValues.values().iterator(); i.hasNext();)
        ((ComputedValueState) i.next()).clearCalculated();

      ComputedValueState state;
      String id;
      for (Iterator i = computedValues.keySet().iterator(); i.hasNext();)
      {
        state = (ComputedValueState) computedValues.get(id = (String) i.next());
        if (!state.isPrepared() || state.isCalculated() || state.calculate(this))
          ;
        else
        {
          Log.error("Ignoring bad run data created by " + runData.getAgent() + " on " + runData.getCreated());
          continue;
        }

        if (state.isDisplayed())
          numericResults.addValues(id, state);
        if (state.isStored())
          rdc.putComputed(id, state);
      }
    }

  /**
   * Called to extract the run values for the current run data message.
   **/
    private void loadRunData (final RmRunData runData)
    {
      // Prepare the variable table.
      if (variables == null)
        variables = new Hashtable ();
      else
        variables.clear ();

      Element element;
      String key;
      Double value;
      ArrayList values;
      ArrayList waferIds;
      ValueEntry entry;
      for (Enumeration e = runData.enumerateElement (); e.hasMoreElements ();)
      {
        // Only elements with numeric values are supported.
        element = (Element) e.nextElement ();
        // Repeated keys accumulate in message order; integer values are widened and other values
        // parsed, and unparsable values are skipped silently.
        key = element.getKey ();
        try
        {
          if (element.hasIntValue ())
            value = new Double (element.getIntValue ());
          else
            value = Double.valueOf (element.getStringValue ());
        }
        catch (Exception ex)
        {
          continue;
        }
        if ((entry = (ValueEntry) variables.get (key)) == null)
        {
          values = new ArrayList ();
          // Run-level entries have no wafer ids.
          entry = new ValueEntry (null, values);
          variables.put (key, entry);
        }
        else
          values = entry.getValues ();
        values.add (value);
      }

      // Wafer values are collected across all the wafer-data sets together
      // with the identifier of the wafer they came from.
      WaferDataSet waferSet;
      String waferId;
      WaferDataGroup group;
      String groupId;
      for (Enumeration e = runData.enumerateWaferDataSet (); e.hasMoreElements ();)
      {
        waferSet = (WaferDataSet) e.nextElement ();
        waferId = waferSet.getWaferId ();
        for (Enumeration f = waferSet.enumerateWaferDataGroup (); f.hasMoreElements ();)
        {
          group = (WaferDataGroup) f.nextElement ();
          // Group statistics are keyed by group id plus name, e.g. group "G1" gives "G1waferMean";
          // groups without an id add no statistics, but their elements are still read.
          if ((groupId = group.getId ()) != null)
          {
            if (group.hasMean ())
              addWaferValue ("waferMean", waferId, groupId, group.getMean ());
            if (group.hasStandardDeviation ())
              addWaferValue ("waferStandardDeviation", waferId, groupId, group.getStandardDeviation ());
          }
          for (Enumeration g = group.enumerateElement (); g.hasMoreElements ();)
          {
            element = (Element) g.nextElement ();
            key = element.getKey ();
            try
            {
              if (element.hasIntValue ())
                value = new Double (element.getIntValue ());
              else
                value = Double.valueOf (element.getStringValue ());
            }
            catch (Exception ex)
            {
              continue;
            }

            // Wafer elements use their plain key, with no group prefix.
            if ((entry = (ValueEntry) variables.get (key)) == null)
            {
              values = new ArrayList ();
              waferIds = new ArrayList ();
              entry = new ValueEntry (waferIds, values);
              variables.put (key, entry);
            }
            else
            {
              values = entry.getValues ();
              waferIds = entry.getWaferIds ();
            }
            values.add (value);
            // values and waferIds grow together, so the same index in both refers to one reading;
            // an entry begun by a run-level value of the same key has no wafer ids.
            if (waferIds != null)
              waferIds.add (waferId);
          }
        }
      }
    }

  /**
   * Fetch the variable as saved in the table, or else the computed value
   * having that identifier.
   **/
    public final ComputedResult getVariable (String id)
    {
      try
      {
        ValueEntry entry;
        // Run data variables are checked first, so a variable hides a computed value with the same
        // id.
        if ((entry = (ValueEntry) variables.get (id)) == null)
        {
          ComputedValueState state;
          if ((state = (ComputedValueState) computedValues.get (id)) != null)
          {
            // A referenced computed value is calculated on demand if this message has not produced
            // it yet; one that cannot be calculated for this message has no value here.
            if (!state.isCalculated () && !state.calculate (this))
              throw new CoralException ("No value of " + id + " for this run data", 1);
            return state.getResult ();
          }
          throw new CoralException ("Invalid variable id: " + id, 1);
        }
        return entry.toResult ();
      }
      catch (CoralException ce)
      {
        throw rethrow (ce);
      }
    }

  /**
   * Fetch the specified wafer variable given the source and restrictor
   * identifiers.
   **/
    public final ComputedResult getWaferVariable (final String sourceId, final String waferInputSetId)
    {
      try
      {
        ValueEntry entry;
        // The key is built the same way as in addWaferValue(), input set id first.
        if ((entry = (ValueEntry) variables.get (waferInputSetId.concat (sourceId))) == null)
          throw new CoralException (sourceId + " is not available for wafer input set " + waferInputSetId, 1);
        return entry.toResult ();
      }
      catch (CoralException ce)
      {
        throw rethrow (ce);
      }
    }

  /**
   * Function is called to save wafer values in the table for fetching later.
   **/
    private void addWaferValue (final String id, final String waferId, final String waferInputSetId, double value)
    {
      ArrayList values;
      ArrayList waferIds;
      ValueEntry entry;
      String key = waferInputSetId.concat (id);
      if ((entry = (ValueEntry) variables.get (key)) == null)
      {
        values = new ArrayList ();
        waferIds = new ArrayList ();
        entry = new ValueEntry (waferIds, values);
        variables.put (key, entry);
      }
      else
      {
        values = entry.getValues ();
        waferIds = entry.getWaferIds ();
      }
      values.add (new Double (value));
      // Kept parallel to values, so each reading keeps its wafer id.
      waferIds.add (waferId);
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
