/*
 * Builds JFreeChart datasets from stored runs for the chart kinds that ChartLauncher chooses. Each
 * build method goes through runIds in order, loads each id with AppUtil.fromXml, skips a null
 * result, points the shared RunSource at the run with setRunData, and skips runs that fail
 * matchesCriteria. Only after these steps does it read values from the source, so that order of
 * calls is needed. The time series and box and whisker methods replace the dataset field on each
 * call; buildPie and buildMeterDataset build into local objects.
 */
package org.calsaza.runtime.client.chart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.jfree.data.general.Dataset;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.general.DefaultValueDataset;
import org.jfree.data.general.PieDataset;
import org.jfree.data.general.ValueDataset;
import org.jfree.data.statistics.BoxAndWhiskerCalculator;
import org.jfree.data.statistics.BoxAndWhiskerCategoryDataset;
import org.jfree.data.statistics.BoxAndWhiskerItem;
import org.jfree.data.statistics.BoxAndWhiskerXYDataset;
import org.jfree.data.statistics.DefaultBoxAndWhiskerCategoryDataset;
import org.jfree.data.statistics.DefaultBoxAndWhiskerXYDataset;
import org.jfree.data.statistics.Statistics;
import org.jfree.data.time.FixedMillisecond;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;
import org.calsaza.runtime.client.computed.ConstantOperand;
import org.calsaza.runtime.client.computed.OperatorOperand;
import org.calsaza.runtime.xml.RmRunData;
import org.calsaza.util.CalendarDate;
import org.calsaza.util.Log;
import org.calsaza.util.AppUtil;

public final class DatasetBuilder
{
    private RunSource source;

    private String key;

    private String[] runIds;

    private Dataset dataset;

    /**
     * Maps each value field name to its TimeSeries, so that the values of one field from all runs
     * go into a single series.
     */
    private HashMap seriesMap;

    public DatasetBuilder(RunSource source, String key, String[] runIds)
    {
        this.source = source;
        this.key = key;
        this.runIds = runIds;
        dataset = null;
        seriesMap = null;
    }

    /**
     * Makes one series per value field, with one point per matching run at the run's creation
     * time. For example, three runs that each have fields a and b give two series, a and b, with
     * three points each.
     */
    public final XYDataset buildTimeSeries()
    {
        dataset = new TimeSeriesCollection();
        seriesMap = new HashMap();
        for (int i = 0; i < runIds.length; i++)
        {
            String runId = runIds[i];
            RmRunData data = (RmRunData) AppUtil.fromXml(runId);
            // A run that does not read as run data is skipped.
            if (data == null)
            {
                continue;
            }

            source.setRunData(data);
            if (!source.matchesCriteria())
            {
                continue;
            }
            // The point's period is the run's creation time in milliseconds, so two runs created
            // in the same millisecond fall on the same time point for each field.
            long time = new CalendarDate(data.getCreated()).getTimeInMillis();
            FixedMillisecond period = new FixedMillisecond(time);
            Iterator iter = source.valueFieldIterator();
            while (iter.hasNext())
            {
                String valueField = (String) iter.next();
                String valueText = source.getValue(valueField);

                if (valueText == null)
                {
                    // A field without a value in this run adds no point, and it gets no series
                    // until some run gives it a value.
                    continue;
                }
                try
                {
                    // Series are created when first needed and are added to the collection at
                    // once, so the series order follows the order in which the fields first
                    // appear.
                    TimeSeries series = (TimeSeries) seriesMap.get(valueField);
                    if (series == null)
                    {
                        series = new TimeSeries(valueField);
                        seriesMap.put(valueField, series);
                        ((TimeSeriesCollection) dataset).addSeries(series);
                    }
                    // TODO: can't always parse for non-functional fields. e.g.
                    // booleans aren't parsable
                    series.add(period, Double.parseDouble(valueText));
                }
                catch (Exception ex)
                {
                    // A value that cannot be added only logs these warnings; the loop goes on with
                    // the next field and the next run.
                    Log
                            .warn("No series exists for this name, the value is not a parsable double, or the series already contains a value at this time point.");
                    Log.warn(ex.getMessage());
                }
            }
        }
        return (XYDataset) dataset;
    }

    /**
     * Fills a single series named by key with one box and whisker item per run, placed at the
     * run's creation date and computed from source.getSamples().
     */
    public final BoxAndWhiskerXYDataset buildBoxWhiskerXY()
    {
        dataset = new DefaultBoxAndWhiskerXYDataset(key);
        for (int i = 0; i < runIds.length; i++)
        {
            String runId = runIds[i];
            RmRunData data = (RmRunData) AppUtil.fromXml(runId);
            if (data == null)
            {
                continue;
            }

            source.setRunData(data);
            ArrayList sampleList = source.getSamples();
            // Runs with no samples are skipped as well as runs that fail the criteria; samples are
            // read before the criteria are tested.
            if (sampleList.size() == 0
                    || !source.matchesCriteria())
            {
                continue;
            }
            // The true argument drops null and NaN samples before the statistics are computed.
            BoxAndWhiskerItem item = BoxAndWhiskerCalculator
                    .calculateBoxAndWhiskerStatistics(sampleList, true);
            CalendarDate calendar = new CalendarDate(data.getCreated());
            Date date = calendar.getTime();
            ((DefaultBoxAndWhiskerXYDataset) dataset).add(date, item);
        }
        return (BoxAndWhiskerXYDataset) dataset;
    }

    /**
     * Rows are the value fields given by categoryIterator and columns are run creation times
     * formatted to the minute, so two runs created within the same minute share a column key.
     */
    public final BoxAndWhiskerCategoryDataset buildBoxWhiskerCategory()
    {
        dataset = new DefaultBoxAndWhiskerCategoryDataset();

        for (int i = 0; i < runIds.length; i++)
        {
            String runId = runIds[i];
            RmRunData data = (RmRunData) AppUtil.fromXml(runId);
            if (data == null)
            {
                continue;
            }

            source.setRunData(data);
            if (!source.matchesCriteria())
            {
                continue;
            }

            Iterator iter = source.categoryIterator();
            while (iter.hasNext())
            {
                String valueField = (String) iter.next();
                final String timelabel = new CalendarDate(data.getCreated())
                        .format("yyyy-MM-dd HH:mm");
                DefaultBoxAndWhiskerCategoryDataset categoryData = (DefaultBoxAndWhiskerCategoryDataset) dataset;
                ArrayList values = source.getValues(valueField);
                // A null value list throws out of the whole method, and no dataset is returned.
                if (values == null)
                {
                    throw new IllegalArgumentException("Null 'values' argument.");
                }
                // Sorted values give the minimum and maximum at the ends
                Collections.sort(values);
                double mean = Statistics.calculateMean(values, false);
                double median = Statistics.calculateMedian(values, false);
                double q1 = BoxAndWhiskerCalculator.calculateQ1(values);
                double q3 = BoxAndWhiskerCalculator.calculateQ3(values);
                double minimum = ((Double) values.get(0)).doubleValue();
                double maximum = ((Double) values.get(values.size() - 1))
                        .doubleValue();
                // The arguments are mean, median, Q1, Q3, the regular minimum and maximum, the
                // outlier minimum and maximum, and the outlier list. Minimum and maximum are
                // passed for both ranges and the outlier list is null, so for values 1, 2, 3, 4
                // and 10 the whiskers run from 1 to 10 and no outliers are drawn.
                categoryData.add(new BoxAndWhiskerItem(new Double(mean),
                        new Double(median), new Double(q1), new Double(q3),
                        new Double(minimum), new Double(maximum),
                        new Double(minimum), new Double(maximum), null), valueField,
                        timelabel);
            }
        }
        return (BoxAndWhiskerCategoryDataset) dataset;
    }

    /**
     * Counts how many matching runs have each distinct value for key, and each distinct value
     * becomes one slice. For example, values "x", "y" and "x" give x = 2 and y = 1.
     */
    public final PieDataset buildPie()
    {
        HashMap tallyMap = new HashMap();
        for (int i = 0; i < runIds.length; i++)
        {
            String runId = runIds[i];
            RmRunData data = (RmRunData) AppUtil.fromXml(runId);
            if (data == null)
            {
                continue;
            }

            source.setRunData(data);
            if (!source.matchesCriteria())
            {
                continue;
            }

            String value = source.getValue(key);
            // A run without a value for the key is left out of the tally.
            if (value == null)
            {
                continue;
            }
            Integer tally = (Integer) tallyMap.get(value);
            if (tally == null)
            {
                // The int is autoboxed to an Integer, which the cast at 808 relies on when the
                // same value is seen again.
                tallyMap.put(value, 1);
            }
            else
            {
                tallyMap.put(value, tally.intValue() + 1);
            }
        }

        // Slices are added in HashMap iteration order, so the slice order does not follow the run
        // order.
        DefaultPieDataset pieData = new DefaultPieDataset();
        Set entries = tallyMap.entrySet();
        Iterator iter = entries.iterator();
        while (iter.hasNext())
        {
            Map.Entry element = (Map.Entry) iter.next();
            pieData.setValue((Comparable) element.getKey(), (Number) element
                    .getValue());
        }
        return pieData;
    }

    /**
     * Gathers the key value of every matching run that parses as a double. For example, values
     * "3", "x" and "5" give 3.0 and 5.0. It passes these numbers as one constant operand to the
     * source's operator and uses the first number of the result as the meter value.
     */
    public final ValueDataset buildMeterDataset()
    {
        ArrayList numbers = new ArrayList(runIds.length);
        for (int i = 0; i < runIds.length; i++)
        {
            String runId = runIds[i];
            RmRunData data = (RmRunData) AppUtil.fromXml(runId);
            if (data == null)
            {
                continue;
            }

            source.setRunData(data);
            if (!source.matchesCriteria())
            {
                continue;
            }

            String value = source.getValue(key);
            // A run without a value is left out, as values that are not numbers are.
            if (value == null)
            {
                continue;
            }
            try
            {
                numbers.add(Double.valueOf(value));
            }
            catch (NumberFormatException ex)
            {
                // ignore invalid formats
            }
        }

        OperatorOperand meterOp = source.getOperator();
        // The boxed Doubles are copied into a primitive array, because ConstantOperand is built
        // here from a double[].
        double[] numberValues = new double[numbers.size()];
        for (int i = 0; i < numberValues.length; i++)
        {
            numberValues[i] = ((Double) numbers.get(i)).doubleValue();
        }
        meterOp.addOperand(new ConstantOperand(numberValues));
        double[] result = meterOp.evaluate(null).getNumbers();
        return new DefaultValueDataset(result[0]);
    }
}
