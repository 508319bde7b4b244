/*
 * Runs two signed-in clients side by side and checks the equipment tabs and dialogs against the
 * server's store. Choosing a tree node scopes the status table and log, check boxes filter them,
 * and a problem cleared in one client reaches the other's table. Qualifications and use requests
 * are saved and read back. Both clients start once and exit after all tests, so tests see each
 * other's changes and put back what later tests need. Waiting is by polling: await reruns a
 * condition on the event thread until it is met, and click queues a press so dialogs it opens can
 * be found afterwards.
 */
package org.calsaza.equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import org.calsaza.dialog.ActivityDialog;
import org.calsaza.dialog.HistoryDialog;
import org.calsaza.dialog.MachineChargeDialog;
import org.calsaza.dialog.MemberItem;
import org.calsaza.dialog.MessageDialog;
import org.calsaza.main.Started;
import org.calsaza.util.tree.DataTreeNode;

/**
 * The equipment jobs as the program joins them: the tree, the status table, the log, clearing a
 * report and qualifying a user, against the stand-in server.
 */
public class EquipmentTest {

    /**
     * Both clients work against the one Started.server store, so a change made through one shows
     * in the other.
     */
    static Started alice;
    static Started bob;

    @BeforeClass
    public static void start() throws Exception {
        alice = new Started("alice", "alice-pw");
        bob = new Started("bob", "bob-pw");
    }

    @AfterClass
    public static void stop() throws Exception {
        alice.exit();
        bob.exit();
    }

    /** Chooses the tree node whose path (a lab, folder or machine item) is given. */
    static void choose(Started s, String path) throws Exception {
        // Searches the tree breadth-first from its root. A node matches when its data is the path
        // string or a MachineAdapter whose getPath equals it, and the first match is selected.
        QualifyPanel panel = s.find(QualifyPanel.class);
        SwingUtilities.invokeAndWait(() -> {
            DefaultMutableTreeNode root = (DefaultMutableTreeNode) panel.getTree().getModel().getRoot();
            Enumeration<?> nodes = root.breadthFirstEnumeration();
            while (nodes.hasMoreElements()) {
                Object node = nodes.nextElement();
                // Nodes that are not DataTreeNode carry no data here and never match.
                Object data = node instanceof DataTreeNode ? ((DataTreeNode) node).getData() : null;
                if ((data instanceof String && data.equals(path)) || (data instanceof org.calsaza.corba.MachineAdapter
                        && ((org.calsaza.corba.MachineAdapter) data).getPath().equals(path))) {
                    panel.getTree().setSelectionPath(new TreePath(((DefaultMutableTreeNode) node).getPath()));
                    return;
                }
            }
            // Thrown inside invokeAndWait, the AssertionError reaches the caller wrapped in an
            // InvocationTargetException.
            throw new AssertionError("no node " + path);
        });
    }

    static <T> T await(Callable<T> condition) throws Exception {
        // Up to 100 tries, 50 ms apart, each try also taking the time of its event-thread check.
        for (int i = 0; i < 100; i++) {
            T value = onEdt(condition);
            // Any non-null value other than false counts as met: a Boolean condition returns true,
            // and any other value, such as a row string, is returned as is.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("condition not met in time");
    }

    @SuppressWarnings("unchecked")
    static <T> T onEdt(Callable<T> task) throws Exception {
        // Runs directly when already on the event thread, since invokeAndWait throws an Error if
        // called from it.
        if (SwingUtilities.isEventDispatchThread()) {
            return task.call();
        }
        Object[] result = new Object[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                result[0] = task.call();
            } catch (Exception e) {
                // Checked exceptions are wrapped so they can leave the Runnable, and they come
                // back from invokeAndWait wrapped again.
                throw new RuntimeException(e);
            }
        });
        return (T) result[0];
    }

    /** The rows of a table as "col0|col1|..." lines. */
    static List<String> rows(JTable table) throws Exception {
        return onEdt(() -> {
            List<String> rows = new ArrayList<String>();
            for (int r = 0; r < table.getRowCount(); r++) {
                StringBuilder row = new StringBuilder();
                for (int c = 0; c < table.getColumnCount(); c++) {
                    // Cells are joined by string concatenation, so a Boolean cell reads true or
                    // false and a null cell reads null, as in "true|Problem|...".
                    row.append(c == 0 ? "" : "|").append(table.getValueAt(r, c));
                }
                rows.add(row.toString());
            }
            return rows;
        });
    }

    static <T extends Window> T window(Class<T> type) throws Exception {
        // Waits for the first showing window of the type, in Window.getWindows order.
        return await(() -> {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return type.cast(w);
                }
            }
            return null;
        });
    }

    /** The showing option pane dialog with this title. */
    static JDialog pane(String title) throws Exception {
        return await(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
                    return (JDialog) w;
                }
            }
            return null;
        });
    }

    static <T> T component(Container c, Class<T> type, String text) {
        for (Component child : c.getComponents()) {
            // The text only narrows buttons: a non-button of the type matches whatever the text,
            // and null text matches any button.
            if (type.isInstance(child) && (text == null || !(child instanceof AbstractButton)
                    || text.equals(((AbstractButton) child).getText()))) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                // Depth-first, so a match deep inside an earlier child wins over a later sibling.
                T found = component((Container) child, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void click(Container c, String label) throws Exception {
        AbstractButton button = component(c, AbstractButton.class, label);
        assertNotNull("no button " + label, button);
        // The press is queued rather than waited on, so a dialog it opens does not hold up this
        // thread; callers poll for the outcome.
        SwingUtilities.invokeLater(button::doClick);
    }

    static Map<String, String> record(String kind, String id) {
        // Looks up a record of the kind by its id in the shared store; tests both read fields from
        // it and put values into it.
        return Started.server.store().find(kind, "id", id);
    }

    @Test
    public void treeSelectionScopesTheStatusTable() throws Exception {
        // Tab 0 of a client is taken as its RecordsPanel of statuses and tab 1 as its
        // EquipmentLogPanel, as the casts here and below assume.
        RecordsPanel records = (RecordsPanel) alice.tabs().getComponentAt(0);
        choose(alice, "Cleanroom");
        // The label ends with " for " and the chosen path once the table has been reloaded for it,
        // so waiting on it avoids reading the old rows.
        await(() -> records.statusLabel.getText().endsWith(" for Cleanroom"));
        List<String> rows = rows(records.table);
        // Rows read as path|status|time; the row list is the assertion message, so a miss shows
        // the whole table.
        assertTrue(rows.toString(), rows.contains("Cleanroom/Etch/Plasma Etcher|shutdown|2025-11-29 07:45:00"));
        assertTrue(rows.toString(), rows.contains("Cleanroom/Lithography/Stepper 1|problem|2025-11-20 09:15:00"));
        choose(alice, "Imaging/SEM");
        // A machine path narrows the table to that machine's single row.
        await(() -> records.statusLabel.getText().equals("Showing 1 record(s) for Imaging/SEM"));
        assertEquals("[Imaging/SEM|shutdown|2025-11-28 08:30:00]", rows(records.table).toString());
        // Selecting row 0, the root, widens the table again, which shows as rows from both labs
        // being present.
        SwingUtilities.invokeAndWait(() -> alice.find(QualifyPanel.class).getTree().setSelectionRow(0));
        await(() -> rows(records.table).containsAll(java.util.Arrays.asList(
                "Imaging/SEM|shutdown|2025-11-28 08:30:00", "Cleanroom/Etch/Plasma Etcher|shutdown|2025-11-29 07:45:00")));
    }

    @Test
    public void filterBoxesAndHeaderSort() throws Exception {
        RecordsPanel records = (RecordsPanel) alice.tabs().getComponentAt(0);
        choose(alice, "Cleanroom");
        await(() -> records.statusLabel.getText().endsWith(" for Cleanroom"));
        // Each filter click is queued, so every check waits for the table to reach the expected
        // rows.
        click(records, "enabled");
        assertEquals("Cleanroom/Lithography/Coater|enabled by alice|2025-12-01 08:00:00",
                await(() -> records.table.getRowCount() == 1 ? rows(records.table).get(0) : null));
        click(records, "shutdown");
        assertEquals("Cleanroom/Etch/Plasma Etcher|shutdown|2025-11-29 07:45:00",
                await(() -> records.table.getRowCount() == 1 && rows(records.table).get(0).contains("shutdown")
                        ? rows(records.table).get(0) : null));
        click(records, "problem");
        await(() -> records.table.getRowCount() >= 2);
        JTableHeader header = records.table.getTableHeader();
        // A click at x 5 falls in the first column's header; the sort then puts a Lithography
        // Stepper row first and an Etch row last.
        SwingUtilities.invokeAndWait(() ->
            header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false)));
        List<String> sorted = await(() -> rows(records.table).get(0).startsWith("Cleanroom/Lithography/Stepper 1|")
                ? rows(records.table) : null);
        assertTrue(sorted.get(sorted.size() - 1).startsWith("Cleanroom/Etch/"));
        // a click past the last column sorts nothing
        SwingUtilities.invokeAndWait(() -> header.dispatchEvent(
                new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, header.getWidth() + 50, 5, 1, false)));
        // Read at once without polling, this compares the rows after the outside click with the
        // sorted rows from before it.
        assertEquals(sorted, rows(records.table));
        click(records, "problem");
        await(() -> records.table.getRowCount() == 1);
        // problems shown again, as treeSelectionScopesTheStatusTable, run after this, needs them
        click(records, "problem");
        await(() -> records.table.getRowCount() >= 2);
    }

    @Test
    public void refreshDropsWhatTheServerNoLongerHas() throws Exception {
        RecordsPanel records = (RecordsPanel) bob.tabs().getComponentAt(0);
        choose(bob, "Imaging");
        await(() -> records.table.getRowCount() == 1);
        // The shared store is changed while its monitor is held; with completed set to true, the
        // record drops out at the next refresh.
        synchronized (Started.server().store()) {
            record("shutdown", "2025-11-28 S1").put("completed", "true");
        }
        try {
            // Refresh reloads from the server, which leaves no row for Imaging.
            click(records, "Refresh");
            await(() -> records.table.getRowCount() == 0);
        } finally {
            // The finally block puts completed back to false, so the shutdown row is there for
            // later tests in any order.
            synchronized (Started.server().store()) {
                record("shutdown", "2025-11-28 S1").put("completed", "false");
            }
        }
    }

    @Test
    public void logShowsTheMachinesReportsThroughItsFilter() throws Exception {
        EquipmentLogPanel log = (EquipmentLogPanel) bob.tabs().getComponentAt(1);
        choose(bob, "Cleanroom/Lithography/Stepper 1");
        // Three log rows for the machine; column 0 is the cleared flag, followed by kind, time,
        // user and text.
        await(() -> log.getTable().getRowCount() == 3);
        List<String> rows = rows(log.getTable());
        assertEquals("true|Problem|2025/11/02 14:00:00|alice|Lamp flicker", rows.get(0));
        assertEquals("false|Comment|2025/11/21 13:20:00|alice|Recipe note", rows.get(2));
        // The cleared problems box hides the one cleared row, taking 3 rows to 2; a second click
        // shows it again.
        click(log, "cleared problems");
        await(() -> log.getTable().getRowCount() == 2);
        click(log, "cleared problems");
        await(() -> log.getTable().getRowCount() == 3);
    }

    @Test
    public void clearingAProblemUpdatesTheOtherClient() throws Exception {
        RecordsPanel bobStatus = (RecordsPanel) bob.tabs().getComponentAt(0);
        choose(bob, "Cleanroom/Lithography/Coater");
        // The second client first shows the Coater problem, so its later disappearance shows the
        // clear reached it.
        await(() -> rows(bobStatus.table).contains("Cleanroom/Lithography/Coater|problem|2025-11-27 11:05:00"));

        EquipmentLogPanel log = (EquipmentLogPanel) alice.tabs().getComponentAt(1);
        choose(alice, "Cleanroom/Lithography/Coater");
        await(() -> log.getTable().getRowCount() == 1);
        // The log's single row is selected, since Clear Report acts on the selected row.
        SwingUtilities.invokeAndWait(() -> log.getTable().setRowSelectionInterval(0, 0));
        click(log, "Clear Report");
        // window waits for the MessageDialog opened by the queued click; its first JEditorPane
        // takes the clearing text.
        MessageDialog prompt = window(MessageDialog.class);
        SwingUtilities.invokeAndWait(() -> component(prompt, JEditorPane.class, null).setText("Speed tuned."));
        click(prompt, "Submit");

        // The other client's table empties without the test refreshing it, and the first client's
        // log marks the row cleared.
        await(() -> bobStatus.table.getRowCount() == 0);
        await(() -> Boolean.TRUE.equals(log.getTable().getValueAt(0, 0)));
        // The store keeps both the clearing user and the message that was typed.
        assertEquals("alice", record("problem", "2025-11-27 P4").get("resolver"));
        assertEquals("Speed tuned.", record("problem", "2025-11-27 P4").get("resMessage"));
    }

    @Test
    public void anEmptyClearMessageIsRefused() throws Exception {
        EquipmentLogPanel log = (EquipmentLogPanel) bob.tabs().getComponentAt(1);
        choose(bob, "Cleanroom/Etch/Plasma Etcher");
        await(() -> log.getTable().getRowCount() == 2);
        SwingUtilities.invokeAndWait(() -> log.getTable().setRowSelectionInterval(0, 0));
        click(log, "Clear Report");
        // Submitting with no text is refused with an Error pane, and the problem record stays not
        // completed.
        click(window(MessageDialog.class), "Submit");
        JDialog error = pane("Error");
        assertTrue(component(error, JOptionPane.class, null).getMessage().toString().startsWith("Could not clear"));
        SwingUtilities.invokeAndWait(error::dispose);
        assertEquals("false", record("problem", "2025-11-25 P3").get("completed"));
    }

    @Test
    public void qualificationsAreSavedAndReadBack() throws Exception {
        choose(alice, "Imaging/SEM");
        // Qualify User is queued so the dialog it opens can then be found with window.
        SwingUtilities.invokeLater(() -> alice.menuItem("Qualify User").doClick());
        QualificationDialog dialog = window(QualificationDialog.class);
        SwingUtilities.invokeAndWait(() -> dialog.userField.setText("bob"));
        // A known name enables OK and an unknown one disables it; each state is awaited rather
        // than read at once.
        await(() -> component(dialog, AbstractButton.class, "OK").isEnabled());
        SwingUtilities.invokeAndWait(() -> dialog.userField.setText("zed"));
        await(() -> !component(dialog, AbstractButton.class, "OK").isEnabled());
        SwingUtilities.invokeAndWait(() -> dialog.userField.setText("car"));
        // A partial name is completed to the full name and valid becomes true; the test waits on
        // both.
        await(() -> dialog.userField.getText().equals("carol") && dialog.valid);
        // Two boxes are clicked in turn; the read-back below finds both selected, so one does not
        // clear the other.
        click(dialog, "Operator");
        click(dialog, "Engineer");
        await(() -> component(dialog, AbstractButton.class, "Engineer").isSelected());
        click(dialog, "OK");
        // Answering Yes in the confirmation pane saves the choices, after which the dialog closes.
        click(pane("User Qualification Confirmation"), "Yes");
        await(() -> !dialog.isShowing());

        SwingUtilities.invokeLater(() -> alice.menuItem("Qualify User").doClick());
        QualificationDialog again = window(QualificationDialog.class);
        // Entering the full name loads the saved qualifications: Engineer and Operator selected,
        // User not.
        SwingUtilities.invokeAndWait(() -> again.userField.setText("carol"));
        await(() -> component(again, AbstractButton.class, "Engineer").isSelected());
        assertTrue(onEdt(() -> component(again, AbstractButton.class, "Operator").isSelected()));
        assertFalse(onEdt(() -> component(again, AbstractButton.class, "User").isSelected()));
        SwingUtilities.invokeAndWait(again::dispose);
    }

    @Test
    public void anotherUserInPlaceOfOneShowsOnlyTheirOwnQualifications() throws Exception {
        choose(bob, "Cleanroom/Lithography/Stepper 1");
        SwingUtilities.invokeLater(() -> bob.menuItem("Qualify User").doClick());
        QualificationDialog dialog = window(QualificationDialog.class);
        SwingUtilities.invokeAndWait(() -> dialog.userField.setText("bob"));
        // The first user's Operator box shows; typing another name in its place must clear it.
        await(() -> component(dialog, AbstractButton.class, "Operator").isSelected());
        SwingUtilities.invokeAndWait(() -> dialog.userField.setText("dave"));
        // Checked at once, not polled: the boxes must already be cleared by the time setText
        // returns on the event thread.
        assertFalse(onEdt(() -> component(dialog, AbstractButton.class, "User").isSelected()
                || component(dialog, AbstractButton.class, "Operator").isSelected()));
        SwingUtilities.invokeAndWait(dialog::dispose);
    }

    @Test
    public void historyFromTheTreeAndADoubleClickOpensTheUse() throws Exception {
        choose(bob, "Cleanroom/Lithography/Stepper 1");
        QualifyPanel tree = bob.find(QualifyPanel.class);
        // Popup menu items are buttons inside the menu, so click presses Activity History without
        // the menu being shown.
        click(tree.getTree().getComponentPopupMenu(), "Activity History");
        HistoryDialog history = window(HistoryDialog.class);
        JTable table = component(history, JTable.class, null);
        // The history table lists the machine's two uses in server order.
        assertEquals("[bob|alice|2025-11-10 09:00:00|2025-11-10 11:30:00, bob|bob|2025-11-12 13:00:00|2025-11-12 14:00:00]",
                rows(table).toString());
        SwingUtilities.invokeAndWait(() -> {
            table.setRowSelectionInterval(0, 0);
            // A MOUSE_CLICKED with click count 2 on the selected row opens that use's
            // MachineChargeDialog.
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
        });
        MachineChargeDialog use = window(MachineChargeDialog.class);
        assertNotNull(component(use, javax.swing.JLabel.class, null));
        assertTrue(onEdt(() -> {
            List<String> texts = new ArrayList<String>();
            // Every child of the content pane's first component is cast to JLabel; the use's
            // project and account are among their texts.
            for (Component c : ((Container) use.getContentPane().getComponent(0)).getComponents()) {
                texts.add(((javax.swing.JLabel) c).getText());
            }
            return texts;
        }).containsAll(java.util.Arrays.asList("LithoDev", "NSF-1234", "expose")));
        // Both windows are disposed of so that later window lookups cannot find them.
        SwingUtilities.invokeAndWait(() -> { use.dispose(); history.dispose(); });
    }

    @Test
    public void aUseRequestEnablesTheMachineOnceForThePickedMember() throws Exception {
        choose(bob, "Imaging/SEM");
        click(bob.find(QualifyPanel.class).getTree().getComponentPopupMenu(), "Request Use");
        ActivityDialog dialog = window(ActivityDialog.class);
        JComboBox<?> members = component(dialog, JComboBox.class, null);
        // Picking another member in the first combo box reloads the project and account boxes.
        SwingUtilities.invokeAndWait(() -> members.setSelectedItem(new MemberItem("alice")));
        // alice's projects replace bob's one, and the accounts follow the first of them
        assertEquals("[LithoDev, EtchStudy] NSF-1234", onEdt(() -> {
            List<JComboBox<?>> boxes = new ArrayList<JComboBox<?>>();
            for (Component c : ((Container) dialog.getContentPane().getComponent(0)).getComponents()) {
                if (c instanceof JComboBox) {
                    boxes.add((JComboBox<?>) c);
                }
            }
            List<Object> projects = new ArrayList<Object>();
            for (int i = 0; i < boxes.get(1).getItemCount(); i++) {
                projects.add(boxes.get(1).getItemAt(i));
            }
            return projects + " " + boxes.get(2).getSelectedItem();
        }));
        click(dialog, "OK");
        // Success shows an Information pane; after the enabled filter click, the machine is listed
        // as enabled by the requesting user.
        JDialog enabled = pane("Information");
        SwingUtilities.invokeAndWait(enabled::dispose);
        RecordsPanel records = (RecordsPanel) bob.tabs().getComponentAt(0);
        click(records, "enabled");
        await(() -> rows(records.table).size() == 1 && rows(records.table).get(0).startsWith("Imaging/SEM|enabled by bob|"));

        click(bob.find(QualifyPanel.class).getTree().getComponentPopupMenu(), "Request Use");
        click(window(ActivityDialog.class), "OK");
        // A second request for the same machine is refused with an Error that names who enabled
        // it.
        JDialog refused = pane("Error");
        assertTrue(component(refused, JOptionPane.class, null).getMessage().toString().startsWith("Imaging/SEM is enabled already, by bob"));
        SwingUtilities.invokeAndWait(refused::dispose);
        // The shutdown and problem filter boxes are clicked before the test ends; both clicks are
        // queued and not waited on.
        click(records, "shutdown");
        click(records, "problem");
    }
}
