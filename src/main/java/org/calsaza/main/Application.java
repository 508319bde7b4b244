package org.calsaza.main;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

import org.calsaza.client.ClientCallback;
import org.calsaza.dialog.CoralFrame;
import org.calsaza.equipment.QualifyPanel;
import org.calsaza.dialog.PasswordDialog;
import org.calsaza.idl.Admin.AdminManager;
import org.calsaza.idl.Admin.AdminManagerHelper;
import org.calsaza.idl.Admin.Client;
import org.calsaza.idl.Admin.ClientHelper;
import org.calsaza.idl.Auth.AuthManager;
import org.calsaza.idl.Equipment.EquipmentManager;
import org.calsaza.idl.Equipment.EquipmentManagerHelper;
import org.calsaza.idl.Auth.AuthManagerHelper;
import org.calsaza.idl.Resource.EventManager;
import org.calsaza.idl.Resource.EventManagerHelper;
import org.calsaza.idl.Resource.ResourceManager;
import org.calsaza.idl.Resource.ResourceManagerHelper;
import org.calsaza.util.HeartbeatThread;
import org.calsaza.util.PasswordHasher;
import org.calsaza.util.Session;
import org.calsaza.util.tree.EquipmentTree;

/**
 * The start of the client: connects to the server's AdminManager, signs the user in, registers
 * the callback object and opens the main window.
 * Usage: Application [HOST [PORT [USER]]], or the settings coral.host, coral.port, coral.user;
 * coral.ior.file names an IOR file of the AdminManager for an ORB that cannot reach it by key.
 */
public final class Application {

    static final long HEARTBEAT_PERIOD = 30000;

    final ORB orb;
    final POA poa;
    final AdminManager adminManager;
    final AuthManager authManager;
    final ResourceManager resourceManager;
    final EventManager eventManager;
    final String host;
    final String port;
    String userId;
    String ticket;
    String sessionKey;
    Client client;
    HeartbeatThread heartbeat;
    CoralFrame frame;
    JTabbedPane tabs;
    JMenu equipmentMenu;
    JMenu billingMenu;
    JMenu resourcesMenu;
    /** The equipment tree, at the left of the window. */
    JPanel treePanel;

    /** The titles of the tabs, in their fixed order: policies 3, staff charges 5, hardware 6. */
    static final String[] TAB_TITLES = { "Equipment Status", "Equipment Log", "Reservations",
        "Access Policies", "Supplies", "Staff Charges", "Hardware" };
    /** Whether closing the window ends the Java program; set by main. */
    boolean exitOnClose = false;

    public Application(String host, String port) throws Exception {
        this.host = host;
        this.port = port;
        Properties props = new Properties();
        props.put("com.sun.CORBA.transport.ORBSocketFactoryClass",
                "org.calsaza.corba.KeepAliveSocketFactory");
        orb = ORB.init(new String[0], props);
        poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
        poa.the_POAManager().activate();
        Thread orbThread = new Thread(orb::run, "orb");
        orbThread.setDaemon(true);
        orbThread.start();
        adminManager = findAdminManager(host, port);
        authManager = AuthManagerHelper.narrow(manager("Auth Manager"));
        resourceManager = ResourceManagerHelper.narrow(manager("Resource Manager"));
        eventManager = EventManagerHelper.narrow(manager("Event Manager"));
    }

    private AdminManager findAdminManager(String host, String port) throws Exception {
        try {
            return AdminManagerHelper.narrow(
                    orb.string_to_object("corbaloc::" + host + ":" + port + "/AdminManager"));
        } catch (org.omg.CORBA.SystemException e) {
            String iorFile = System.getProperty("coral.ior.file");
            if (iorFile == null) {
                throw e;
            }
            String ior = new String(Files.readAllBytes(Paths.get(iorFile)), StandardCharsets.UTF_8).trim();
            return AdminManagerHelper.narrow(orb.string_to_object(ior));
        }
    }

    /** The object of the manager the AdminManager knows by name. */
    final org.omg.CORBA.Object manager(String name) throws Exception {
        return orb.string_to_object(adminManager.getManagerIor(name));
    }

    /**
     * Signs the user in, registers the callback object and starts the heartbeat. A refused
     * sign-in throws the server's signal and leaves nothing registered.
     */
    public final void login(String userId, String password) throws Exception {
        ticket = authManager.authenticateByUserNamePassword(
                userId.getBytes(StandardCharsets.UTF_8),
                new PasswordHasher().hash(password).getBytes(StandardCharsets.UTF_8));
        this.userId = userId;
        client = ClientHelper.narrow(poa.servant_to_reference(new ClientCallback()));
        sessionKey = adminManager.register(userId, client, ticket);
        heartbeat = new HeartbeatThread(adminManager, sessionKey, HEARTBEAT_PERIOD);
        heartbeat.start();
    }

    /**
     * Builds the main window with its tabs and menus and shows it.
     */
    public final CoralFrame open() {
        frame = new CoralFrame("Lab Management - " + userId, userId);
        tabs = new JTabbedPane();
        for (String title : TAB_TITLES) {
            tabs.addTab(title, new JPanel());
        }
        treePanel = new JPanel(new BorderLayout());
        frame.getContentPane().add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treePanel, tabs),
                BorderLayout.CENTER);

        JMenuBar menuBar = new JMenuBar();
        JMenu file = new JMenu("File");
        file.add(item("Profile", new OpenDialogListener(frame,
                new Session(userId, userId, ticket, sessionKey, host + ":" + port))));
        file.add(item("Change Password", e -> changePassword()));
        final ExitListener exitListener = new ExitListener(client, adminManager, eventManager,
                heartbeat, userId, sessionKey, ticket);
        file.add(item("Exit", e -> exit(exitListener)));
        menuBar.add(file);
        equipmentMenu = new JMenu("Equipment");
        billingMenu = new JMenu("Billing");
        resourcesMenu = new JMenu("Resources");
        menuBar.add(equipmentMenu);
        menuBar.add(billingMenu);
        menuBar.add(resourcesMenu);
        frame.setJMenuBar(menuBar);

        addEquipment();
        addReservations();
        addPolicies();
        addSupplies();
        addStaffCharges();
        addHardware();
        addResourceAdministration();
        addBilling();
        addRunData();

        frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                exit(exitListener);
            }
        });
        frame.setSize(1000, 700);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
        return frame;
    }

    /** The equipment tree; the other areas hand its selections to their panels. */
    QualifyPanel qualifyPanel;
    EquipmentManager equipmentManager;

    /** The equipment tree, the equipment status and log, and qualification. */
    private void addEquipment() {
        try {
            equipmentManager = EquipmentManagerHelper.narrow(manager("Equipment Manager"));
            qualifyPanel = new QualifyPanel(userId, EquipmentTree.build(equipmentManager.getMachines()));
        } catch (Exception e) {
            frame.showError("The equipment list could not be loaded: " + e);
            qualifyPanel = new QualifyPanel(userId, EquipmentTree.getModel());
        }
        treePanel.add(qualifyPanel, BorderLayout.CENTER);
    }

    /** Machine reservations, tab 2. */
    private void addReservations() {
    }

    /** The access-policy browser, tab 3. */
    private void addPolicies() {
    }

    /** The supply trees and supply check-in, tab 4. */
    private void addSupplies() {
    }

    /** Staff activity and charges, tab 5. */
    private void addStaffCharges() {
    }

    /** Hardware sensor charts, tab 6. */
    private void addHardware() {
    }

    /** The resource administration window, from the Resources menu. */
    private void addResourceAdministration() {
    }

    /** Cost recovery, subscriptions and lab time charges, from the Billing menu. */
    private void addBilling() {
    }

    /** Lots, run-data collection, charts and export, from the Equipment menu. */
    private void addRunData() {
    }

    static JMenuItem item(String label, ActionListener listener) {
        JMenuItem item = new JMenuItem(label);
        item.addActionListener(listener);
        return item;
    }

    private void changePassword() {
        PasswordDialog dialog = new PasswordDialog(frame);
        dialog.setVisible(true);
        if ("OK".equals(dialog.getResult())) {
            new PasswordUpdateThread(frame, authManager, userId, new PasswordHasher(),
                    dialog.getPassword()).start();
        }
    }

    private void exit(ExitListener exitListener) {
        exitListener.actionPerformed(null);
        frame.dispose();
        orb.shutdown(false);
        if (exitOnClose) {
            System.exit(0);
        }
    }

    private static String setting(String[] args, int index, String name, String fallback) {
        return args.length > index ? args[index] : System.getProperty(name, fallback);
    }

    public static void main(String[] args) throws Exception {
        String host = setting(args, 0, "coral.host", "localhost");
        String port = setting(args, 1, "coral.port", "1050");
        Application app = new Application(host, port);
        app.exitOnClose = true;

        JTextField userField = new JTextField(setting(args, 2, "coral.user", System.getProperty("user.name")), 15);
        JPasswordField passwordField = new JPasswordField(15);
        JPanel panel = new JPanel(new GridLayout(2, 2, 5, 5));
        panel.add(new JLabel("User: "));
        panel.add(userField);
        panel.add(new JLabel("Password: "));
        panel.add(passwordField);
        if (JOptionPane.showConfirmDialog(null, panel, "Sign in", JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
            System.exit(0);
        }
        try {
            app.login(userField.getText().trim(), new String(passwordField.getPassword()));
        } catch (org.calsaza.idl.NotAuthorizedSignal e) {
            JOptionPane.showMessageDialog(null, "Sign-in refused: " + e.reason, "Sign in",
                    JOptionPane.ERROR_MESSAGE);
            System.exit(1);
        }
        javax.swing.SwingUtilities.invokeLater(app::open);
    }
}
