/*
 * Drives the hardware tab, found at tab index 6 of a signed-in main window, and checks the
 * JFreeChart it shows. Tests choose equipment in two ways: through the QualifyPanel tree, or by
 * passing a TreeSelectionEvent whose source is a MachineAdapter straight to the panel's
 * valueChanged. They then poll with nextChart until a chart that differs by identity from the
 * earlier one appears. All tests share the static Started and panel, so each test starts from tab
 * 0 with the current chart remembered. Each load ends with waitIdle, so the next step never
 * overlaps a running load.
 */
package org.calsaza.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.text.SimpleDateFormat;

import javax.swing.JButton;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.TreePath;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYDataset;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import org.calsaza.corba.MachineAdapter;
import org.calsaza.equipment.QualifyPanel;
import org.calsaza.idl.Machine;
import org.calsaza.main.Started;
import org.calsaza.util.tree.EquipmentTree;

/**
 * The hardware tab against the stand-in: a machine's facility sensor plotted from the readings
 * the stand-in has taken since it started, the horizon buttons, and the error paths.
 */
public class HardwarePanelTest {

    static Started started;
    static HardwarePanel panel;

    @BeforeClass
    public static void open() throws Exception {
        started = new Started("alice", "alice-pw");
        panel = started.find(HardwarePanel.class);
        // Pins the panel to tab index 6, because the tests switch to it with chooseTab(6).
        assertSame(panel, started.tabs().getComponentAt(6));
    }

    @AfterClass
    public static void close() throws Exception {
        started.exit();
    }

    static void choose(String item) throws Exception {
        QualifyPanel tree = started.find(QualifyPanel.class);
        // Runs on the event dispatch thread through invokeAndWait, so the tree's selection
        // listeners have run before choose returns. The path is built from the node that
        // EquipmentTree holds for the slash-separated item name.
        SwingUtilities.invokeAndWait(() -> tree.getTree().setSelectionPath(
                new TreePath(EquipmentTree.getNode(item).getPath())));
    }

    static JFreeChart chart() {
        // Only the panel's direct children are checked, not nested containers. The result is null
        // until a ChartPanel has been added.
        ChartPanel chartPanel = find(panel);
        return chartPanel == null ? null : chartPanel.getChart();
    }

    static ChartPanel find(java.awt.Container container) {
        for (java.awt.Component c : container.getComponents()) {
            if (c instanceof ChartPanel) {
                return (ChartPanel) c;
            }
        }
        return null;
    }

    /** Waits for a chart other than the one shown before. */
    static JFreeChart nextChart(JFreeChart before) throws Exception {
        // Polls at most 200 times, 50 ms apart, which is about ten seconds. The != test compares
        // identity, so a freshly built chart with the same title as the old one still counts as
        // new. fail throws, so the return after it is never reached.
        for (int i = 0; i < 200; i++) {
            JFreeChart now = chart();
            if (now != null && now != before) {
                return now;
            }
            Thread.sleep(50);
        }
        fail("no chart was drawn");
        return null;
    }

    static void select(MachineAdapter machine) throws Exception {
        SwingUtilities.invokeAndWait(() -> panel.valueChanged(
                new TreeSelectionEvent(machine, (TreePath) null, false, null, null)));
    }

    static MachineAdapter machine(String category, String facilityId) {
        // Only category and facilityId are set; every other Machine field keeps its default.
        Machine m = new Machine();
        m.category = category;
        m.facilityId = facilityId;
        return new MachineAdapter(m);
    }

    @Test
    public void choosingAMachineOnTheHardwareTabPlotsItsFacilitysFirstSensor() throws Exception {
        // The selection below is made while tab 0 is showing, and the chart must stay the same
        // object for 300 ms afterwards.
        started.chooseTab(0);
        JFreeChart shown = chart();
        choose("Imaging/SEM");
        Thread.sleep(300);
        assertSame("nothing loads while another tab shows", shown, chart());

        // The time is taken just before the switch that starts the load. Each reading's time must
        // fall after before minus 86400000 ms (one day) and no later than before plus 60000 ms
        // (one minute).
        long before = System.currentTimeMillis();
        started.chooseTab(6);
        JFreeChart chart = nextChart(shown);
        assertEquals("Imaging Free Memory", chart.getTitle().getText());
        XYPlot plot = (XYPlot) chart.getPlot();
        assertEquals("MB", plot.getRangeAxis().getLabel());
        XYDataset readings = plot.getDataset();
        // Series 0 must hold at least one reading, and every reading must have a positive value.
        assertTrue(readings.getItemCount(0) > 0);
        for (int i = 0; i < readings.getItemCount(0); i++) {
            assertTrue(readings.getYValue(0, i) > 0);
            assertTrue(readings.getXValue(0, i) <= before + 60000);
            assertTrue(readings.getXValue(0, i) > before - 86400000L);
        }
        waitIdle();

        // With tab 6 showing, a new choice loads at once, and the Cleanroom machine brings a
        // different title and range-axis label.
        choose("Cleanroom/Lithography/Stepper 1");
        chart = nextChart(chart);
        assertEquals("Cleanroom Load", chart.getTitle().getText());
        assertEquals("load average", ((XYPlot) chart.getPlot()).getRangeAxis().getLabel());
        waitIdle();
    }

    @Test
    public void theChartIsShownOnTheSwingThread() throws Exception {
        started.chooseTab(0);
        JFreeChart chart = chart();
        // A CopyOnWriteArrayList is used because the listener may run on a thread other than the
        // test's.
        java.util.List<Boolean> onSwingThread = new java.util.concurrent.CopyOnWriteArrayList<>();
        java.awt.event.ContainerAdapter adds = new java.awt.event.ContainerAdapter() {
            public void componentAdded(java.awt.event.ContainerEvent e) {
                onSwingThread.add(SwingUtilities.isEventDispatchThread());
            }
        };
        panel.addContainerListener(adds);
        choose("Imaging/SEM");
        started.chooseTab(6);
        nextChart(chart);
        waitIdle();
        panel.removeContainerListener(adds);
        // "[true, true]" means exactly two components were added to the panel during the load,
        // both on the event dispatch thread.
        assertEquals("[true, true]", onSwingThread.toString());
    }

    @Test
    public void aLoadStartedAfterACancelShowsOnlyItsOwnChart() throws Exception {
        started.chooseTab(0);
        JFreeChart chart = chart();
        choose("Cleanroom/Etch/Plasma Etcher");
        started.chooseTab(6);
        chart = nextChart(chart);
        waitIdle();
        // Collects the title of every ChartPanel added to the panel, in order.
        java.util.List<String> titles = new java.util.concurrent.CopyOnWriteArrayList<>();
        java.awt.event.ContainerAdapter charts = new java.awt.event.ContainerAdapter() {
            public void componentAdded(java.awt.event.ContainerEvent e) {
                if (e.getChild() instanceof ChartPanel) {
                    titles.add(((ChartPanel) e.getChild()).getChart().getTitle().getText());
                }
            }
        };
        panel.addContainerListener(charts);
        // the stand-in answers the loads only once the store is free again
        synchronized (Started.server().store()) {
            // This load goes out first and blocks, because the test holds the store's monitor. The
            // 300 ms sleep lets it reach the server before CR is selected.
            select(machine("IM", "FAC-IM"));
            Thread.sleep(300);
            select(machine("CR", "FAC-CR")); // cancels the load of IM, blocked on the server
            select(machine("CR", "FAC-CR")); // loads CR
        }
        // Once the monitor is released the blocked IM request can finish. titles must still hold
        // only the CR chart, which shows that the cancelled load added nothing.
        assertEquals("Cleanroom Load", nextChart(chart).getTitle().getText());
        waitIdle();
        panel.removeContainerListener(charts);
        assertEquals("[Cleanroom Load]", titles.toString());
    }

    @Test
    public void theHorizonButtonsReloadTheSpan() throws Exception {
        started.chooseTab(0);
        JFreeChart chart = chart();
        choose("Cleanroom/Etch/Plasma Etcher");
        started.chooseTab(6);
        chart = nextChart(chart);
        waitIdle();
        // Each pair holds a button label and the SimpleDateFormat pattern the date axis must use
        // after clicking it.
        String[][] horizons = { { "1 week", "EEE h a" }, { "1 month", "MMM d" }, { "1 hour", "h:mm a" } };
        for (String[] horizon : horizons) {
            JButton button = button(horizon[0]);
            // The click is made on the event dispatch thread, and the reloaded chart is awaited by
            // identity.
            SwingUtilities.invokeAndWait(button::doClick);
            chart = nextChart(chart);
            assertEquals("Cleanroom Load", chart.getTitle().getText());
            DateAxis time = (DateAxis) ((XYPlot) chart.getPlot()).getDomainAxis();
            assertEquals(horizon[1], ((SimpleDateFormat) time.getDateFormatOverride()).toPattern());
            waitIdle();
        }
    }

    @Test
    public void aFacilityWithoutSensorsOrUnknownToTheServerIsShownAsAMessage() throws Exception {
        started.chooseTab(0);
        JFreeChart chart = chart();
        // A known facility with category "XX" must give the no-sensors message. An unknown
        // facility, "FAC-NONE", must give the error message. In both cases the message is the
        // chart's title and the plot has no dataset.
        select(machine("XX", "FAC-CR"));
        started.chooseTab(6);
        chart = nextChart(chart);
        assertEquals("There are no active sensors associated with this facility.", chart.getTitle().getText());
        assertNull(chart.getXYPlot().getDataset());
        waitIdle();

        started.chooseTab(0);
        select(machine("CR", "FAC-NONE"));
        started.chooseTab(6);
        chart = nextChart(chart);
        assertEquals("An error occurred while attempting to retrieve this facility's sensor information.",
                chart.getTitle().getText());
        assertNull(chart.getXYPlot().getDataset());
        waitIdle();
    }

    static JButton button(String label) {
        // The button list is rebuilt by a full walk on every call. The first button whose text
        // matches is returned; if none matches, an AssertionError is thrown.
        for (JButton b : buttons(panel, new java.util.ArrayList<>())) {
            if (b.getText().equals(label)) {
                return b;
            }
        }
        throw new AssertionError("no button " + label);
    }

    /**
     * Walks depth-first in component order. A JButton is collected but not searched inside; every
     * other container is searched recursively. found is filled in place and returned.
     */
    static java.util.List<JButton> buttons(java.awt.Container container, java.util.List<JButton> found) {
        for (java.awt.Component c : container.getComponents()) {
            if (c instanceof JButton) {
                found.add((JButton) c);
            } else if (c instanceof java.awt.Container) {
                buttons((java.awt.Container) c, found);
            }
        }
        return found;
    }

    /** Waits until the panel has finished a load, its buttons enabled again. */
    static void waitIdle() throws Exception {
        // At most 200 polls, 50 ms apart. The "1 hour" button's state is read on the event
        // dispatch thread and passed back through a one-element array, because a lambda cannot
        // assign a local.
        for (int i = 0; i < 200; i++) {
            final boolean[] idle = { false };
            SwingUtilities.invokeAndWait(() -> idle[0] = button("1 hour").isEnabled());
            if (idle[0]) {
                // The loader clears its loading flag just after it enables the buttons.
                Thread.sleep(200);
                return;
            }
            Thread.sleep(50);
        }
        // fail throws an AssertionError, so running out of polls ends the test.
        fail("the load did not finish");
    }
}
