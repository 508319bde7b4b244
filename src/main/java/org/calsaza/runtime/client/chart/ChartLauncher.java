/*
 * Picks a chart kind from the run source's flags and value type, fills the matching dataset
 * through a DatasetBuilder, and shows the result in a centred ChartFrame. The source is tested in
 * this order: meter first; then FLOAT and INT values, split into a time series, an XY box and
 * whisker chart or a category box and whisker chart; then CHOICE and STRING values, which give a
 * pie chart only when the source is not grouped. An empty dataset ends the call with a no-data
 * dialog. A combination that produces no chart ends it with a not-available dialog.
 */
package org.calsaza.runtime.client.chart;

import javax.swing.JOptionPane;

import org.jfree.data.general.PieDataset;
import org.jfree.data.general.ValueDataset;
import org.jfree.data.statistics.BoxAndWhiskerCategoryDataset;
import org.jfree.data.statistics.BoxAndWhiskerXYDataset;
import org.jfree.data.xy.XYDataset;
import org.calsaza.runtime.client.FieldType;
import org.calsaza.runtime.client.chart.ChartFrame.ChartType;

public final class ChartLauncher
{
    private RunSource source;

    private String key;

    private String label;

    private String[] runIds;

    /**
     * Read from the source once, here in the constructor, and used by every later call to show().
     */
    private FieldType valueType;

    public ChartLauncher(RunSource source, String key, String label,
            String[] runIds)
    {
        super();
        this.source = source;
        this.key = key;
        this.label = label;
        this.runIds = runIds;
        valueType = source.getValueType();
    }

    public final void show()
    {
        ChartFrame chart = null;

        // Each show() creates a fresh builder, so the runs are loaded and filtered again on every
        // call.
        DatasetBuilder builder = new DatasetBuilder(source, key, runIds);
        if (source.isMeter())
        {
            // meter chart
            ValueDataset dataset = builder.buildMeterDataset();

            // buildMeterDataset is the only build call checked for null; each of the others is
            // checked by counting the items in its dataset.
            if (dataset == null)
            {
                showNoData();
                return;
            }

            chart = new ChartFrame(ChartType.METER, label, source.getValueLabel(), false,
                    dataset);
        }
        else
        {
            if (valueType == FieldType.FLOAT || valueType == FieldType.INT)
            {
                if (!source.isStatistical())
                {
                    // time series
                    XYDataset dataset = builder.buildTimeSeries();

                    // A count of zero means that no run passed the criteria with a value that
                    // could be parsed as a double.
                    if (dataset.getSeriesCount() <= 0)
                    {
                        showNoData();
                        return;
                    }

                    // The legend is turned on exactly when the source is grouped.
                    chart = new ChartFrame(ChartType.TIMESERIES, label, source
                            .getValueLabel(), source.isGrouped(), dataset);
                }
                else
                {
                    if (!source.isGrouped())
                    {
                        // box and whisker (xy)
                        BoxAndWhiskerXYDataset dataset = builder
                                .buildBoxWhiskerXY();

                        // The XY box and whisker dataset holds a single series, so counting the
                        // items of series 0 tells whether any run contributed statistics.
                        if (dataset.getItemCount(0) <= 0)
                        {
                            showNoData();
                            return;
                        }
                        chart = new ChartFrame(ChartType.BOXANDWHISKERXY,
                                label, source.getValueLabel(), false, dataset);
                    }
                    else
                    {
                        // box and whisker category
                        BoxAndWhiskerCategoryDataset dataset = builder
                                .buildBoxWhiskerCategory();

                        // The chart is shown only when the dataset has at least one row (value
                        // field) and at least one column (run time).
                        if (dataset.getRowCount() <= 0
                                || dataset.getColumnCount() <= 0)
                        {
                            showNoData();
                            return;
                        }
                        // The legend is always on here, because each row of this dataset is a
                        // separate value field.
                        chart = new ChartFrame(
                                ChartType.BOXANDWHISKERCATEGORY, label, source
                                        .getValueLabel(), true, dataset);
                    }
                }
            }
            else if (valueType == FieldType.CHOICE)
            {
                // A grouped CHOICE source leaves chart null, so the call falls through to the
                // not-available dialog at 573.
                if (!source.isGrouped())
                {
                    PieDataset dataset = builder.buildPie();

                    if (dataset.getItemCount() <= 0)
                    {
                        showNoData();
                        return;
                    }

                    chart = new ChartFrame(ChartType.PIE, label, source.getValueLabel(),
                            true, dataset);
                }
            }
            else if (valueType == FieldType.BOOLEAN)
            {
                // no chart is available for boolean values
            }
            else if (valueType == FieldType.STRING)
            {
                // String chart
                if (!source.isGrouped())
                {
                    PieDataset dataset = builder.buildPie();

                    if (dataset.getItemCount() <= 0)
                    {
                        showNoData();
                        return;
                    }

                    chart = new ChartFrame(ChartType.PIE, label, source.getValueLabel(),
                            true, dataset);
                }
            }
            else
            {
                // Any value type not tested above returns here at once without building a dataset.
                JOptionPane
                        .showMessageDialog(
                                null,
                                "This chart type is not currently available.",
                                "Display Run Data",
                                JOptionPane.INFORMATION_MESSAGE);
                return;
            }
        }

        // Reached with chart still null for BOOLEAN values and for grouped CHOICE or STRING
        // sources.
        if (chart==null)
        {
            JOptionPane
                    .showMessageDialog(
                            null,
                            "This chart type is not currently available.",
                            "Display Run Data",
                            JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        
        // build() must run before the frame is centred, because it packs the frame and so gives it
        // the size that setLocationRelativeTo(null) centres on the screen.
        chart.build();
        chart.setLocationRelativeTo(null);
        chart.setVisible(true);
    }

    /**
     * Uses the same text as the no-data message set inside the pie and meter plots.
     */
    private static void showNoData()
    {
        JOptionPane.showMessageDialog(null,
                "There is no run data which meets the specified criteria.",
                "Display Run Data", JOptionPane.INFORMATION_MESSAGE);
    }
}
