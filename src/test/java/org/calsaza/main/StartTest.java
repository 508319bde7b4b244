/*
 * Checks sign-in, session registration, exit, password change, the profile dialog and the
 * equipment tree against the StandIn server from Started.server(). Some tests only sign in through
 * Application.login, without a window. Others build a Started, which also opens the main window,
 * and each of those closes its own window with exit() or dispose. The server's sessions map shows
 * which sign-ins and exits registered or removed a session.
 */
package org.calsaza.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import org.calsaza.dialog.PasswordDialog;
import org.calsaza.dialog.ProfileDialog;
import org.calsaza.idl.NotAuthorizedSignal;
import standin.StandIn;

/**
 * The start against the stand-in server: sign-in, profile, password, the tree and exit.
 */
public class StartTest {

    static StandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Started.server();
    }

    static Application signedIn(String user, String password) throws Exception {
        return Started.signedIn(user, password);
    }

    @Test
    public void wrongPasswordIsRefusedAndRegistersNothing() throws Exception {
        // Uses the loopback address and the port that Started.server() picked; startServer has
        // already run it.
        Application app = new Application("127.0.0.1", Started.port);
        // The session count before the failed sign-in must not change, and no session key may be
        // set.
        int sessions = server.sessions().size();
        try {
            app.login("alice", "not-her-password");
            fail("signed in with a wrong password");
        } catch (NotAuthorizedSignal expected) {
            assertTrue(expected.reason.length() > 0);
        }
        assertEquals(sessions, server.sessions().size());
        assertEquals(null, app.sessionKey);
    }

    @Test
    public void signInOpensTheWindowAndExitDeregisters() throws Exception {
        Started started = new Started("bob", "bob-pw");
        Application app = started.app;
        assertTrue(server.sessions().containsKey(app.sessionKey));
        assertTrue(app.frame.isShowing());

        // After exit the session must be gone, the frame no longer displayable, and the heartbeat
        // thread ended within 5000 ms.
        started.exit();
        assertFalse(server.sessions().containsKey(app.sessionKey));
        assertFalse(app.frame.isDisplayable());
        app.heartbeat.join(5000);
        assertFalse(app.heartbeat.isAlive());
    }

    @Test
    public void changedPasswordWorksAtTheNextSignIn() throws Exception {
        Started started = new Started("dave", "dave-pw");
        // invokeLater, because the password dialog is modal. It is then polled for, at most 100
        // times, 50 ms apart.
        SwingUtilities.invokeLater(() -> started.menuItem("Change Password").doClick());
        PasswordDialog dialog = null;
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(50);
            for (Window window : Window.getWindows()) {
                if (window instanceof PasswordDialog && window.isShowing()) {
                    dialog = (PasswordDialog) window;
                }
            }
        }
        assertNotNull("no password dialog", dialog);
        JPasswordField field = Started.find(dialog, JPasswordField.class);
        // The first JButton in the dialog is taken as the OK button, which the text check
        // confirms.
        JButton ok = Started.find(dialog, JButton.class);
        assertEquals("OK", ok.getText());
        SwingUtilities.invokeAndWait(() -> field.setText("dave-new"));
        SwingUtilities.invokeLater(ok::doClick);
        // The change is applied after the click returns, so signing in with the new password is
        // retried up to 41 times, 250 ms apart, about ten seconds. The last NotAuthorizedSignal is
        // rethrown.
        for (int tries = 0;; tries++) {
            try {
                signedIn("dave", "dave-new");
                break;
            } catch (NotAuthorizedSignal notYet) {
                if (tries == 40) {
                    throw notYet;
                }
                Thread.sleep(250);
            }
        }
        try {
            // Once the new password works, the old one must be refused.
            signedIn("dave", "dave-pw");
            fail("the old password still works");
        } catch (NotAuthorizedSignal expected) {
        }
        started.exit();
    }

    @Test
    public void profileShowsTheSignedInUser() throws Exception {
        Started started = new Started("alice", "alice-pw");
        Application app = started.app;
        started.click("Profile");
        ProfileDialog profile = null;
        // The profile dialog is looked up straight after click, without polling.
        for (Window window : Window.getWindows()) {
            if (window instanceof ProfileDialog && window.isShowing()) {
                profile = (ProfileDialog) window;
            }
        }
        assertTrue(profile != null);
        assertTrue(texts(profile).contains("alice"));
        profile.dispose();
        app.frame.dispose();
    }

    /**
     * Joins every JLabel's text, one per line, depth-first; labels are not searched inside.
     */
    static String texts(java.awt.Container container) {
        StringBuilder all = new StringBuilder();
        for (java.awt.Component c : container.getComponents()) {
            if (c instanceof javax.swing.JLabel) {
                all.append(((javax.swing.JLabel) c).getText()).append('\n');
            } else if (c instanceof java.awt.Container) {
                all.append(texts((java.awt.Container) c));
            }
        }
        return all.toString();
    }

    @Test
    public void theTreeShowsTheServersMachinesAndHandsOnASelection() throws Exception {
        Started started = new Started("alice", "alice-pw");
        org.calsaza.equipment.QualifyPanel panel = started.find(org.calsaza.equipment.QualifyPanel.class);
        final java.util.List<Object> sources = new java.util.ArrayList<Object>();
        panel.addTreeSelectionListener(e -> sources.add(e.getSource()));
        javax.swing.JTree tree = panel.getTree();
        SwingUtilities.invokeAndWait(() -> {
            // getRowCount is read again on each pass and grows as rows expand, so nested rows get
            // expanded too.
            for (int row = 0; row < tree.getRowCount(); row++) {
                tree.expandRow(row);
            }
        });
        String[] items = org.calsaza.util.tree.EquipmentTree.getItems();
        assertEquals(4, items.length);
        assertEquals("Cleanroom/Lithography/Stepper 1", items[0]);

        javax.swing.tree.TreePath lab = tree.getPathForRow(1);
        SwingUtilities.invokeAndWait(() -> tree.setSelectionPath(lab));
        // One selection of the "Cleanroom" row yields two listener calls: the first has the
        // category name as its source, the second an array of its three machines.
        assertEquals("Cleanroom", sources.get(0));
        assertEquals(3, ((org.calsaza.corba.MachineAdapter[]) sources.get(1)).length);
        assertEquals("CR", org.calsaza.equipment.QualifyPanel.getCode());

        javax.swing.tree.TreePath machine = tree.getPathForRow(3);
        // With every row expanded, row 3 is the first machine under Lithography, so the source is
        // that MachineAdapter.
        SwingUtilities.invokeAndWait(() -> tree.setSelectionPath(machine));
        assertEquals("Cleanroom/Lithography/Stepper 1",
                ((org.calsaza.corba.MachineAdapter) sources.get(2)).getPath());
        assertEquals("Cleanroom/Lithography/Stepper 1", panel.getSelectedEquipment());
        started.frame().dispose();
    }
}
