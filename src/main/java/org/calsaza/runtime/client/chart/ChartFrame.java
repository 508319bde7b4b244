/*
 * Turns a JFreeChart dataset into a Swing window showing one of five chart kinds. The constructor
 * only stores the chart kind, title, value label, legend flag and dataset, and build() must be
 * called before the frame is shown. build() picks a branch by chart kind, casts the stored dataset
 * to the dataset interface that branch's chart needs, styles the plot, wraps the chart in a
 * ChartPanel and makes that panel the content pane. The caller has to pass a dataset whose runtime
 * type fits the chart kind, or the cast in build() throws a ClassCastException.
 */
package org.calsaza.runtime.client.chart;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.MeterPlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.general.Dataset;
import org.jfree.data.general.PieDataset;
import org.jfree.data.general.ValueDataset;
import org.jfree.data.statistics.BoxAndWhiskerCategoryDataset;
import org.jfree.data.statistics.BoxAndWhiskerXYDataset;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.RectangleInsets;

public final class ChartFrame
    extends JFrame
{
    /**
     * Selects the branch that build() takes, and with it the dataset interface that dataset is
     * cast to.
     */
    private ChartType chartType;

    private String title;

    private String valueLabel;

    /**
     * Given to the chart factories as their legend flag; for METER it is given to the JFreeChart
     * constructor as its createLegend argument.
     */
    private boolean legend;

    /**
     * Held under the general Dataset type; build() casts it to XYDataset, BoxAndWhiskerXYDataset,
     * BoxAndWhiskerCategoryDataset, PieDataset or ValueDataset according to chartType.
     */
    private Dataset dataset;

    /**
     * The kinds of chart this frame can display.
     */
    public enum ChartType
    {
        TIMESERIES,
        BOXANDWHISKERXY,
        BOXANDWHISKERCATEGORY,
        PIE,
        METER
    }

    /**
     * Only stores its arguments; no chart or panel exists until build() runs.
     */
    public ChartFrame(ChartType chartType, String title, String valueLabel,
            boolean legend, Dataset dataset)
    {
        // The same title text becomes the window title here and the chart title in build().
        super(title);
        this.chartType = chartType;
        this.title = title;
        this.valueLabel = valueLabel;
        this.legend = legend;
        this.dataset = dataset;
    }

    /**
     * Builds the chart for the chart type and dataset of this frame and
     * places it in the frame's content pane.
     */
    public final void build()
    {

        ChartPanel panel = null;
        switch (chartType)
        {
            case TIMESERIES:
                // Display a time series chart.
                JFreeChart chart = ChartFactory
                        .createTimeSeriesChart(title, "Time", valueLabel,
                                (XYDataset) dataset, legend, true, false);
                chart.setBackgroundPaint(Color.white);
                final XYPlot tsplot = (XYPlot) chart.getPlot();
                tsplot.setBackgroundPaint(Color.lightGray);
                tsplot.setDomainGridlinePaint(Color.white);
                tsplot.setRangeGridlinePaint(Color.white);
                // Leaves a gap of 5 pixels on each side between the axes and the plot area.
                tsplot.setAxisOffset(new RectangleInsets(5, 5, 5, 5));
                tsplot.setDomainCrosshairVisible(true);
                tsplot.setRangeCrosshairVisible(true);
                final XYItemRenderer tsrenderer = tsplot.getRenderer();
                // The cast runs only when the factory returned a line-and-shape renderer; it then
                // draws each time point as a filled red shape and draws no connecting lines.
                if (tsrenderer instanceof XYLineAndShapeRenderer)
                {
                    XYLineAndShapeRenderer xyrenderer = (XYLineAndShapeRenderer) tsrenderer;
                    xyrenderer.setBaseLinesVisible(false);
                    xyrenderer.setBaseShapesVisible(true);
                    xyrenderer.setBaseShapesFilled(true);
                    xyrenderer.setBasePaint(Color.red);
                    xyrenderer.setBaseOutlinePaint(Color.red);
                }
                panel = new ChartPanel(chart, true);
                // The first argument turns on mouse zooming; the second draws the zoom rectangle
                // as an outline rather than filled.
                panel.setMouseZoomable(true, false);
                break;
            case BOXANDWHISKERXY:
                // Display a box and whisker chart over time.
                chart = ChartFactory.createBoxAndWhiskerChart(title, "Time",
                        valueLabel, (BoxAndWhiskerXYDataset) dataset, legend);
                chart.setBackgroundPaint(Color.white);
                final XYPlot tsplot2 = (XYPlot) chart.getPlot();
                tsplot2.setBackgroundPaint(Color.lightGray);
                tsplot2.setDomainGridlinePaint(Color.white);
                tsplot2.setRangeGridlinePaint(Color.white);
                tsplot2.setAxisOffset(new RectangleInsets(5, 5, 5, 5));
                tsplot2.setDomainCrosshairVisible(true);
                tsplot2.setRangeCrosshairVisible(true);
                panel = new ChartPanel(chart, true);
                panel.setMouseZoomable(true, false);
                break;
            case BOXANDWHISKERCATEGORY:
                // Display a category boxandwhisker chart.
                chart = ChartFactory.createBoxAndWhiskerChart(title, "Time",
                        valueLabel, (BoxAndWhiskerCategoryDataset) dataset,
                        legend);
                chart.setBackgroundPaint(Color.white);
                final CategoryPlot catplot = (CategoryPlot) chart.getPlot();
                catplot.setBackgroundPaint(Color.lightGray);
                catplot.setDomainGridlinePaint(Color.white);
                catplot.setRangeGridlinePaint(Color.white);
                catplot.setAxisOffset(new RectangleInsets(5, 5, 5, 5));
                final CategoryAxis domainAxis = catplot.getDomainAxis();
                // Lets a long category label wrap onto as many as four lines before it is cut off.
                domainAxis.setMaximumCategoryLabelLines(4);
                panel = new ChartPanel(chart, true);
                panel.setMouseZoomable(true, false);
                break;
            case PIE:
                // Display a pie chart.
                chart = ChartFactory.createPieChart(title,
                        (PieDataset) dataset, legend, true, false);
                chart.setBackgroundPaint(Color.white);
                final PiePlot piplot = (PiePlot) chart.getPlot();
                // Shown inside the plot in place of slices when the dataset holds no items.
                piplot
                        .setNoDataMessage("There is no run data which meets the specified criteria.");
                piplot
                        .setLabelGenerator(new StandardPieSectionLabelGenerator(
                                "{0} ({2})"));
                piplot.setBackgroundPaint(Color.lightGray);
                piplot.setLabelBackgroundPaint(Color.white);
                piplot
                        .setLegendLabelToolTipGenerator(new StandardPieSectionLabelGenerator(
                                "Tooltip for legend item {0}"));
                // Simple labels are drawn on the slices rather than linked out to the side, and a
                // zero interior gap lets the pie fill the plot area.
                piplot.setSimpleLabels(true);
                piplot.setInteriorGap(0);
                panel = new ChartPanel(chart, true);
                break;
            case METER:
                // Display a meter chart.
                final MeterPlot meterPlot = new MeterPlot(
                        (ValueDataset) dataset);
                chart = new JFreeChart(title, JFreeChart.DEFAULT_TITLE_FONT,
                        meterPlot, legend);
                meterPlot.setUnits(valueLabel);
                meterPlot
                        .setNoDataMessage("There is no run data which meets the specified criteria.");
                meterPlot.setDialOutlinePaint(Color.white);
                panel = new ChartPanel(chart, true);
                break;
            default:
                // sneakyThrow never returns; writing it after throw ends the case, and the checked
                // Exception reaches the caller even though build() declares no throws clause.
                throw sneakyThrow(new Exception(
                        "This chart type is not currently supported."));
        }

        // Every chart kind gets the same 970 by 520 preferred size, and pack() then sizes the
        // frame around the panel.
        panel.setPreferredSize(new Dimension(970, 520));
        setContentPane(panel);
        this.pack();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(
            Throwable thrown) throws T
    {
        // Because of erasure the cast to T performs no check at run time, so the Throwable passes
        // out unchanged; at the call site T is inferred as an unchecked type, so no throws clause
        // is needed.
        throw (T) thrown;
    }
}
