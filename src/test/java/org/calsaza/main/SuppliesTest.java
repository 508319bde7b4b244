/*
 * Exercises supply check-in from the tree tabs of main-window tab 4, using BillingTest's helpers
 * to press buttons and read messages. choose selects a supply node in a named tab of the
 * TreeTabbedPane, and this selection opens a CheckInDialog. The test fills the dialog, presses OK,
 * and checks the message and the StandIn store's checkin table. One Started session serves every
 * test, and start chooses tab 4 only once.
 */
package org.calsaza.main;

import static org.calsaza.main.BillingTest.closeMessage;
import static org.calsaza.main.BillingTest.find;
import static org.calsaza.main.BillingTest.press;
import static org.calsaza.main.BillingTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import org.calsaza.dialog.CheckInDialog;
import org.calsaza.treetabs.TreeTabbedPane;
import standin.StandIn;

/**
 * The supply trees of tab 4 and supply check-in against the stand-in.
 */
public class SuppliesTest {

    static StandIn server;
    static Started started;

    @BeforeClass
    public static void start() throws Exception {
        server = Started.server();
        started = new Started("alice", "alice-pw");
        started.chooseTab(4);
    }

    @AfterClass
    public static void stop() throws Exception {
        started.exit();
    }

    @Test
    public void aSupplyChosenFromItsTabIsCheckedIn() throws Exception {
        // Stock is read before the check-in so the message can be predicted: with 10 in stock,
        // checking in 3 gives "13 in stock".
        int stock = Integer.parseInt(server.store().find("supply", "name", "Acetone").get("inStock"));
        CheckInDialog dialog = choose("Cleanroom", "Acetone");
        assertEquals("Acetone", find(dialog, JTextField.class).getText());
        JComboBox projects = find(dialog, JComboBox.class);
        // The project list must hold exactly these two entries, in this order.
        assertArrayEquals(new Object[] { "LithoDev", "EtchStudy" }, items(projects));

        SwingUtilities.invokeAndWait(() -> {
            projects.setSelectedItem("EtchStudy");
            // Index 2 is the process field and index 3 the date, by the order fields returns. The
            // quantity goes into the only formatted field.
            fields(dialog)[2].setText("rinse");
            find(dialog, JFormattedTextField.class).setValue(3);
            fields(dialog)[3].setText("2026-01-05 10:00:00");
        });
        press(dialog, "OK");

        assertEquals("3 of Acetone checked in; " + (stock + 3) + " in stock.", closeMessage());
        Map<String, String> checkIn = null;
        // The row is found by supply and process, keeping the last match in table order.
        for (Map<String, String> row : server.store().table("checkin")) {
            if ("Acetone".equals(row.get("supply")) && "rinse".equals(row.get("process"))) {
                checkIn = row;
            }
        }
        assertNotNull(checkIn);
        assertEquals("alice", checkIn.get("member"));
        assertEquals("EtchStudy", checkIn.get("project"));
        assertEquals("Internal-77", checkIn.get("account"));
        assertEquals("3", checkIn.get("quantity"));
        assertEquals("2026-01-05 10:00:00", checkIn.get("date"));
    }

    @Test
    public void aBadDateIsRefusedAndTheFormStaysOpen() throws Exception {
        int checkIns = server.store().table("checkin").size();
        CheckInDialog dialog = choose("Cleanroom", "4in Wafers");
        // A date in a form other than yyyy-mm-dd hh:mm:ss must be refused by the dialog before
        // anything is stored.
        SwingUtilities.invokeAndWait(() -> fields(dialog)[3].setText("05/01/2026"));
        press(dialog, "OK");
        assertEquals("The beginning date is not formatted properly.\n(Proper format is yyyy-mm-dd hh:mm:ss)",
                closeMessage());
        // After the refusal the form stays open and no checkin row has been added.
        assertTrue(dialog.isShowing());
        assertEquals(checkIns, server.store().table("checkin").size());
        press(dialog, "Cancel");
        // switching tabs back replays the stored choice, which opens no check-in
        TreeTabbedPane pane = started.find(TreeTabbedPane.class);
        SwingUtilities.invokeAndWait(() -> pane.setSelectedIndex(pane.indexOfTab("Imaging")));
        SwingUtilities.invokeAndWait(() -> pane.setSelectedIndex(pane.indexOfTab("Cleanroom")));
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            // After switching away and back, no CheckInDialog may be showing.
            assertFalse(w instanceof CheckInDialog && w.isShowing());
        }
    }

    /** Chooses a supply in the tree of a tab, as a user does; the check-in opens for it. */
    private static CheckInDialog choose(String tab, String supply) throws Exception {
        TreeTabbedPane pane = started.find(TreeTabbedPane.class);
        SwingUtilities.invokeAndWait(() -> {
            pane.setSelectedIndex(pane.indexOfTab(tab));
            // The selected tab's component is taken to be a JScrollPane whose view is the tree.
            JTree tree = (JTree) ((JScrollPane) pane.getSelectedComponent()).getViewport().getView();
            DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
            // Every node whose text equals the supply is selected in turn, so if there are
            // duplicates the last one in depth-first order is left selected.
            for (java.util.Enumeration e = root.depthFirstEnumeration(); e.hasMoreElements();) {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
                if (node.toString().equals(supply)) {
                    tree.setSelectionPath(new TreePath(node.getPath()));
                }
            }
        });
        // Polls until the check-in dialog opened by the selection is showing.
        return waitFor(CheckInDialog.class);
    }

    /** The text fields of the form, in order: supply, member, process, date. */
    private static JTextField[] fields(CheckInDialog dialog) {
        java.util.List<JTextField> fields = new java.util.ArrayList<JTextField>();
        collect(dialog.getContentPane(), fields);
        return fields.toArray(new JTextField[0]);
    }

    private static void collect(java.awt.Container container, java.util.List<JTextField> fields) {
        for (java.awt.Component c : container.getComponents()) {
            // Formatted fields, such as the quantity, are skipped, and so are fields whose parent
            // is a combo box, such as an editable combo's editor. Only plain text fields count.
            if (c instanceof JTextField && !(c instanceof JFormattedTextField)
                    && !(c.getParent() instanceof JComboBox)) {
                fields.add((JTextField) c);
            } else if (c instanceof java.awt.Container) {
                collect((java.awt.Container) c, fields);
            }
        }
    }

    private static Object[] items(JComboBox combo) {
        // Copies the entries in the combo's own order, so the array comparison also checks order.
        Object[] items = new Object[combo.getItemCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = combo.getItemAt(i);
        }
        return items;
    }
}
