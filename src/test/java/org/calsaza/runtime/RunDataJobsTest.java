/*
 * Drives the main window through Swing as a user would, and checks messages, tables, charts, the
 * saved file and the rows in the server's store. One session is opened before all tests and closed
 * after them, so the tests share the logged-in window and the store. Tests that change the store
 * restore it in finally blocks. Clicks that raise a modal message are posted with invokeLater, and
 * the test thread then polls for the result through window, waitFor and dismiss; other Swing work
 * goes through onSwing, which runs on the event thread and waits.
 */
package org.calsaza.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.jfree.chart.ChartPanel;
import org.jfree.data.xy.XYDataset;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import org.calsaza.equipment.QualifyPanel;
import org.calsaza.main.Started;
import org.calsaza.runtime.client.CreateLotDialog;
import org.calsaza.runtime.client.DataCollectorFrame;
import org.calsaza.runtime.client.chart.ChartFrame;
import org.calsaza.runtime.client.chart.RunDataDisplay;
import org.calsaza.runtime.client.export.ExportFrame;
import org.calsaza.runtime.client.export.RunDataExportWindow;
import org.calsaza.util.tree.EquipmentTree;

/**
 * The run-data jobs as a user does them from the main window, against the stand-in: create a lot,
 * collect wafer data, export and chart the runs of the etcher's process.
 */
public class RunDataJobsTest {

    /**
     * Tree paths of the equipment the tests select; the etcher's process has the runs used by the
     * export and chart tests, and the coater's processes are taken away in one test.
     */
    static final String ETCHER = "Cleanroom/Etch/Plasma Etcher";
    static final String COATER = "Cleanroom/Lithography/Coater";
    /**
     * Shared session for every test in the class, created once in start and closed in stop.
     */
    static Started started;

    @BeforeClass
    public static void start() throws Exception {
        started = new Started("alice", "alice-pw");
    }

    @AfterClass
    public static void stop() throws Exception {
        started.exit();
    }

    @Test
    public void createLotStoresItAndSignalsGiveTheirMessages() throws Exception {
        select(ETCHER);
        // Posted with invokeLater so that the test thread stays free to find the dialog while it
        // shows.
        SwingUtilities.invokeLater(() -> started.menuItem("Create Lot").doClick());
        CreateLotDialog dialog = window(CreateLotDialog.class);
        List<JTextField> fields = all(dialog, JTextField.class);
        JTextArea description = all(dialog, JTextArea.class).get(0);
        onSwing(() -> {
            fields.get(0).setText("Lot 42");
            fields.get(1).setText("0");
            // 201 characters is one over the limit, and the field ends up empty rather than cut
            // short.
            description.setText("x".repeat(201));
            return null;
        });
        assertEquals("a description over 200 characters is refused", "", description.getText());
        assertEquals("EtchStudy", onSwing(() -> {
            ((JComboBox) all(dialog, JComboBox.class).get(0)).setSelectedItem("EtchStudy");
            return all(dialog, JComboBox.class).get(0).getSelectedItem();
        }));
        // With the wafer count set to 0, Create Lot ends in the message dismissed below and no lot
        // is stored.
        SwingUtilities.invokeLater(() -> button(dialog, "Create Lot").doClick());
        dismiss("Your service ticket is invalid.");

        onSwing(() -> {
            fields.get(1).setText("5");
            description.setText("Gate oxide");
            return null;
        });
        SwingUtilities.invokeLater(() -> button(dialog, "Create Lot").doClick());
        dismiss("Lot creation was a success!");
        // The stored row holds the chosen project, the selected equipment's path, the logged-in
        // user as creator and the wafer count.
        Map<String, String> lot = Started.server().store().find("lot", "name", "Lot 42");
        assertEquals("EtchStudy", lot.get("project"));
        assertEquals(ETCHER, lot.get("equipment"));
        assertEquals("alice", lot.get("creator"));
        assertEquals("5", lot.get("wafers"));

        // Creating the same lot a second time is refused by the server and shown as a general
        // error message.
        SwingUtilities.invokeLater(() -> button(dialog, "Create Lot").doClick());
        dismiss("The runtime server reported an error.");
        onSwing(() -> {
            button(dialog, "Close").doClick();
            return null;
        });
    }

    /** A project whose name has quotes and an exclamation mark is offered as it is. */
    @Test
    public void createLotOffersProjectNamesAsTheyAre() throws Exception {
        // The project and the membership that offers it to the user are added straight to the
        // store, and removed in finally so later tests see the store as before.
        Map<String, String> project = Map.of("name", "Etch \"B\"!", "active", "true");
        Map<String, String> link = Map.of("member", "alice", "project", "Etch \"B\"!", "active", "true");
        Started.server().store().table("project").add(project);
        Started.server().store().table("member_project").add(link);
        try {
            select(ETCHER);
            SwingUtilities.invokeLater(() -> started.menuItem("Create Lot").doClick());
            CreateLotDialog dialog = window(CreateLotDialog.class);
            JComboBox projects = all(dialog, JComboBox.class).get(0);
            // The new project is the last item, with its quotes and exclamation mark unchanged.
            assertEquals("Etch \"B\"!", onSwing(() -> projects.getItemAt(projects.getItemCount() - 1)));
            onSwing(() -> {
                button(dialog, "Close").doClick();
                return null;
            });
        } finally {
            Started.server().store().table("project").remove(project);
            Started.server().store().table("member_project").remove(link);
        }
    }

    @Test
    public void collectorMarksRequiredFieldsRefusesBadValuesAndSaves() throws Exception {
        select(ETCHER);
        started.click("Collect Run Data");
        // The run-data form is found by its title: the equipment path plus the process name etch.
        Window form = window(w -> w.isShowing() && w instanceof java.awt.Frame && ((java.awt.Frame) w).getTitle().equals("Run Data: " + ETCHER + "/etch"));
        // A trailing asterisk marks a required field.
        assertTrue(label(form, "Chamber pressure*"));
        // an optional field starts without a row, offered by its add button
        assertFalse(label(form, "Notes"));
        assertNotNull(button(form, "Click here to add a new notes"));
        onSwing(() -> {
            button(form, "Click here to add or modify wafer data.").doClick();
            return null;
        });
        DataCollectorFrame collector = window(DataCollectorFrame.class);
        JComboBox ids = all(collector, JComboBox.class).get(0);
        // Setting the editor's text and posting an action event acts like pressing Enter, which
        // adds wafer W01; the collector's second text field then gets a non-number.
        onSwing(() -> {
            ids.getEditor().setItem("W01");
            ((JTextField) ids.getEditor().getEditorComponent()).postActionEvent();
            all(collector, JTextField.class).get(1).setText("abc");
            return null;
        });
        // Saving with errors shows a modal refusal, hence invokeLater and dismiss; the inline red
        // label quotes the bad text.
        SwingUtilities.invokeLater(() -> button(collector, "Save wafer").doClick());
        dismiss("You cannot save your data while it has errors!");
        assertTrue(onSwing(() -> label(collector, "<html><font color=\"red\">\"abc\" is not a number.</font></html>")));

        onSwing(() -> {
            all(collector, JTextField.class).get(1).setText("101.5");
            // Run inside onSwing because a valid save shows only the blue inline label and no
            // dialog that would block.
            button(collector, "Save wafer").doClick();
            return null;
        });
        assertTrue(onSwing(() -> label(collector,
            "<html><font color=\"blue\">Data was saved. You may continue to modify it until you disable.       </font></html>")));
        // The saved wafer id stays in the combo's list, at its end.
        assertEquals("W01", ids.getItemAt(ids.getItemCount() - 1));
        onSwing(() -> {
            // Removing the only wafer empties the list; both windows are closed so that later
            // tests start from the main window alone.
            button(collector, "Remove wafer").doClick();
            assertEquals(0, ids.getItemCount());
            button(collector, "Close").doClick();
            button(form, "Close").doClick();
            return null;
        });
    }

    @Test
    public void exportTableOfTheRunsInTheDatesIsSaved() throws Exception {
        select("Cleanroom/Lithography/Stepper 1");
        SwingUtilities.invokeLater(() -> started.menuItem("Export Run Data").doClick());
        // Equipment without a process gets this message instead of the export window; the match is
        // on the message's leading text.
        dismiss("Cannot export run data for Cleanroom/Lithography/Stepper 1.\nNo process is defined for this equipment.");

        select(ETCHER);
        started.click("Export Run Data");
        RunDataExportWindow window = window(RunDataExportWindow.class);
        // Dates are typed in MM/DD/YY form into the fields found by their tool tips.
        dates(window, "10/01/26", "11/30/26");
        onSwing(() -> {
            button(window, "Export").doClick();
            return null;
        });
        ExportFrame frame = window(ExportFrame.class);
        JTable table = all(frame, JTable.class).get(0);
        // R1 (2 wafers), R2 (2), R3 (3); R4 is after the range
        assertEquals(7, table.getRowCount());
        assertEquals("Created", table.getColumnName(0));
        // Row 0 is the first run's first wafer; model column 3 holds the etch gas, matching the
        // header order in the saved file.
        assertEquals("2026-10-05 09:30:00", table.getModel().getValueAt(0, 0));
        assertEquals("CF4", table.getModel().getValueAt(0, 3));

        File file = File.createTempFile("rundata", ".txt");
        SwingUtilities.invokeLater(() -> button(frame, "Save").doClick());
        // Save opens a file chooser, found as the showing window that contains a JFileChooser.
        JFileChooser chooser = all(window(w -> w.isShowing() && !all(w, JFileChooser.class).isEmpty()),
            JFileChooser.class).get(0);
        onSwing(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
            return null;
        });
        // The file is written after the chooser closes, so it is polled until it has nine lines: a
        // title line, the header line and the seven rows. A read that fails with IOException
        // counts as not ready.
        List<String> lines = waitFor(() -> Files.readAllLines(file.toPath()), l -> l.size() == 9);
        assertEquals("Save Run Data", lines.get(0));
        assertTrue(lines.get(1).startsWith("Created\tChamber pressure\tRF power\tEtch gas\tWafer mean\tWafer\t"));
        onSwing(() -> {
            button(frame, "Close").doClick();
            return null;
        });
        // The temp file is deleted only if every assertion before this line passed.
        file.delete();
    }

    @Test
    public void chartOfOneVariableShowsTheRunsAndEmptyDatesSayNoData() throws Exception {
        select(ETCHER);
        started.click("Chart Run Data");
        RunDataDisplay display = window(RunDataDisplay.class);
        dates(display, "01/01/20", "01/31/20");
        variable(display, "Chamber pressure");
        SwingUtilities.invokeLater(() -> button(display, "Display").doClick());
        // A range with no runs gives the no-data message instead of a chart.
        dismiss("There is no run data which meets the specified criteria.");

        started.click("Chart Run Data");
        // The first display stays open, so the second one is told apart from it by identity.
        Window again = window(w -> w instanceof RunDataDisplay && w.isShowing() && w != display);
        dates(again, "01/01/26", "12/31/26");
        variable(again, "Wafer mean");
        onSwing(() -> {
            button(again, "Display").doClick();
            return null;
        });
        ChartFrame chart = window(ChartFrame.class);
        XYDataset data = (XYDataset) ((ChartPanel) chart.getContentPane()).getChart().getXYPlot().getDataset();
        // With the wider range, all four runs appear as points.
        assertEquals(4, data.getItemCount(0));
        // R1: the mean of its wafers' thickness means (102 and 99)
        assertEquals(100.5, data.getYValue(0, 0), 1e-9);
        chart.dispose();
    }

    @Test
    public void chartOfAMachineWhoseProcessesAreGoneSaysSo() throws Exception {
        // The store's process table is changed in place: the coater's rows are taken out for the
        // test and added back in finally.
        List<Map<String, String>> processes = Started.server().store().table("process");
        List<Map<String, String>> coater = new ArrayList<Map<String, String>>();
        processes.forEach(p -> {
            if (p.get("equipment").equals(COATER)) {
                coater.add(p);
            }
        });
        processes.removeAll(coater);
        try {
            select(COATER);
            SwingUtilities.invokeLater(() -> started.menuItem("Chart Run Data").doClick());
            dismiss("Cannot display run data for " + COATER + ".\nThere are no processes defined for this equipment.");
        } finally {
            processes.addAll(coater);
        }
    }

    // ---- acting on the windows as a user does

    static void select(String item) throws Exception {
        // The tree comes from the panel that holds it, and the node is looked up by its
        // slash-separated path; the selection is set on the event thread.
        JTree tree = started.find(QualifyPanel.class).getTree();
        onSwing(() -> {
            tree.setSelectionPath(new TreePath(EquipmentTree.getNode(item).getPath()));
            return null;
        });
    }

    /**
     * Fills only the begin and end fields, recognised by their tool tips, so the order of the text
     * fields does not matter.
     */
    static void dates(Container panel, String begin, String end) throws Exception {
        onSwing(() -> {
            for (JTextField f : all(panel, JTextField.class)) {
                if ("Select the beginning date as MM/DD/YY.".equals(f.getToolTipText())) {
                    f.setText(begin);
                } else if ("Select the ending date as MM/DD/YY.".equals(f.getToolTipText())) {
                    f.setText(end);
                }
            }
            return null;
        });
    }

    /**
     * Sets the last combo box found in the panel, which these windows use as the variable chooser.
     */
    static void variable(Container panel, String name) throws Exception {
        onSwing(() -> {
            List<JComboBox> boxes = all(panel, JComboBox.class);
            boxes.get(boxes.size() - 1).setSelectedItem(name);
            return null;
        });
    }

    /** Waits for the message dialog with this text and closes it. */
    static void dismiss(String message) throws Exception {
        // String.valueOf covers messages that are not strings, and the prefix match allows a
        // message with more text after it.
        Window dialog = window(w -> w.isShowing() && all(w, JOptionPane.class).stream()
            .anyMatch(p -> String.valueOf(p.getMessage()).startsWith(message)));
        onSwing(() -> {
            dialog.dispose();
            return null;
        });
    }

    /**
     * Returns the first showing window of the class in Window.getWindows order, cast to that
     * class.
     */
    static <T extends Window> T window(Class<T> type) throws Exception {
        return type.cast(window(w -> type.isInstance(w) && w.isShowing()));
    }

    /**
     * Window.getWindows also lists windows that are not showing, so the predicates check isShowing
     * themselves.
     */
    static Window window(java.util.function.Predicate<Window> test) throws Exception {
        return waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (test.test(w)) {
                    return w;
                }
            }
            return null;
        }, w -> w != null);
    }

    /**
     * Calls value up to 200 times, 50 ms apart (about ten seconds), until it returns a non-null
     * result that done accepts. An IOException counts as no result, while other exceptions end the
     * wait at once. On time-out the last result is reported in the AssertionError.
     */
    static <T> T waitFor(Callable<T> value, java.util.function.Predicate<T> done) throws Exception {
        T result = null;
        for (int i = 0; i < 200; i++) {
            try {
                result = value.call();
            } catch (java.io.IOException e) {
                result = null;
            }
            if (result != null && done.test(result)) {
                return result;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out, last: " + result);
    }

    /**
     * Runs the task on the event thread and waits for it; a checked exception is kept and rethrown
     * on the calling thread. An Error such as a failed assertion is not caught here, and
     * invokeAndWait delivers it wrapped in InvocationTargetException.
     */
    static <T> T onSwing(Callable<T> task) throws Exception {
        // One-element arrays, because the lambda cannot assign to the method's local variables.
        Object[] result = new Object[1];
        Exception[] failure = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                result[0] = task.call();
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        if (failure[0] != null) {
            throw failure[0];
        }
        @SuppressWarnings("unchecked")
        T t = (T) result[0];
        return t;
    }

    /**
     * Returns the first showing button with exactly this text, in the depth-first order of all;
     * hidden buttons are skipped so that a closed window's button is not picked.
     */
    static AbstractButton button(Container c, String text) {
        for (AbstractButton b : all(c, AbstractButton.class)) {
            if (text.equals(b.getText()) && b.isShowing()) {
                return b;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /**
     * True when any label in the container has exactly this text, HTML markup included.
     */
    static boolean label(Container c, String text) {
        return all(c, JLabel.class).stream().anyMatch(l -> text.equals(l.getText()));
    }

    /**
     * Collects matches depth first, with each component before its own descendants; the tests'
     * get(0) and get(1) rely on this order.
     */
    static <T> List<T> all(Container c, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(all((Container) child, type));
            }
        }
        return found;
    }
}
