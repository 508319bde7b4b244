/*
 * Runs two program instances side by side, each started with its own user name and password and
 * switched to the tab at index 2. The tests check the single-machine and multi-machine views,
 * paging, mouse selection, the info dialog, and making and deleting reservations as the other
 * instance sees them. Machines are chosen in each instance's QualifyPanel tree, buttons are
 * pressed by their text, and cells are read through the model's Activity objects on the event
 * thread. waitFor polls a condition every 50 ms for up to 10 seconds, because cells can fill in
 * after a call returns. Tests that switch to the multi-machine view switch back in finally, so
 * later tests start in the single-machine view.
 */
package org.calsaza.gui.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import org.calsaza.dialog.ActivityTableModel;
import org.calsaza.dialog.ReservationInfoDialog;
import org.calsaza.dialog.ScheduleTableModel;
import org.calsaza.equipment.QualifyPanel;
import org.calsaza.main.Started;
import org.calsaza.util.CalendarDate;

/**
 * The reservation tab of the started program against the stand-in: the data file has bob on
 * "Stepper 1" today 9:00-11:00, alice on it tomorrow 13:00-14:30 and bob on "Plasma Etcher" today
 * 10:00-12:00. Slots are 30 minutes, so 9:00 is row 18.
 */
public class ReservationPanelTest {

    /**
     * Two instances, so a change made in one can be checked in the other.
     */
    private static Started alice;
    private static Started bob;

    @BeforeClass
    public static void start() throws Exception {
        alice = new Started("alice", "alice-pw");
        bob = new Started("bob", "bob-pw");
        alice.chooseTab(2);
        bob.chooseTab(2);
    }

    @AfterClass
    public static void stop() throws Exception {
        alice.exit();
        bob.exit();
    }

    @Test
    public void singleMachineViewShowsTheChosenMachinesDays() throws Exception {
        choose(alice, "Stepper 1");
        JTable table = table(alice, MachineTableModel.class);
        // Waits until the table has loaded before reading cells; column 0 is today.
        waitFor(() -> agentAt(table, 18, 0) != null);
        assertEquals("bob", agentAt(table, 18, 0));
        // A 9:00-11:00 booking covers rows 18 to 21 (9×2=18, and 11×2=22 is the end), so row 22 is
        // free.
        assertEquals("bob", agentAt(table, 21, 0));
        assertNull(agentAt(table, 22, 0));
        // 13:00 is row 26, and column 1 is tomorrow.
        assertEquals("alice", agentAt(table, 26, 1));
        // Seven day columns starting with today.
        assertEquals(7, table.getColumnCount());
        assertEquals(dayName(0), table.getColumnName(0));
        assertEquals("Stepper 1 (LX-5500 SN-1001) Reservations", title(alice));
    }

    @Test
    public void multiMachineViewShowsTheLabsMachinesForOneDay() throws Exception {
        ReservationPanel panel = alice.find(ReservationPanel.class);
        button(panel, "Multiple Machines Per Day View").doClick();
        try {
            choose(alice, "Cleanroom");
            JTable table = table(alice, ActivityTableModel.class);
            // Three columns once the lab's machines have loaded, with Plasma Etcher last.
            waitFor(() -> table.getColumnCount() == 3);
            assertEquals("Plasma Etcher", table.getColumnName(2));
            // 10:00 is row 20.
            assertEquals("bob", agentAt(table, 20, 2));
            assertEquals("bob", agentAt(table, 18, 0));
            assertTrue(title(alice).startsWith("Reservations for " + dayName(0)));
            JScrollPane day = scroll(table(alice, ScheduleTableModel.class));
            JScrollPane machines = scroll(table);
            // Scrolling the day table must move the machines table.
            SwingUtilities.invokeAndWait(() -> day.getVerticalScrollBar().setValue(100));
            SwingUtilities.invokeAndWait(() -> day.getVerticalScrollBar().setValue(200));
            assertTrue(machines.getVerticalScrollBar().getValue() > 0);
            // Scrolling the machines table must move the day table back.
            SwingUtilities.invokeAndWait(() -> machines.getVerticalScrollBar().setValue(0));
            assertTrue(day.getVerticalScrollBar().getValue() < 100);
        } finally {
            // Restores the single-machine view for the tests that follow.
            button(panel, "Multiple Days Per Machine View").doClick();
        }
    }

    @Test
    public void pagingMovesBothViewsAndResetReturnsToToday() throws Exception {
        choose(alice, "Stepper 1");
        JTable days = table(alice, MachineTableModel.class);
        // In this view a page is seven days, so Next, then Previous twice, leaves the view at -7.
        click(alice, "Next");
        assertEquals(dayName(7), days.getColumnName(0));
        click(alice, "Previous");
        click(alice, "Previous");
        assertEquals(dayName(-7), days.getColumnName(0));
        click(alice, "Reset");
        assertEquals(dayName(0), days.getColumnName(0));

        ReservationPanel panel = alice.find(ReservationPanel.class);
        button(panel, "Multiple Machines Per Day View").doClick();
        try {
            JTable machines = table(alice, ActivityTableModel.class);
            // In the multi-machine view a page is one day; tomorrow's 13:00 booking appears at row
            // 26 in column 0.
            click(alice, "Next");
            assertEquals("Reservations for " + dayName(1), title(alice));
            assertEquals("alice", agentAt(machines, 26, 0));
            assertNull(agentAt(machines, 18, 0));
            click(alice, "Previous");
            assertEquals("bob", agentAt(machines, 18, 0));
            click(alice, "Next");
            click(alice, "Reset");
            assertEquals("Reservations for " + dayName(0), title(alice));
        } finally {
            button(panel, "Multiple Days Per Machine View").doClick();
        }
    }

    @Test
    public void clickHighlightsAReservationAndDoubleClickOpensItsDetails() throws Exception {
        choose(alice, "Stepper 1");
        ReservationPanel panel = alice.find(ReservationPanel.class);
        JTable table = table(alice, MachineTableModel.class);
        waitFor(() -> agentAt(table, 19, 0) != null);
        mouse(table, 19, 0, 1);
        // Clicking row 19 inside the 18-21 booking reports the whole booking's range in column 0,
        // not just the clicked row.
        assertEquals("[18, 0, 21, 0]", java.util.Arrays.toString(panel.getSelectedRange()));
        mouse(table, 19, 0, 2);
        // Polls until the dialog opened by the double click is showing.
        ReservationInfoDialog dialog = window(ReservationInfoDialog.class);
        assertEquals("Machine Reservation Information", dialog.getTitle());
        assertTrue(texts(dialog).contains("bob"));
        assertTrue(texts(dialog).contains("Stepper 1"));
        SwingUtilities.invokeAndWait(dialog::dispose);
        // Row 30 is 15:00, which is empty, so the click clears the selection and the range starts
        // with -1.
        mouse(table, 30, 0, 1);
        assertEquals(-1, panel.getSelectedRange()[0]);
    }

    @Test
    public void madeReservationShowsForBothClientsRefusesADuplicateAndIsDeleted() throws Exception {
        choose(alice, "Coater");
        choose(bob, "Coater");
        JTable mine = table(alice, MachineTableModel.class);
        JTable theirs = table(bob, MachineTableModel.class);
        // Rows 4-5 are 2:00-3:00 today on a machine with no bookings.
        select(mine, 4, 5, 0);
        click(alice, "Reserve");
        // Checks a different row in each instance, so both rows are seen and each instance shows
        // the booking.
        waitFor(() -> "alice".equals(agentAt(mine, 5, 0)) && "alice".equals(agentAt(theirs, 4, 0)));
        // The selection end is inclusive, so row 6 stays free.
        assertNull(agentAt(mine, 6, 0));

        // Overlaps the booking just made at row 5, so the reservation is refused.
        select(mine, 5, 6, 0);
        click(alice, "Reserve");
        assertEquals("This reservation already exists.", closeMessage());
        assertNull(agentAt(mine, 6, 0));

        select(theirs, 4, 4, 0);
        // invokeLater returns without waiting for the click, so the test thread can go on to find
        // and close the message.
        SwingUtilities.invokeLater(() -> button(bob.tabs(), "Delete Reservation").doClick());
        assertEquals("Select one of your reservations first.", closeMessage());

        select(mine, 5, 5, 0);
        click(alice, "Delete Reservation");
        // Waits until the booking is gone in both instances, checking a different row in each.
        waitFor(() -> agentAt(mine, 4, 0) == null && agentAt(theirs, 5, 0) == null);
    }

    @Test
    public void deletingAReservationTheServerNoLongerHasIsRefused() throws Exception {
        choose(alice, "SEM");
        JTable table = table(alice, MachineTableModel.class);
        // Column 2 is two days ahead; rows 40-41 are 20:00-21:00.
        select(table, 40, 41, 2);
        click(alice, "Reserve");
        waitFor(() -> "alice".equals(agentAt(table, 40, 2)));
        List<java.util.Map<String, String>> stored = Started.server().store().table("reservation");
        // Removes the record from the server's store directly, under the store's lock, so the
        // client still shows the booking that the server no longer has.
        synchronized (Started.server().store()) {
            stored.removeIf(r -> "SEM".equals(r.get("resourceId")) && "alice".equals(r.get("agent")));
        }
        select(table, 41, 41, 2);
        click(alice, "Delete Reservation");
        assertEquals("The reservation could not be found.", closeMessage());
    }

    // ---- helpers

    private static void choose(Started started, String name) throws Exception {
        // Selects the first node in depth-first order whose label equals name; the AssertionError
        // thrown on the event thread reaches the caller wrapped in an InvocationTargetException.
        JTree tree = started.find(QualifyPanel.class).getTree();
        SwingUtilities.invokeAndWait(() -> {
            DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
            for (Enumeration<?> e = root.depthFirstEnumeration(); e.hasMoreElements();) {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
                if (name.equals(node.toString())) {
                    tree.setSelectionPath(new TreePath(node.getPath()));
                    return;
                }
            }
            throw new AssertionError("no tree node " + name);
        });
        // An empty task on the event thread returns only after events queued by the selection have
        // been handled.
        SwingUtilities.invokeAndWait(() -> { });
    }

    /**
     * A null cell means a free slot; otherwise the cell's Activity is unwrapped and its agent
     * field is read, on the event thread.
     */
    private static String agentAt(JTable table, int row, int column) {
        AtomicReference<String> agent = new AtomicReference<>();
        onEdt(() -> {
            Object cell = table.getModel().getValueAt(row, column);
            agent.set(cell == null ? null
                    : ((org.calsaza.idl.Activity) ((org.calsaza.corba.Activity) cell).getActivity()).agent);
        });
        return agent.get();
    }

    /**
     * Returns the first JTable under the ReservationPanel whose model is of the given type.
     */
    private static JTable table(Started started, Class<?> modelType) {
        for (Component c : all(started.find(ReservationPanel.class))) {
            if (c instanceof JTable && modelType.isInstance(((JTable) c).getModel())) {
                return (JTable) c;
            }
        }
        throw new AssertionError("no table of " + modelType);
    }

    private static JScrollPane scroll(JTable table) {
        return (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, table);
    }

    private static AbstractButton button(Container container, String text) {
        for (Component c : all(container)) {
            if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
                return (AbstractButton) c;
            }
        }
        throw new AssertionError("no button " + text);
    }

    private static void click(Started started, String text) throws Exception {
        // Searches the instance's whole tab pane for the button and clicks it on the event thread.
        SwingUtilities.invokeAndWait(() -> button(started.tabs(), text).doClick());
    }

    private static void select(JTable table, int first, int last, int column) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // The second call extends the selection from the first row to the last; when first
            // equals last, a single cell is selected.
            table.changeSelection(first, column, false, false);
            table.changeSelection(last, column, false, true);
        });
    }

    private static void mouse(JTable table, int row, int column, int count) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            Rectangle cell = table.getCellRect(row, column, true);
            // Sends a click two pixels inside the cell's top-left corner, with the given click
            // count, straight to the table's listeners.
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED,
                    System.currentTimeMillis(), 0, cell.x + 2, cell.y + 2, count, false));
        });
    }

    private static String title(Started started) {
        AtomicReference<String> title = new AtomicReference<>();
        onEdt(() -> title.set(((TitledBorder) started.find(ReservationPanel.class).getBorder()).getTitle()));
        return title.get();
    }

    /** Today, taken once for the whole class. */
    private static final CalendarDate TODAY = new CalendarDate();

    /**
     * Copies TODAY before adding the offset, so the shared value stays fixed; MONTH is zero-based,
     * hence the +1, and dayNames is indexed by DAY_OF_WEEK, which runs from 1 to 7.
     */
    private static String dayName(int offset) {
        CalendarDate day = new CalendarDate(TODAY);
        day.add(Calendar.DATE, offset);
        return CalendarDate.dayNames[day.get(Calendar.DAY_OF_WEEK)] + ", "
                + CalendarDate.monthNames[day.get(Calendar.MONTH) + 1] + " " + day.get(Calendar.DATE);
    }

    /** Waits for a shown message, closes it and returns its text. */
    private static String closeMessage() throws Exception {
        // Takes the first showing JDialog; get() throws if it holds no JOptionPane.
        JDialog dialog = window(JDialog.class);
        JOptionPane pane = (JOptionPane) all(dialog).stream()
                .filter(c -> c instanceof JOptionPane).findFirst().get();
        SwingUtilities.invokeAndWait(dialog::dispose);
        // The message is read from the pane after its dialog has been disposed.
        return String.valueOf(pane.getMessage());
    }

    /**
     * Polls until a showing window of the type exists and returns the first one found.
     */
    private static <T extends Window> T window(Class<T> type) throws Exception {
        AtomicReference<T> found = new AtomicReference<>();
        waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    found.set(type.cast(w));
                    return true;
                }
            }
            return false;
        });
        return found.get();
    }

    private static List<String> texts(Container container) {
        List<String> texts = new ArrayList<>();
        for (Component c : all(container)) {
            if (c instanceof JLabel) {
                texts.add(((JLabel) c).getText());
            }
        }
        return texts;
    }

    /**
     * Pre-order list that includes the containers themselves as well as their descendants.
     */
    private static List<Component> all(Container container) {
        List<Component> list = new ArrayList<>();
        for (Component c : container.getComponents()) {
            list.add(c);
            if (c instanceof Container) {
                list.addAll(all((Container) c));
            }
        }
        return list;
    }

    /**
     * Wraps checked exceptions, so the helpers can use it without declaring them.
     */
    private static void onEdt(Runnable task) {
        try {
            SwingUtilities.invokeAndWait(task);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            // Fails the test once the 10-second deadline has passed.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            // Lets pending events be handled before the condition is checked again.
            SwingUtilities.invokeAndWait(() -> { });
        }
    }
}
