/*
 * Drives the staff charges tab through the live Swing window, signed in as alice, and checks the
 * grid's model against records placed in or read from the server's staff_activity table. A
 * class-wide setup opens the window once and keeps the panel, its JTable and the StaffChargeTable
 * model in static fields that every test shares. Each test reloads the tab and acts through
 * buttons, selections and dispatched mouse events. Because dialogs and server work can finish
 * after a Swing call returns, tests poll for results. Visible dialogs are disposed after each
 * test, so the next test finds only its own windows.
 */
package org.calsaza.chart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import org.calsaza.dialog.DetailsDialog;
import org.calsaza.dialog.StaffActivityDialog;
import org.calsaza.equipment.QualifyPanel;
import org.calsaza.main.Started;
import org.calsaza.util.tree.EquipmentTree;

/**
 * The staff charges tab as alice uses it from the main window, against the stand-in server. Each
 * test works on a day column of its own in the first 14 days shown.
 */
public class StaffChargesTest {

    private static Started started;
    private static JTable table;
    private static StaffChargeTable charges;
    private static StaffPanel panel;

    @BeforeClass
    public static void open() throws Exception {
        // Signing in once for the whole class means every test sees the same window and the same
        // server data, including charges left by earlier tests; this is why each test uses its own
        // day column.
        started = new Started("alice", "alice-pw");
        panel = started.find(StaffPanel.class);
        assertNotNull("no staff panel in the window", panel);
        // The first JTable found under the panel is taken as the charge grid; its model is cast to
        // StaffChargeTable, which the tests query by row and day column.
        table = find(panel, JTable.class, null);
        charges = (StaffChargeTable) table.getModel();
    }

    @AfterClass
    public static void close() throws Exception {
        started.exit();
    }

    @After
    public void closeDialogs() throws Exception {
        // Disposal runs on the event-dispatch thread and covers every visible JDialog, including
        // an error message a failed test left open.
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isVisible()) {
                    w.dispose();
                }
            }
        });
    }

    /** Choosing tab 5 shows alice's charges of the 14 days from today, by quarter hour. */
    @Test
    public void tabShowsOwnChargesOfFourteenDays() throws Exception {
        // Rows are quarter hours from midnight, so row r starts at r × 15 minutes: 09:00 to 10:00
        // fills rows 36 to 39 of column 0 (today), and bob's 11:00 would sit at row 44.
        store("alice", "LithoDev", "staff_activity", 0, "09:00", "10:00");
        store("bob", "EtchStudy", "staff_activity", 0, "11:00", "12:00");
        reloadTab();

        assertTrue(((Container) started.tabs().getComponentAt(5)).isAncestorOf(panel));
        assertEquals(14, charges.getColumnCount());
        assertEquals(96, charges.getRowCount());
        assertEquals(dayName(0), charges.getColumnName(0));
        assertEquals(dayName(13), charges.getColumnName(13));
        // The model behind the grid gives the row's time label; row 37 is 37 × 15 = 555 minutes,
        // which is 9:15.
        assertEquals("9:15", charges.getTableModel().getValueAt(37, 0));
        for (int row = 36; row < 40; row++) {
            assertEquals("alice", idl(charges.getValueAt(row, 0)).agent);
        }
        // Row 35 is 8:45, the slot just before alice's charge.
        assertNull(charges.getValueAt(35, 0));
        assertNull("bob's charge is not alice's", charges.getValueAt(44, 0));
    }

    /** Next and Previous move the grid by 14 days and load that window's charges. */
    @Test
    public void pagesByFourteenDays() throws Exception {
        // A charge 14 days ahead is outside the first window; after Next it appears in column 0 at
        // row 40, which is 10:00.
        store("alice", "LithoDev", "staff_activity", 14, "10:00", "11:00");
        reloadTab();
        String first = charges.getColumnName(0);
        assertNull(charges.getValueAt(40, 0));

        press("Next 14 Days");
        assertEquals(14, charges.getColumnCount());
        assertEquals(dayName(14), charges.getColumnName(0));
        assertNotNull(charges.getValueAt(40, 0));

        // Two Previous presses from day 14 reach day -14, and one Next comes back to the starting
        // window.
        press("Previous 14 Days");
        press("Previous 14 Days");
        assertEquals(dayName(-14), charges.getColumnName(0));
        press("Next 14 Days");
        assertEquals(first, charges.getColumnName(0));
    }

    /**
     * A charge on the selected slots, with a project and account of the data file,
     * is stored and drawn; the same time again is refused as a duplicate.
     */
    @Test
    public void addsChargeOnSelectedSlots() throws Exception {
        reloadTab();
        // Rows 36 to 39 of day 2 are 09:00 to 10:00, so the stored charge must end at 10:00 and
        // amount to 60 minutes.
        select(2, 36, 39);
        press("Add Charge");
        StaffActivityDialog dialog = waitFor(StaffActivityDialog.class, null);
        JComboBox projects = find(dialog, JComboBox.class, null);
        SwingUtilities.invokeAndWait(() -> projects.setSelectedItem("EtchStudy"));
        // The account box is found as the first combo box after the project box; choosing
        // EtchStudy must fill it with that project's account.
        JComboBox accounts = find(dialog, JComboBox.class, projects);
        assertEquals("Internal-77", accounts.getSelectedItem());
        clickButton(dialog, "OK");

        Map<String, String> stored = waitFor(() -> record("alice", "EtchStudy", day(2) + " 09:00:00"));
        assertEquals("Internal-77", stored.get("account"));
        assertEquals(day(2) + " 10:00:00", stored.get("endTime"));
        assertEquals("60", stored.get("amount"));
        assertEquals("staff_activity", stored.get("type"));
        // The grid redraws after the server call, so the test waits until the last slot, row 39,
        // is filled before comparing ids.
        waitFor(() -> charges.getValueAt(39, 2));
        assertEquals(stored.get("id"), charges.getValueAt(36, 2).getId());
        assertNull(charges.getValueAt(40, 2));

        // Row 38 (09:30) lies inside the charge just made, so the server refuses the second one
        // and the grid keeps the first.
        select(2, 38, 38);
        press("Add Charge");
        clickButton(waitFor(StaffActivityDialog.class, null), "OK");
        assertTrue(errorText().contains("StaffActivityDuplicateSignal"));
        assertEquals(stored.get("id"), charges.getValueAt(38, 2).getId());
    }

    /** Slots selected in one step, with nothing selected before, are charged whole. */
    @Test
    public void slotsSelectedInOneStepAreChargedWhole() throws Exception {
        reloadTab();
        // The selection is set by intervals rather than by clicks, so there is no earlier anchor;
        // all four slots, 36 to 39, must still be charged, giving 60 minutes.
        SwingUtilities.invokeAndWait(() -> {
            table.clearSelection();
            table.setColumnSelectionInterval(7, 7);
            table.setRowSelectionInterval(36, 39);
        });
        press("Add Charge");
        clickButton(waitFor(StaffActivityDialog.class, null), "OK");
        assertEquals(60.0, idl(waitFor(() -> charges.getValueAt(36, 7))).amount, 0);
    }

    /** A click on another day of the selected row charges that day. */
    @Test
    public void anotherDayOfTheSameRowIsCharged() throws Exception {
        reloadTab();
        select(8, 40, 40);
        // A plain click, with neither toggle nor extend, moves the selection from column 8 to
        // column 9 on the same row.
        SwingUtilities.invokeAndWait(() -> table.changeSelection(40, 9, false, false));
        press("Add Charge");
        clickButton(waitFor(StaffActivityDialog.class, null), "OK");
        // The wait ends when either day holds a charge, so the assertion after it can tell the two
        // outcomes apart.
        waitFor(() -> charges.getValueAt(40, 8) != null || charges.getValueAt(40, 9) != null ? "" : null);
        assertNotNull(charges.getValueAt(40, 9));
    }

    /** With no slot selected, the charge is not made and the code's message is shown. */
    @Test
    public void addWithoutSelectionShowsNoTimeSelected() throws Exception {
        reloadTab();
        // The table's size is read before and after to show that no record was added.
        int before = Started.server().store().table("staff_activity").size();
        press("Add Charge");
        clickButton(waitFor(StaffActivityDialog.class, null), "OK");
        assertTrue(errorText().startsWith("No Time Selected."));
        assertEquals(before, Started.server().store().table("staff_activity").size());
    }

    /** A click highlights the charge's slots; a double click shows its details. */
    @Test
    public void clickHighlightsAndDoubleClickShowsDetails() throws Exception {
        // 13:00 to 14:30 covers rows 52 (13:00) to 57 (14:15), because the end time itself is not
        // a slot.
        store("alice", "LithoDev", "training", 3, "13:00", "14:30");
        reloadTab();
        SwingUtilities.invokeAndWait(() -> mouseClick(53, 3, 1));
        // A click on a middle slot, row 53, selects the whole charge, from row 52 to row 57 in
        // column 3.
        assertArrayEquals(new int[] {52, 3, 57, 3}, panel.getSelection());

        // invokeLater lets the test thread go on to wait for the details window while the
        // event-dispatch thread handles the double click.
        SwingUtilities.invokeLater(() -> mouseClick(53, 3, 2));
        DetailsDialog details = waitFor(DetailsDialog.class, null);
        assertEquals("Training Information", details.getTitle());
        assertNotNull(find(details, JLabel.class, "LithoDev"));
        clickButton(details, "Close");
    }

    /** Delete removes the charges in the selected slots from the server and the grid. */
    @Test
    public void deletesChargesInSelectedSlots() throws Exception {
        store("alice", "LithoDev", "staff_activity", 4, "08:00", "09:00");
        store("alice", "EtchStudy", "staff_activity", 4, "09:00", "09:30");
        reloadTab();
        // The selection (rows 33 to 37) reaches into both charges, 08:00 to 09:00 at rows 32 to 35
        // and 09:00 to 09:30 at rows 36 and 37. The wait checks rows 32 and 37, outside the
        // selection, to show that whole charges are removed.
        select(4, 33, 37);
        press("Delete Charges");
        waitFor(() -> charges.getValueAt(32, 4) == null && charges.getValueAt(37, 4) == null ? "" : null);
        assertNull(record("alice", "LithoDev", day(4) + " 08:00:00"));
        assertNull(record("alice", "EtchStudy", day(4) + " 09:00:00"));
    }

    /** A charge the server no longer has is reported and stays in the grid. */
    @Test
    public void deletingMissingChargeReportsIt() throws Exception {
        Map<String, String> gone = store("alice", "LithoDev", "staff_activity", 5, "08:00", "09:00");
        reloadTab();
        // The record is removed from the server after the grid has loaded it, so the grid still
        // shows a charge the server no longer has.
        synchronized (Started.server().store()) {
            Started.server().store().table("staff_activity").remove(gone);
        }
        select(5, 32, 32);
        press("Delete Charges");
        assertTrue(errorText().startsWith("Could not delete charges"));
        assertNotNull(charges.getValueAt(32, 5));
    }

    /** The machine chosen in the tree gives the charge its client code and category. */
    @Test
    public void treeSelectionSetsChargeContext() throws Exception {
        QualifyPanel tree = started.find(QualifyPanel.class);
        // Selecting the machine's node in the equipment tree sets the context that the dialog
        // shows as its machine and lab codes.
        SwingUtilities.invokeAndWait(() -> tree.getTree().setSelectionPath(new TreePath(
                EquipmentTree.getNode("Cleanroom/Etch/Plasma Etcher").getPath())));
        reloadTab();
        int before = Started.server().store().table("staff_activity").size();
        select(6, 40, 40);
        press("Add Charge");
        StaffActivityDialog dialog = waitFor(StaffActivityDialog.class, null);
        assertEquals("CR-ETCH", valueOf(dialog, "Machine"));
        assertEquals("CR", valueOf(dialog, "Lab"));
        clickButton(dialog, "Cancel");
        // The pause gives any late store a chance to show in the count before Cancel is judged.
        Thread.sleep(300);
        assertEquals(before, Started.server().store().table("staff_activity").size());
        assertNull(charges.getValueAt(40, 6));
    }

    // ---- helpers

    private static org.calsaza.idl.Activity idl(org.calsaza.corba.Activity a) {
        // The IDL form exposes the fields agent and amount that the assertions read.
        return (org.calsaza.idl.Activity) a.toIdl();
    }

    /** Today, taken once for the whole class. */
    private static final Calendar TODAY = Calendar.getInstance();

    /**
     * Formats the date offset days from TODAY as the store keeps it in startTime and endTime.
     */
    private static String day(int offset) {
        return format("yyyy-MM-dd", offset);
    }

    /**
     * Formats the same date as the grid's column header, used for comparisons with getColumnName.
     */
    private static String dayName(int offset) {
        return format("EEEE, MMMM d", offset);
    }

    private static String format(String pattern, int offset) {
        // A clone keeps TODAY unchanged; the fixed US locale gives English day and month names.
        Calendar c = (Calendar) TODAY.clone();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat(pattern, java.util.Locale.US).format(c.getTime());
    }

    /** A charge put straight into the stand-in's data, as if made before. */
    private static Map<String, String> store(String agent, String project, String type, int offset,
                                             String from, String to) throws Exception {
        Map<String, String> r = new LinkedHashMap<>();
        // The nanoTime suffix gives each record its own id. The amount is always "60", whatever
        // the times are, and every field is held as a string.
        String[][] values = {{"id", "T" + System.nanoTime()}, {"agent", agent}, {"project", project},
            {"account", "NSF-1234"}, {"lab", "CR"}, {"resourceId", ""}, {"process", ""},
            {"label", project}, {"freeLabel", ""}, {"type", type}, {"amount", "60"},
            {"startTime", day(offset) + " " + from + ":00"}, {"endTime", day(offset) + " " + to + ":00"},
            {"created", day(0) + " 00:00:00"}, {"displayText", ""}, {"creator", agent}};
        for (String[] v : values) {
            r.put(v[0], v[1]);
        }
        // Additions hold the store's lock, as do the other writes and scans in this class.
        synchronized (Started.server().store()) {
            Started.server().store().table("staff_activity").add(r);
        }
        // The same map object is returned, so a test can later remove exactly this record.
        return r;
    }

    /**
     * Returns the live record whose agent, project and start time all match, or null, which lets
     * waitFor poll for it.
     */
    private static Map<String, String> record(String agent, String project, String start) throws Exception {
        List<Map<String, String>> table = Started.server().store().table("staff_activity");
        synchronized (Started.server().store()) {
            for (Map<String, String> r : table) {
                if (agent.equals(r.get("agent")) && project.equals(r.get("project"))
                        && start.equals(r.get("startTime"))) {
                    return r;
                }
            }
        }
        return null;
    }

    private static void reloadTab() throws Exception {
        // Switching to tab 0 and back to tab 5 makes the panel show its charges again, including
        // records stored directly.
        started.chooseTab(0);
        started.chooseTab(5);
    }

    /** Clicks a cell and shift-clicks another in the same column, as a user selects slots. */
    private static void select(int column, int fromRow, int toRow) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            table.clearSelection();
            // This is a plain click on the first row, then an extending (shift) click on the last
            // row, in the same column.
            table.changeSelection(fromRow, column, false, false);
            table.changeSelection(toRow, column, false, true);
        });
    }

    private static void mouseClick(int row, int column, int count) {
        // The event is aimed at the centre of the cell and sent straight to the table; callers run
        // this on the event-dispatch thread.
        Rectangle r = table.getCellRect(row, column, false);
        table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
                0, r.x + r.width / 2, r.y + r.height / 2, count, false));
    }

    private static void press(String label) throws Exception {
        // The button is looked up by its text anywhere in the main frame's content pane.
        AbstractButton button = find(started.frame().getContentPane(), AbstractButton.class, label);
        assertNotNull("no control " + label, button);
        // invokeAndWait returns only after the click's listeners have run on the event-dispatch
        // thread.
        SwingUtilities.invokeAndWait(button::doClick);
    }

    private static void clickButton(Container dialog, String label) throws Exception {
        AbstractButton button = find(dialog, AbstractButton.class, label);
        // invokeLater returns at once, so the test thread can go on to poll for what the click
        // brings up.
        SwingUtilities.invokeLater(button::doClick);
    }

    /** The text of the error message shown next; the message is closed. */
    private static String errorText() throws Exception {
        // Waits for a visible dialog titled "Error" and takes the first JOptionPane inside it.
        JOptionPane pane = waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isVisible() && "Error".equals(((JDialog) w).getTitle())) {
                    return find((JDialog) w, JOptionPane.class, null);
                }
            }
            return null;
        });
        String text = String.valueOf(pane.getMessage());
        // The message window is disposed so that a later errorText call cannot read it again.
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(pane).dispose());
        return text;
    }

    private static <T extends Window> T waitFor(Class<T> type, Object unused) throws Exception {
        // Returns the first visible window of the given type; the second argument is ignored.
        return waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isVisible()) {
                    return type.cast(w);
                }
            }
            return null;
        });
    }

    private static <T> T waitFor(Callable<T> probe) throws Exception {
        // A null result means the probe should be tried again. The probe runs on the test thread
        // every 50 ms, for up to 10 seconds, before the wait fails.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            T found = probe.call();
            if (found != null) {
                return found;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /**
     * The first component of the type in the container; with a String, the one showing that text;
     * with a component, the first one after it.
     */
    private static <T> T find(Container container, Class<T> type, Object which) {
        // A one-element array lets the "passed" flag be shared by every level of the recursion.
        // With null or a String it starts true, so the first match counts; with a component it
        // turns true only once that component is reached.
        boolean[] passed = {!(which instanceof Component)};
        return find(container, type, which, passed);
    }

    private static <T> T find(Container container, Class<T> type, Object which, boolean[] passed) {
        // The search is depth-first in component order: each component is tested before its
        // children.
        for (Component c : container.getComponents()) {
            if (type.isInstance(c)) {
                // The anchor component itself is never returned; it only marks that later matches
                // count.
                if (c == which) {
                    passed[0] = true;
                } else if (passed[0] && (!(which instanceof String) || which.equals(text(c)))) {
                    return type.cast(c);
                }
            }
            if (c instanceof Container) {
                T found = find((Container) c, type, which, passed);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the label beside the label named. */
    private static String valueOf(Container dialog, String name) {
        // The inner find locates the label showing the name; the outer find returns the next
        // JLabel after it in search order.
        return find(dialog, JLabel.class, find(dialog, JLabel.class, name)).getText();
    }

    private static String text(Component c) {
        // Only buttons and labels report text here; any other component gives null and so never
        // matches a String.
        return c instanceof AbstractButton ? ((AbstractButton) c).getText()
                : c instanceof JLabel ? ((JLabel) c).getText() : null;
    }
}
