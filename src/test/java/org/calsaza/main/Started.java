package org.calsaza.main;

import java.net.ServerSocket;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.calsaza.dialog.CoralFrame;
import standin.StandIn;

/**
 * For tests: the stand-in server on a free loopback port, and the program started against it as
 * its main() does, signed in and with its window open.
 */
public final class Started {

    public static StandIn server;
    public static String port;
    public final Application app;

    /** Starts the stand-in once for the whole test run. */
    public static synchronized StandIn server() throws Exception {
        if (server == null) {
            try (ServerSocket socket = new ServerSocket(0)) {
                port = Integer.toString(socket.getLocalPort());
            }
            server = StandIn.start(Integer.parseInt(port), "stubs/standin-data.txt");
        }
        return server;
    }

    /** Signs the user in; the window is not opened. */
    public static Application signedIn(String user, String password) throws Exception {
        server();
        Application app = new Application("127.0.0.1", port);
        app.login(user, password);
        return app;
    }

    /** Signs the user in and opens the main window. */
    public Started(String user, String password) throws Exception {
        app = signedIn(user, password);
        SwingUtilities.invokeAndWait(app::open);
    }

    public CoralFrame frame() {
        return app.frame;
    }

    public javax.swing.JTabbedPane tabs() {
        return app.tabs;
    }

    /** The object of a manager, looked up by name as the program does. */
    public org.omg.CORBA.Object manager(String name) throws Exception {
        return app.manager(name);
    }

    /** Chooses the tab of this index, as a user does. */
    public void chooseTab(int index) throws Exception {
        SwingUtilities.invokeAndWait(() -> app.tabs.setSelectedIndex(index));
    }

    /** Clicks the menu item with this label. */
    public void click(String label) throws Exception {
        JMenuItem item = menuItem(label);
        SwingUtilities.invokeAndWait(item::doClick);
    }

    public JMenuItem menuItem(String label) {
        for (int i = 0; i < app.frame.getJMenuBar().getMenuCount(); i++) {
            for (int j = 0; j < app.frame.getJMenuBar().getMenu(i).getItemCount(); j++) {
                JMenuItem item = app.frame.getJMenuBar().getMenu(i).getItem(j);
                if (item != null && item.getText().equals(label)) {
                    return item;
                }
            }
        }
        throw new AssertionError("no menu item " + label);
    }

    /** The first component of this class in the main window (tabs, tree and all). */
    public <T> T find(Class<T> type) {
        return find(app.frame.getContentPane(), type);
    }

    static <T> T find(java.awt.Container container, Class<T> type) {
        for (java.awt.Component c : container.getComponents()) {
            if (type.isInstance(c)) {
                return type.cast(c);
            }
            if (c instanceof java.awt.Container) {
                T found = find((java.awt.Container) c, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Closes the window as File > Exit does. */
    public void exit() throws Exception {
        click("Exit");
    }
}
