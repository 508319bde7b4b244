/*
 * Drives the resource administration window end to end through its Swing components, as a user
 * would. Each test opens the window from the signed-in main window, fills the search panel,
 * presses buttons, and reads lists, tables and tabs, often checking the server's store directly.
 * One Started session is signed in once and exited once for all tests, while each test opens and
 * disposes of its own window. Helpers find components by walking the container tree and run
 * actions on the event thread, either waiting (edt) or not waiting (later) so that a dialog the
 * action opens can be closed by title from the test thread.
 */
package org.calsaza.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

import org.calsaza.main.Started;

/**
 * The resource administration window, opened from the main window's Resources menu and working
 * against the stand-in server.
 */
public class ResourceAdministrationTest {

    /**
     * A test is stopped after 60 seconds, so a dialog that never closes fails that test instead of
     * hanging the run.
     */
    @Rule
    public Timeout timeout = Timeout.seconds(60);

    /**
     * Static because one sign-in serves every test; tests that change the server's store undo it,
     * as sortedSubscriptionsKeepTheirOwners does in its finally block.
     */
    private static Started started;
    /**
     * Set afresh in open before each test and disposed of in close after it; search and tabs are
     * found inside it.
     */
    private JFrame window;
    private SearchPanel search;
    private JTabbedPane tabs;

    @BeforeClass
    public static void signIn() throws Exception {
        started = new Started("alice", "alice-pw");
    }

    @AfterClass
    public static void signOut() throws Exception {
        started.exit();
    }

    /** The menu item opens the window, built from the shipped panel files. */
    @Before
    public void open() throws Exception {
        // Clicks the menu item by its label, then scans all frames for a showing one titled
        // Resource Client; if several match, the last one in Frame.getFrames order is kept.
        started.click("Resource Administration");
        window = null;
        for (Frame frame : Frame.getFrames()) {
            if (frame.isShowing() && frame.getTitle().equals("Resource Client")) {
                window = (JFrame) frame;
            }
        }
        assertNotNull("window open", window);
        search = find(window, SearchPanel.class);
        tabs = find(window, JTabbedPane.class);
        // The member fields come from ResourceMember.xml, "name" first.
        JComboBox fields = (JComboBox) find(search, JComboBox.class);
        // find walks depth-first, so the first combo box is the field selector; its count of 5
        // shows the member panel file was read.
        assertEquals(5, fields.getItemCount());
    }

    @After
    public void close() throws Exception {
        // Only this window is disposed, leaving the shared main window up for the next test's
        // open.
        edt(() -> window.dispose());
    }

    /** Jobs 2 and 8: wildcard search, active only, sorted list, no match; Exit closes this window only. */
    @Test
    public void searchesMembersAndExits() throws Exception {
        // With active only, *l* matches one member; with the box cleared, an inactive member is
        // added and the same pattern gives two.
        assertEquals(Arrays.asList("alice (Archer, Alice)"), searchFor("Members", "name", "*l*", true));
        assertEquals(Arrays.asList("alice (Archer, Alice)", "carol (Chen, Carol)"),
                searchFor("Members", "name", "*l*", false));
        // Text without a wildcard, given in lowercase here, still finds the last name Baker.
        assertEquals(Arrays.asList("bob (Baker, Bob)"), searchFor("Members", "lastName", "bak", true));
        // No match gives an empty list, and searchFor keeps the closed dialog's text in message.
        assertTrue(searchFor("Members", "name", "nobody", true).isEmpty());
        assertEquals("No members were found.", message);
        // Empty text, like the * pattern for Roles below, lists all active records; each list is
        // compared in shown order, which is sorted.
        assertEquals(Arrays.asList("Internal-77", "NSF-1234"), searchFor("Accounts", "name", "", true));
        assertEquals(Arrays.asList("lab:manager", "lab:user", "project:pi"),
                searchFor("Roles", "description", "*", true));
        assertEquals(Arrays.asList("DI Water", "Nitrogen"), searchFor("Services", "name", "", true));

        // Exit runs through edt, so its effects are done when the assertions run: this window is
        // gone while the main frame still shows.
        edt(() -> visibleButton(search, "Exit").doClick());
        assertFalse(window.isShowing());
        assertTrue(started.frame().isShowing());
    }

    /** A first search that fails is reported, and the list stays empty. */
    @Test
    public void aFailedFirstSearchLeavesTheListEmpty() throws Exception {
        // The connection's character set has no "\u0141", so the call fails before it is sent.
        searchFor("Members", "name", "\u0141ukasz", true);
        // searchFor leaves this dialog open because its title does not end in " Search";
        // closeDialog reads its message and disposes of it.
        assertEquals("An error occured during the search.", closeDialog("Search Error"));
        // The list model is read on the event thread; a size of 0 shows the failed call put
        // nothing in the list.
        edt(() -> assertEquals(0, ((JList) find(search, JList.class)).getModel().getSize()));
    }

    /** Jobs 3 and 4: a found member's and a found role's information tabs. */
    @Test
    public void showsRecordInformation() throws Exception {
        // activeOnly is false, so inactive members are included; the single match is at index 0.
        searchFor("Members", "name", "bob", false);
        // Selection and button press run in one event-thread call, so the button acts on the
        // selected row before the test goes on.
        edt(() -> {
            ((JList) find(search, JList.class)).setSelectedIndex(0);
            visibleButton(search, "View member information").doClick();
        });
        // The information opens in a new tab that becomes selected and is titled with the member's
        // key.
        assertEquals("Member info for bob", tabs.getTitleAt(tabs.getSelectedIndex()));
        // The form is found inside the selected tab, and values come back by property name as
        // strings, so the flag reads as "true".
        AdapterPropertiesPanel info = find((Container) tabs.getSelectedComponent(), AdapterPropertiesPanel.class);
        assertEquals("Baker", info.getPropertyValue("lastName"));
        assertEquals("true", info.getPropertyValue("active"));

        searchFor("Roles", "name", "pi", false);
        edt(() -> {
            ((JList) find(search, JList.class)).setSelectedIndex(0);
            visibleButton(search, "View role information").doClick();
        });
        info = find((Container) tabs.getSelectedComponent(), AdapterPropertiesPanel.class);
        assertEquals("Leads a project", info.getPropertyValue("description"));
    }

    /** Related records of a member, a project and a role; a header click sorts. */
    @Test
    public void showsRelatedRecords() throws Exception {
        // related returns the column values sorted, so these lists do not depend on the server's
        // row order.
        assertEquals(Arrays.asList("EtchStudy", "LithoDev"), related("Members", "alice", "View projects", 0));
        ResourceTablePanel table = find((Container) tabs.getSelectedComponent(), ResourceTablePanel.class);
        // Row 0, column 2 is read as the server ordered the rows, since no sort has happened yet.
        assertEquals("bob", table.table.getValueAt(0, 2));
        assertEquals(Arrays.asList("alice", "bob"), related("Projects", "EtchStudy", "View members", 0));
        assertEquals(Arrays.asList("NSF-1234"), related("Projects", "LithoDev", "View accounts", 0));
        assertEquals(Arrays.asList("EtchStudy"), related("Accounts", "Internal-77", "View projects", 0));
        assertEquals(Arrays.asList("alice"), related("Roles", "lab:manager", "View members", 0));
        assertEquals(Arrays.asList("manager", "pi"), related("Projects", "LithoDev", "View roles", 0));
        assertEquals(Arrays.asList("Nitrogen"), related("Members", "alice", "View subscriptions", 0));
        assertEquals(Arrays.asList("bob"), related("Services", "DI Water", "View subscriptions", 0));

        // Opens a fresh projects tab so that the header click acts on the rows in server order.
        related("Members", "alice", "View projects", 0);
        table = find((Container) tabs.getSelectedComponent(), ResourceTablePanel.class);
        final JTable header = table.table;
        // One click on column 0's header sorts by project, so EtchStudy moves ahead of LithoDev.
        clickHeader(header, 0);
        // The server gives LithoDev first; the project column sorts EtchStudy first.
        assertEquals("EtchStudy", header.getValueAt(0, 0));
        // With the Active column dragged to the left, the selected name is still the project.
        edt(() -> {
            header.moveColumn(1, 0);
            // After the sort, view row 0 is EtchStudy while model row 0 was LithoDev, so
            // getSelectedName giving EtchStudy also shows it maps the view row to the model row.
            header.setRowSelectionInterval(0, 0);
        });
        assertEquals("EtchStudy", table.getSelectedName());
    }

    /** Sorted subscriptions of a service keep their own owners. */
    @Test
    public void sortedSubscriptionsKeepTheirOwners() throws Exception {
        // A second subscriber of Nitrogen, given before alice.
        Map<String, String> second = new java.util.LinkedHashMap<>(
                Started.server.store().find("subscription", "id", "S1"));
        // The copy constructor gives a separate map from S1's entries; only id and member are
        // changed.
        second.put("id", "S3");
        second.put("member", "bob");
        List<Map<String, String>> subscriptions = Started.server.store().table("subscription");
        // The copy goes in at index 0 of the list table gives and is removed again in finally, so
        // later tests see the same subscriptions.
        subscriptions.add(0, second);
        try {
            related("Services", "Nitrogen", "View subscriptions", 0);
            ResourceTablePanel table = find((Container) tabs.getSelectedComponent(), ResourceTablePanel.class);
            // After sorting on column 0, view row 0 is no longer model row 0; getSelectedOwner
            // must give S1 for that row, not S3 from the first model row.
            clickHeader(table.table, 0);
            edt(() -> table.table.setRowSelectionInterval(0, 0));
            assertEquals("alice", table.table.getValueAt(0, 0));
            assertEquals("S1", table.getSelectedOwner());
        } finally {
            subscriptions.remove(second);
        }
    }

    /** Clicks the header of a table's column, as a user does to sort. */
    private static void clickHeader(JTable table, int column) throws Exception {
        // Sends a single MOUSE_CLICKED with click count 1, two pixels into the column's header
        // rectangle, straight to the header on the event thread, with no press or release.
        edt(() -> table.getTableHeader().dispatchEvent(new java.awt.event.MouseEvent(table.getTableHeader(),
                java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0,
                table.getTableHeader().getHeaderRect(column).x + 2, 2, 1, false)));
    }

    /** Jobs 6 and 7: a new project for an account chosen in the list, stored and found at once. */
    @Test
    public void addsProjectAndFindsIt() throws Exception {
        // An empty Projects search shows the panel whose Add new project button is pressed next.
        searchFor("Projects", "name", "", true);
        edt(() -> visibleButton(search, "Add new project").doClick());
        // The form is the first EditPanel in the search panel once the button has been pressed.
        SearchPanel.EditPanel form = find(search, SearchPanel.EditPanel.class);
        List<InputField> fields = fields(form);
        // An empty name is refused with a message and nothing is sent.
        int projects = Started.server.store().table("project").size();
        // later, not edt: the press shows a dialog, and this thread must stay free to poll for it
        // and close it in closeDialog.
        later(() -> visibleButton(form, "OK").doClick());
        assertEquals("Please enter the project name.", closeDialog("Missing value"));
        // The project count in the store is unchanged, so the refused form sent nothing.
        assertEquals(projects, Started.server.store().table("project").size());

        edt(() -> {
            // Going by the read-backs below, index 0 is the name, 1 the type and 2 the account.
            fields.get(0).setValue("Wafer Bonding");
            ((JComboBox) find(form, JComboBox.class)).setSelectedItem("research");
        });
        // The options stay after a selection.
        assertEquals(2, ((JComboBox) find(form, JComboBox.class)).getItemCount());
        // The chosen search row fills the account.
        searchFor("Accounts", "name", "NSF", true);
        // Selecting a result row writes its key into the form's account field.
        edt(() -> ((JList) find(search, JList.class)).setSelectedIndex(0));
        assertEquals("NSF-1234", fields.get(2).getValue());
        // A new search clears the list's selection; the account stays.
        searchFor("Accounts", "name", "", true);
        // A new search clears the list's selection, but the account field keeps its value.
        assertEquals("NSF-1234", fields.get(2).getValue());

        later(() -> visibleButton(form, "OK").doClick());
        // On success, the record is stored with the chosen account and type, and a Project info
        // tab for it opens and is selected.
        assertEquals("Changes were successful.", closeDialog("Success"));
        Map<String, String> stored = Started.server.store().find("project", "name", "Wafer Bonding");
        assertEquals("NSF-1234", stored.get("account"));
        assertEquals("research", stored.get("type"));
        assertEquals("Project info for Wafer Bonding", tabs.getTitleAt(tabs.getSelectedIndex()));
        // The lowercase pattern wafer* finds the stored name Wafer Bonding.
        assertEquals(Arrays.asList("Wafer Bonding"), searchFor("Projects", "name", "wafer*", true));

        // The server's refusal of a second project of that name is reported.
        edt(() -> visibleButton(search, "Add new project").doClick());
        SearchPanel.EditPanel again = find(search, SearchPanel.EditPanel.class);
        // The second form is filled through setValue alone, type and account included.
        edt(() -> {
            fields(again).get(0).setValue("Wafer Bonding");
            fields(again).get(1).setValue("service");
            fields(again).get(2).setValue("NSF-1234");
        });
        later(() -> visibleButton(again, "OK").doClick());
        // The refusal reaches the user as an Error dialog whose text carries the signal's name.
        assertTrue(closeDialog("Error").contains("ProjectDuplicateSignal"));
        // Exactly one project of that name is left, counting inactive ones.
        assertEquals(1, searchFor("Projects", "name", "Wafer Bonding", false).size());
    }

    /** The shown rows of a related-records tab opened for the key by the button. */
    private List<String> related(String field, String key, String button, int column) throws Exception {
        // A key of the form prefix:name is searched by the part after the colon; for example,
        // lab:manager searches for manager. Inactive records are included.
        searchFor(field, "name", key.contains(":") ? key.substring(key.indexOf(':') + 1) : key, false);
        edt(() -> {
            JList list = find(search, JList.class);
            // Every row whose key equals the full key gets selected in turn, so with several
            // matches the last one stays selected.
            for (int i = 0; i < list.getModel().getSize(); i++) {
                if (search.getKey(i).equals(key)) {
                    list.setSelectedIndex(i);
                }
            }
            visibleButton(search, button).doClick();
        });
        // The button opens a new selected tab holding a ResourceTablePanel; the chosen column's
        // values are sorted before they are returned.
        ResourceTablePanel table = find((Container) tabs.getSelectedComponent(), ResourceTablePanel.class);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < table.table.getRowCount(); i++) {
            rows.add((String) table.table.getValueAt(i, column));
        }
        java.util.Collections.sort(rows);
        return rows;
    }

    /** The message of the last "none found" dialog of a search. */
    private String message;

    /** The input fields of a form, in order, without the fillers. */
    private static List<InputField> fields(Container form) {
        List<InputField> fields = new ArrayList<>();
        for (InputField field : all(form, InputField.class)) {
            // Fields keep the order in which the recursive walk meets them, so index 0, 1, 2
            // follow that order.
            if (field.getFieldType() != 4) {
                fields.add(field);
            }
        }
        return fields;
    }

    /** Searches as a user does and gives the list shown; a "none found" dialog is closed. */
    private List<String> searchFor(String field, String subField, String text, boolean activeOnly)
            throws Exception {
        // All inputs are set in one event-thread call: the field selector first, then the subfield
        // boxes, then the first text field and the first check box.
        edt(() -> {
            JComboBox fields = find(search, JComboBox.class);
            fields.setSelectedItem(field);
            // Only showing combo boxes outside an EditPanel get the subfield, so an open add
            // form's choices are left alone.
            for (JComboBox box : all(search, JComboBox.class)) {
                if (box != fields && box.isShowing() && box.getParent() != null
                        && !(SwingUtilities.getAncestorOfClass(SearchPanel.EditPanel.class, box) != null)) {
                    box.setSelectedItem(subField);
                }
            }
            all(search, JTextField.class).get(0).setText(text);
            find(search, javax.swing.JCheckBox.class).setSelected(activeOnly);
        });
        // The press is queued rather than waited on, since it may show a none-found dialog.
        later(() -> visibleButton(search, "Search").doClick());
        // An empty invokeAndWait returns only after the event thread has handled the events queued
        // before it, the press included.
        edt(() -> { });
        message = null;
        // message is reset first, so it only holds text from a dialog of this search whose title
        // ends in " Search".
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getTitle().endsWith(" Search")) {
                message = closeDialog(((JDialog) w).getTitle());
            }
        }
        // A second empty call lets events queued by closing the dialog run before the list is
        // read.
        edt(() -> { });
        List<String> shown = new ArrayList<>();
        // The list is read on the event thread, each entry taken in its string form.
        edt(() -> {
            JList list = find(search, JList.class);
            for (int i = 0; i < list.getModel().getSize(); i++) {
                shown.add(String.valueOf(list.getModel().getElementAt(i)));
            }
        });
        return shown;
    }

    /** Closes the showing dialog of this title and gives its message. */
    private static String closeDialog(String title) throws Exception {
        // Polls up to 100 times, 50 ms apart (about five seconds), then fails naming the title.
        for (int tries = 0; tries < 100; tries++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
                    // The message comes from the first JOptionPane in the dialog; a null message
                    // becomes the string "null" through String.valueOf.
                    JOptionPane pane = find((JDialog) w, JOptionPane.class);
                    String message = String.valueOf(pane.getMessage());
                    edt(() -> w.dispose());
                    return message;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog " + title);
    }

    /**
     * Only a showing button with exactly this text counts; hidden buttons with the same label are
     * passed over.
     */
    private static JButton visibleButton(Container container, String text) {
        for (JButton b : all(container, JButton.class)) {
            if (b.isShowing() && text.equals(b.getText())) {
                return b;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /**
     * Returns null when nothing matches, so callers that cast it or call methods on it fail with a
     * NullPointerException.
     */
    private static <T> T find(Container container, Class<T> type) {
        List<T> found = all(container, type);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Walks depth-first in component order, adding a container before its children, so find gives
     * the outermost match first.
     */
    private static <T> List<T> all(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component c : container.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(all((Container) c, type));
            }
        }
        return found;
    }

    /**
     * Waits for the runnable to finish on the event thread; an exception thrown in it comes back
     * as an InvocationTargetException, failing the test.
     */
    private static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /**
     * Returns at once; used for presses that open dialogs, which the test thread then finds and
     * closes.
     */
    private static void later(Runnable r) {
        SwingUtilities.invokeLater(r);
    }
}
