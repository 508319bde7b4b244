/*
 * Exercises the Billing menu of a window signed in as alice. It clicks menu items and buttons as a
 * user would, then reads the StandIn store's tables to see what the server recorded. Clicks are
 * posted with invokeLater, because they open modal dialogs that an invokeAndWait would wait on.
 * The test then polls Window.getWindows() for the dialog or JOptionPane that appears.
 * closeMessage, find, press and waitFor are static so that SuppliesTest can import them. One
 * Started session, opened in start and closed in stop, serves every test.
 */
package org.calsaza.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import org.calsaza.dialog.ChargeEditDialog;
import org.calsaza.dialog.LabChargeDialog;
import org.calsaza.dialog.ProjectChargeDialog;
import org.calsaza.idl.Service.ServiceManagerHelper;
import standin.StandIn;

/**
 * The Billing menu against the stand-in: cost recovery and subscription processing for a month,
 * and lab time charges with their project and charge dialogs.
 */
public class BillingTest {

    static StandIn server;
    static Started started;

    @BeforeClass
    public static void start() throws Exception {
        server = Started.server();
        started = new Started("alice", "alice-pw");
    }

    @AfterClass
    public static void stop() throws Exception {
        started.exit();
    }

    @Test
    public void costRecoveryForAMonthRecordsItsCharges() throws Exception {
        // The month is typed as month/year: "11/2025" is later matched against rows whose month
        // column is "2025-11".
        runForMonth("Run Cost Recovery", "11/2025");
        assertEquals("Cost recovery has successfully completed for Nov 2025.", closeMessage());
        List<Map<String, String>> charges = rows("charge", "2025-11");
        assertFalse(charges.isEmpty());
        for (Map<String, String> charge : charges) {
            // Every charge recorded for that month must have positive hours and name the signed-in
            // user as its creator.
            assertTrue(Double.parseDouble(charge.get("hours")) > 0);
            assertEquals("alice", charge.get("creator"));
        }
    }

    @Test
    public void subscriptionsForAMonthAreProcessed() throws Exception {
        runForMonth("Process Subscriptions", "11/2025");
        assertEquals("Subscription processing has successfully completed for Nov 2025.", closeMessage());
        List<String> subscriptions = new ArrayList<String>();
        for (Map<String, String> charge : rows("subscription_charge", "2025-11")) {
            subscriptions.add(charge.get("subscription"));
        }
        // Both S1 and S2 must be among the month's subscription charges; others may be there too.
        assertTrue(subscriptions.contains("S1") && subscriptions.contains("S2"));
    }

    /** A malformed month is refused by the menu, a month not begun by the server: same text. */
    @Test
    public void aBadMonthGivesTheFormMessage() throws Exception {
        // "7/" and "July/2025" are malformed, while "7/2999" is well formed but lies in the
        // future. After the loop, no charge may exist for July 2999.
        for (String month : new String[] { "7/", "July/2025", "7/2999" }) {
            runForMonth("Run Cost Recovery", month);
            assertEquals(month, "Cost recovery date must be of the form 7/2007.", closeMessage());
        }
        assertTrue(rows("charge", "2999-07").isEmpty());
    }

    @Test
    public void aBadTicketIsRefused() throws Exception {
        Application app = started.app;
        // Built from the running application's frame, orb, managers and user id, but with the
        // ticket "no-such-ticket", so the refusal message is the one expected.
        BillingMenuListener listener = new BillingMenuListener(app.frame, app.orb, app.adminManager,
                ServiceManagerHelper.narrow(app.manager("Service Manager")), app.userId, "no-such-ticket");
        // invokeLater, because the listener opens a modal month prompt that typeInto then fills.
        SwingUtilities.invokeLater(() -> listener.actionPerformed(
                new ActionEvent(app.frame, ActionEvent.ACTION_PERFORMED, "Process Subscriptions")));
        typeInto(waitForOption(), "11/2025");
        assertEquals("Invalid ticket.  Please see lab staff.", closeMessage());
    }

    /** Machine, project and hours are chosen; the lab time is stored as the machine's reservation. */
    @Test
    public void labTimeIsChargedForTheChosenMachine() throws Exception {
        LabChargeDialog dialog = openLabTime();
        // find returns the first combo box in the dialog, which serves as the machine list.
        JComboBox machines = find(dialog, JComboBox.class);
        SwingUtilities.invokeAndWait(() -> machines.setSelectedItem("Cleanroom/Lithography/Coater"));

        press(dialog, "Project...");
        // press does not wait for what it opens, so the project dialog is polled for here.
        ProjectChargeDialog project = waitFor(ProjectChargeDialog.class);
        JComboBox projects = find(project, JComboBox.class);
        SwingUtilities.invokeAndWait(() -> projects.setSelectedItem("EtchStudy"));
        press(project, "OK");

        press(dialog, "Edit...");
        ChargeEditDialog edit = waitFor(ChargeEditDialog.class);
        SwingUtilities.invokeAndWait(() -> {
            // The first text field in the edit dialog takes the label, and the first spinner takes
            // the hours.
            find(edit, JTextField.class).setText("Coating run");
            find(edit, JSpinner.class).setValue(2.5);
        });
        press(edit, "Save");
        press(dialog, "OK");

        assertEquals("Lab time of 2.5 hours has been charged to EtchStudy for Coater.", closeMessage());
        Map<String, String> charged = null;
        // The loop keeps the last row in table order that matches Coater and alice.
        for (Map<String, String> r : server.store().table("reservation")) {
            if ("Coater".equals(r.get("resourceId")) && "alice".equals(r.get("agent"))) {
                charged = r;
            }
        }
        assertNotNull(charged);
        assertEquals("Internal-77", charged.get("account"));
        assertEquals("Coating run", charged.get("label"));
        assertEquals("150", charged.get("amount"));
    }

    /** Dismissing the project choice and cancelling the lab time charges nothing. */
    @Test
    public void dismissThenCancelChargesNothing() throws Exception {
        // The reservation count is taken before the dialog opens and compared at the end.
        int before = server.store().table("reservation").size();
        LabChargeDialog dialog = openLabTime();
        press(dialog, "Project...");
        press(waitFor(ProjectChargeDialog.class), "Dismiss");
        press(dialog, "Cancel");
        // The one-second pause gives any late message time to show before the check that no option
        // pane is visible.
        Thread.sleep(1000);
        assertEquals(null, visibleOption());
        assertEquals(before, server.store().table("reservation").size());
    }

    private static LabChargeDialog openLabTime() throws Exception {
        // invokeLater, because the lab time dialog is modal; waitFor then polls for it.
        SwingUtilities.invokeLater(() -> started.menuItem("Lab Time Charges").doClick());
        return waitFor(LabChargeDialog.class);
    }

    private static void runForMonth(String command, String month) throws Exception {
        SwingUtilities.invokeLater(() -> started.menuItem(command).doClick());
        typeInto(waitForOption(), month);
    }

    private static void typeInto(JDialog prompt, String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> find(prompt, JTextField.class).setText(text));
        press(prompt, "OK");
    }

    private static List<Map<String, String>> rows(String kind, String month) {
        List<Map<String, String>> found = new ArrayList<Map<String, String>>();
        // The store's monitor is held while the matching rows are copied out of the table.
        synchronized (server.store()) {
            for (Map<String, String> row : server.store().table(kind)) {
                if (month.equals(row.get("month"))) {
                    found.add(row);
                }
            }
        }
        return found;
    }

    /** The text of the next message shown, after closing it. */
    static String closeMessage() throws Exception {
        JDialog dialog = waitForOption();
        // getMessage returns an Object, so String.valueOf turns it into the text that is compared.
        String text = String.valueOf(find(dialog, JOptionPane.class).getMessage());
        press(dialog, "OK");
        // Waits up to 100 × 50 ms for the dialog to go away, so the next waitForOption cannot find
        // the same message again.
        for (int i = 0; i < 100 && dialog.isShowing(); i++) {
            Thread.sleep(50);
        }
        return text;
    }

    static JDialog waitForOption() throws Exception {
        // At most 200 polls, 50 ms apart, about ten seconds, before an AssertionError.
        for (int i = 0; i < 200; i++) {
            JDialog dialog = visibleOption();
            if (dialog != null) {
                return dialog;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no message shown");
    }

    static JDialog visibleOption() {
        for (Window w : Window.getWindows()) {
            // A dialog counts only when it is showing and holds a JOptionPane somewhere inside it.
            // The first such dialog in getWindows order is returned.
            if (w instanceof JDialog && w.isShowing() && find((JDialog) w, JOptionPane.class) != null) {
                return (JDialog) w;
            }
        }
        return null;
    }

    static <T extends Window> T waitFor(Class<T> type) throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                // Returns the first showing window of the requested class, polled like
                // waitForOption.
                if (type.isInstance(w) && w.isShowing()) {
                    return type.cast(w);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    static <T> T find(Container container, Class<T> type) {
        return Started.find(container, type);
    }

    /** Clicks the button with this label, as a user does, without waiting for what it opens. */
    static void press(Container container, String label) throws Exception {
        AbstractButton button = button(container, label);
        assertNotNull(label, button);
        // invokeLater, so a modal dialog opened by the click cannot block the caller. The 200 ms
        // sleep gives the click time to be handled.
        SwingUtilities.invokeLater(button::doClick);
        Thread.sleep(200);
    }

    private static AbstractButton button(Container container, String label) {
        for (Component c : container.getComponents()) {
            // Each component is checked before its children, and the first matching button in
            // depth-first order wins. Every AbstractButton counts, menu items included, as long as
            // its label is equal.
            if (c instanceof AbstractButton && label.equals(((AbstractButton) c).getText())) {
                return (AbstractButton) c;
            }
            if (c instanceof Container) {
                AbstractButton found = button((Container) c, label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
