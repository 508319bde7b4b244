/*
 * Starts and runs the lab client. The constructor brings up the ORB and root POA, finds the
 * AdminManager and asks it for the other managers by name. main reads host, port and user, shows a
 * sign-in box, calls login and then schedules open on the Swing event thread. login must come
 * before open, because open and its add methods use the ticket, session key, callback object and
 * heartbeat that login sets. open fills the seven placeholder tabs and three menus area by area,
 * most areas catching and showing their own failures, and exit ends the session, closes the window
 * and shuts the ORB down.
 */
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

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

import org.calsaza.client.ClientCallback;
import org.calsaza.equipment.ScheduleData;
import org.calsaza.errors.CoralException;
import org.calsaza.gui.reservation.MachineTableModel;
import org.calsaza.gui.reservation.PageState;
import org.calsaza.gui.reservation.ReservationController;
import org.calsaza.gui.reservation.ReservationPanel;
import org.calsaza.config.ResourceClient;
import org.calsaza.idl.Service.ServiceManagerHelper;
import org.calsaza.dialog.CoralFrame;
import org.calsaza.equipment.QualifyPanel;
import org.calsaza.equipment.EquipmentLogPanel;
import org.calsaza.equipment.EquipmentLogTableModel;
import org.calsaza.equipment.EquipmentStatusModel;
import org.calsaza.equipment.RecordsPanel;
import org.calsaza.util.Credentials;
import org.calsaza.gui.policy.PolicyClient;
import org.calsaza.gui.policy.ResourceBrowserPanel;
import org.calsaza.chart.StaffChargeTable;
import org.calsaza.chart.StaffPanel;
import org.calsaza.dialog.ChargeSelection;
import org.calsaza.hardware.HardwarePanel;
import org.calsaza.hardware.HardwareSensorModel;
import org.calsaza.idl.Hardware.HardwareManagerHelper;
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

    /**
     * The period handed to the HeartbeatThread that login starts.
     */
    static final long HEARTBEAT_PERIOD = 30000;

    final ORB orb;
    final POA poa;
    final AdminManager adminManager;
    final AuthManager authManager;
    final ResourceManager resourceManager;
    final EventManager eventManager;
    final String host;
    final String port;
    /**
     * userId, password, ticket, sessionKey, client and heartbeat stay null until login succeeds;
     * open and the add methods read them, so open must run after login.
     */
    String userId;
    /** The password the user signed in with; the client models sign in with it too. */
    String password;
    String ticket;
    String sessionKey;
    Client client;
    HeartbeatThread heartbeat;
    /**
     * frame, tabs and the three menus are made in open before the add methods run, since those
     * methods fill them.
     */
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

    /**
     * Setup order matters: the POA manager is activated and the ORB runs before any remote call,
     * and the AdminManager is found before the other managers, because manager() asks it for every
     * other reference. Any failure propagates and no Application is made.
     */
    public Application(String host, String port) throws Exception {
        this.host = host;
        this.port = port;
        Properties props = new Properties();
        // Tells the ORB by class name which socket factory to use for its connections.
        props.put("com.sun.CORBA.transport.ORBSocketFactoryClass",
                "org.calsaza.corba.KeepAliveSocketFactory");
        orb = ORB.init(new String[0], props);
        poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
        // Activating the POA manager lets the callback servant registered in login receive
        // incoming requests instead of having them held.
        poa.the_POAManager().activate();
        // orb.run blocks, so it gets its own thread; as a daemon thread it does not keep the JVM
        // alive.
        Thread orbThread = new Thread(orb::run, "orb");
        orbThread.setDaemon(true);
        orbThread.start();
        adminManager = findAdminManager(host, port);
        authManager = AuthManagerHelper.narrow(manager("Auth Manager"));
        resourceManager = ResourceManagerHelper.narrow(manager("Resource Manager"));
        eventManager = EventManagerHelper.narrow(manager("Event Manager"));
    }

    /**
     * First tries a corbaloc URL built from host and port, e.g.
     * corbaloc::localhost:1050/AdminManager. Only when that throws a CORBA system exception does
     * it fall back to the IOR file named by coral.ior.file; with no such setting the first
     * exception is rethrown.
     */
    private AdminManager findAdminManager(String host, String port) throws Exception {
        try {
            return AdminManagerHelper.narrow(
                    orb.string_to_object("corbaloc::" + host + ":" + port + "/AdminManager"));
        } catch (org.omg.CORBA.SystemException e) {
            String iorFile = System.getProperty("coral.ior.file");
            if (iorFile == null) {
                throw e;
            }
            // The file is read whole as UTF-8 and trimmed, so a trailing newline after the IOR
            // does not reach string_to_object.
            String ior = new String(Files.readAllBytes(Paths.get(iorFile)), StandardCharsets.UTF_8).trim();
            return AdminManagerHelper.narrow(orb.string_to_object(ior));
        }
    }

    /** The object of the manager the AdminManager knows by name. */
    final org.omg.CORBA.Object manager(String name) throws Exception {
        // The AdminManager returns the named manager's stringified IOR, which becomes an object
        // here; each caller narrows it to the interface it needs.
        return orb.string_to_object(adminManager.getManagerIor(name));
    }

    /**
     * Signs the user in, registers the callback object and starts the heartbeat. A refused
     * sign-in throws the server's signal and leaves nothing registered.
     */
    public final void login(String userId, String password) throws Exception {
        // The password is hashed before it is sent, and both name and hash go as UTF-8 bytes; the
        // fields below are set only after this call returns, so a refused sign-in leaves them as
        // they were.
        ticket = authManager.authenticateByUserNamePassword(
                userId.getBytes(StandardCharsets.UTF_8),
                new PasswordHasher().hash(password).getBytes(StandardCharsets.UTF_8));
        this.userId = userId;
        this.password = password;
        // A new ClientCallback servant is activated on the root POA, and its reference goes to the
        // AdminManager with the ticket; the session key returned is what the heartbeat then uses.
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
        // Each tab starts as a blank placeholder so that the add methods can replace it by index
        // with setComponentAt; the order of TAB_TITLES fixes those indices.
        for (String title : TAB_TITLES) {
            tabs.addTab(title, new JPanel());
        }
        treePanel = new JPanel(new BorderLayout());
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treePanel, tabs);
        split.setDividerLocation(240);
        frame.getContentPane().add(split, BorderLayout.CENTER);

        JMenuBar menuBar = new JMenuBar();
        JMenu file = new JMenu("File");
        // The profile dialog gets a Session naming the server as host:port, e.g. localhost:1050.
        file.add(item("Profile", new OpenDialogListener(frame,
                new Session(userId, userId, host + ":" + port))));
        file.add(item("Change Password", e -> changePassword()));
        // The listener captures the session values as they are now, which is why open must follow
        // login; the Exit item and closing the window both go through exit with this same
        // listener.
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

        // addEquipment must run first: it creates qualifyPanel, to which the later add methods
        // attach their listeners, and it loads the equipment tree whose items addRunData checks.
        addEquipment();
        addReservations();
        addPolicies();
        addSupplies();
        addStaffCharges();
        addHardware();
        addResourceAdministration();
        addBilling();
        addRunData();

        // Closing the window does nothing by itself; windowClosing calls exit, so the session ends
        // the same way as through the Exit item.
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
    /**
     * Set in addEquipment; the Activity History and Request Use popup items read it when they are
     * chosen.
     */
    EquipmentManager equipmentManager;

    /** The equipment tree, the equipment status and log, and qualification. */
    private void addEquipment() {
        // If the machine list cannot be loaded, the panel is still built over
        // EquipmentTree.getModel(), so qualifyPanel is never null for the later add methods.
        try {
            equipmentManager = EquipmentManagerHelper.narrow(manager("Equipment Manager"));
            qualifyPanel = new QualifyPanel(userId, EquipmentTree.build(equipmentManager.allMachines()));
        } catch (Exception e) {
            frame.showError("The equipment list could not be loaded: " + e);
            qualifyPanel = new QualifyPanel(userId, EquipmentTree.getModel());
        }
        treePanel.add(qualifyPanel, BorderLayout.CENTER);
        qualifyPanel.setResourceManager(resourceManager, new Credentials(userId));
        try {
            // Status and log are in separate tries, so one failing still lets the other load; a
            // failed tab keeps its blank placeholder.
            EquipmentStatusModel status = new EquipmentStatusModel(client, orb, adminManager,
                    authManager, resourceManager, eventManager, userId, password, false);
            RecordsPanel records = new RecordsPanel(status, false);
            tabs.setComponentAt(0, records);
            qualifyPanel.addTreeSelectionListener(records);
            status.setPath("", true);
        } catch (Exception e) {
            frame.showError("The equipment status could not be loaded: " + e);
        }
        try {
            EquipmentLogTableModel log = new EquipmentLogTableModel(client, orb, adminManager,
                    authManager, resourceManager, eventManager, userId, null, 0);
            EquipmentLogPanel logPanel = new EquipmentLogPanel(log);
            logPanel.addActionListener(new ClearReportListener(frame, log));
            tabs.setComponentAt(1, logPanel);
            qualifyPanel.addTreeSelectionListener(logPanel);
        } catch (Exception e) {
            frame.showError("The equipment log could not be loaded: " + e);
        }
        equipmentMenu.add(item("Qualify User", new QualifyListener(frame, qualifyPanel)));
        JPopupMenu machineMenu = new JPopupMenu();
        // The popup items are lambdas, so they read qualifyPanel, equipmentManager and ticket when
        // chosen, not when the menu is built.
        machineMenu.add(item("Activity History", e -> qualifyPanel.showHistory(frame, equipmentManager)));
        machineMenu.add(item("Request Use", e -> qualifyPanel.requestUse(frame, equipmentManager, ticket)));
        qualifyPanel.getTree().setComponentPopupMenu(machineMenu);
    }

    /** Machine reservations, tab 2. */
    private void addReservations() {
        try {
            // The day schedule beside the chosen machines is that of resource "*": every machine.
            ReservationController controller = new ReservationController(client, orb, adminManager,
                    authManager, resourceManager, eventManager, "*", userId, frame);
            ScheduleData schedule = new ScheduleData(30);
            final MachineTableModel machines = new MachineTableModel(controller, schedule);
            final PageState pageState = new PageState(controller, schedule, false, frame);
            ReservationPanel panel = new ReservationPanel(frame, machines, pageState);
            qualifyPanel.addTreeSelectionListener(panel);
            String[] labels = { "Previous", "Next", "Reset", "Reserve", "Delete Reservation" };
            // actions[i] belongs to labels[i], so both arrays must keep the same length and order;
            // the fourth button, Reserve, gets the fourth action.
            ActionListener[] actions = {
                new BackNavigationListener(frame, machines, pageState),
                new ForwardNavigationListener(frame, machines, pageState),
                new ResetNavigationListener(frame, machines, pageState),
                e -> {
                    // When the page state's model is active, it handles the request, otherwise the
                    // machine table does; a false result means nothing suitable was selected, and
                    // the user is told so.
                    if (!(pageState.isModelActive() ? pageState.reserveSelection() : machines.reserveSelection())) {
                        frame.showInfo("Select free time slots of a machine first.");
                    }
                },
                e -> {
                    if (!(pageState.isModelActive() ? pageState.deleteSelection() : machines.deleteSelection())) {
                        frame.showInfo("Select one of your reservations first.");
                    }
                } };
            JPanel controls = new JPanel();
            for (int i = 0; i < labels.length; i++) {
                JButton button = new JButton(labels[i]);
                button.addActionListener(actions[i]);
                controls.add(button);
            }
            JPanel tab = new JPanel(new BorderLayout());
            tab.add(panel, BorderLayout.CENTER);
            tab.add(controls, BorderLayout.SOUTH);
            tabs.setComponentAt(2, tab);
        } catch (CoralException e) {
            frame.showErrorCode(e.getCode());
        }
    }

    /** The access-policy browser, tab 3. */
    private void addPolicies() {
        // Built with no try, so an exception here propagates out of open. The two policy files are
        // found on the class path and passed as strings, which read "null" when a resource is
        // missing.
        PolicyClient policies = new PolicyClient(client, orb, adminManager, authManager,
                resourceManager, eventManager, host, port,
                String.valueOf(Application.class.getResource("/conf/ReservationPolicy.xml")),
                String.valueOf(Application.class.getResource("/conf/EquipmentPolicy.xml")));
        ResourceBrowserPanel panel = new ResourceBrowserPanel(policies);
        tabs.setComponentAt(3, panel);
        // The panel listens to tab changes as well as to tree selections.
        tabs.addChangeListener(panel);
        qualifyPanel.addTreeSelectionListener(panel);
    }

    /** The supply trees of tab 4, the Service Manager they come from, and the open check-in. */
    org.calsaza.treetabs.TreeTabbedPane supplyPane;
    org.calsaza.idl.Service.ServiceManager serviceManager;
    org.calsaza.dialog.DialogModel checkInModel;
    org.calsaza.dialog.CheckInDialog checkInDialog;

    /** The supply trees and supply check-in, tab 4. */
    private void addSupplies() {
        // On failure the tab stays blank and no selection listener is added, so checkIn is never
        // reached.
        try {
            serviceManager = ServiceManagerHelper.narrow(manager("Service Manager"));
            supplyPane = new org.calsaza.treetabs.TreeTabbedPane(
                    new org.calsaza.treetabs.TreeModelSource(serviceManager));
            tabs.setComponentAt(4, supplyPane);
        } catch (Exception e) {
            frame.showError("The supplies could not be loaded: " + e);
            return;
        }
        // Choosing a supply opens the check-in for it; an open check-in follows the choice itself.
        // A tab change replays the stored choice as an event with no paths, which opens nothing.
        supplyPane.addSelectionListener(e -> {
            // Only a Supply source with a new path opens a check-in, and only while no check-in
            // dialog is displayable; a disposed dialog is no longer displayable, so after it the
            // next choice opens a new one.
            if (e.getSource() instanceof org.calsaza.corba.Supply && e.getNewLeadSelectionPath() != null
                    && (checkInDialog == null || !checkInDialog.isDisplayable())) {
                checkIn((org.calsaza.corba.Supply) e.getSource());
            }
        });
    }

    /** Opens the check-in of a supply for the signed-in member. */
    private void checkIn(org.calsaza.corba.Supply supply) {
        try {
            // A new model replaces checkInModel before the dialog is made; submit reads whichever
            // model is current, so each new check-in takes over from the last.
            checkInModel = new org.calsaza.dialog.DialogModel(resourceManager, userId, supply.getName(), "");
        } catch (Exception e) {
            frame.showError("The projects of " + userId + " could not be loaded: " + e);
            return;
        }
        checkInDialog = new org.calsaza.dialog.CheckInDialog(frame, this, checkInModel, "Supply Check In");
        // The dialog is also registered as a selection listener, so later supply choices reach it
        // while it is open.
        supplyPane.addSelectionListener(checkInDialog);
        checkInDialog.setVisible(true);
    }

    /**
     * Checks in the supply of the check-in dialog: the member, project, account, process,
     * quantity and date it holds go to the Service Manager's check-in.
     */
    public void submit() {
        // Taken into a local once, so every value below comes from the same model.
        org.calsaza.dialog.DialogModel model = checkInModel;
        try {
            org.calsaza.idl.Timestamp begin = model.getBeginDate().toTimestamp();
            // begin is passed in two places, with the current date as a third timestamp; the
            // quantity text is parsed as a double, so non-numeric text throws
            // NumberFormatException and ends in the catch below.
            org.calsaza.idl.Activity activity = new org.calsaza.idl.Activity("", model.getSupplyMember(),
                    model.getProject(), model.getAccount(), "", model.getSupply(), model.getProcess(),
                    model.getSupply(), "", "supply", 0, Double.parseDouble(model.getQuantity()), begin,
                    begin, new org.calsaza.util.CalendarDate().toTimestamp(), model.getSupply(), userId,
                    false);
            // The Service Manager returns the supply's entry after the check-in; e.g. quantity 2
            // of a supply then holding 8 gives "2 of <name> checked in; 8 in stock."
            org.calsaza.idl.ProblemEntry supply = serviceManager.checkIn(activity, ticket);
            frame.showInfo(model.getQuantity() + " of " + supply.name + " checked in; " + supply.inStock
                    + " in stock.");
        } catch (Exception e) {
            frame.showError("The supply could not be checked in: " + e);
        }
    }


    /** Staff activity and charges, tab 5. */
    private void addStaffCharges() {
        try {
            // The Resource Manager is set statically on ChargeSelection before the table and panel
            // are built.
            ChargeSelection.setResourceManager(resourceManager);
            final StaffChargeTable charges = new StaffChargeTable(client, orb, adminManager,
                    authManager, resourceManager, eventManager, userId, "", password, false);
            StaffPanel panel = new StaffPanel(frame, charges, userId);
            JPanel controls = new JPanel();
            JButton previous = new JButton("Previous 14 Days");
            previous.addActionListener(e -> charges.navigate("previous"));
            controls.add(previous);
            JButton next = new JButton("Next 14 Days");
            next.addActionListener(e -> charges.navigate("next"));
            controls.add(next);
            JButton add = new JButton("Add Charge");
            // Adding a charge runs on a new thread, away from the event thread, while deleting is
            // queued on the event thread with invokeLater.
            add.addActionListener(e -> new MakeStaffChargesThread(frame, charges).start());
            controls.add(add);
            JButton delete = new JButton("Delete Charges");
            delete.addActionListener(
                    e -> SwingUtilities.invokeLater(new StaffChargesDeleter(frame, charges)));
            controls.add(delete);
            JPanel tab = new JPanel(new BorderLayout());
            tab.add(panel, BorderLayout.CENTER);
            tab.add(controls, BorderLayout.SOUTH);
            tabs.setComponentAt(5, tab);
            tabs.addChangeListener(panel);
            qualifyPanel.addTreeSelectionListener(panel);
        } catch (Exception e) {
            frame.showError("The staff charges could not be reached: " + e);
        }
    }

    /** Hardware sensor charts, tab 6. */
    private void addHardware() {
        try {
            // The Hardware Manager is looked up inside the try, so if it cannot be reached the
            // error is shown and tab 6 stays blank.
            HardwarePanel panel = new HardwarePanel(new HardwareSensorModel(client, orb, adminManager,
                    authManager, resourceManager, eventManager,
                    HardwareManagerHelper.narrow(manager("Hardware Manager")), userId, null, null));
            tabs.setComponentAt(6, panel);
            tabs.addChangeListener(panel);
            qualifyPanel.addTreeSelectionListener(panel);
        } catch (Exception e) {
            frame.showError("The hardware sensors could not be reached: " + e);
        }
    }

    /** The resource administration window, from the Resources menu. */
    private void addResourceAdministration() {
        // Nothing is built at startup; each choice of the item looks up the Service Manager again
        // and builds a new ResourceClient.
        resourcesMenu.add(item("Resource Administration", e -> {
            try {
                // The panel files ship beside the config classes; their base name is the path
                // before "Member.xml".
                String memberFile = ResourceClient.class.getResource("ResourceMember.xml").toString();
                new ResourceClient(client, orb, adminManager, authManager, resourceManager,
                        eventManager, ServiceManagerHelper.narrow(manager("Service Manager")),
                        userId, password, "Resource Administration",
                        memberFile.substring(0, memberFile.length() - "Member.xml".length())).build();
            } catch (Exception ex) {
                frame.showError("The resource administration window could not be opened: " + ex);
            }
        }));
    }

    /** Cost recovery, subscriptions and lab time charges, from the Billing menu. */
    private void addBilling() {
        try {
            // One listener serves both billing items; if the Service Manager cannot be reached
            // neither is added, while Lab Time Charges below is added either way.
            BillingMenuListener billing = new BillingMenuListener(frame, orb, adminManager,
                    ServiceManagerHelper.narrow(manager("Service Manager")),
                    userId, ticket);
            billingMenu.add(item("Run Cost Recovery", billing));
            billingMenu.add(item("Process Subscriptions", billing));
        } catch (Exception e) {
            frame.showError("The Service Manager could not be reached: " + e);
        }
        billingMenu.add(item("Lab Time Charges",
                new LabTimeListener(frame, adminManager, resourceManager, userId, userId)));
    }

    /** Lots, run-data collection, charts and export, from the Equipment menu. */
    private void addRunData() {
        // Without the Runtime Manager none of the four run-data items is added.
        final org.calsaza.idl.Runtime.RuntimeManager runtimeManager;
        try {
            runtimeManager = org.calsaza.idl.Runtime.RuntimeManagerHelper.narrow(manager("Runtime Manager"));
        } catch (Exception e) {
            frame.showError("The Runtime Manager could not be reached: " + e);
            return;
        }
        final java.util.Locale locale = java.util.Locale.getDefault();
        // The machines with a process on the server: run data is kept for them alone.
        final java.util.HashSet supportedEquipment = new java.util.HashSet();
        // listResources is called once per tree item, here at startup; an item with at least one
        // resource counts as supported, an exception leaves it out, and the set is not updated
        // afterwards.
        for (String item : EquipmentTree.getItems()) {
            try {
                if (runtimeManager.listResources(item).length > 0) {
                    supportedEquipment.add(item);
                }
            } catch (Exception e) {
                // counts as a machine without processes
            }
        }
        // The options of a lot or run-data window: the user, the equipment when given, and the
        // user's projects, as a credentials document.
        final java.util.function.Function<String, String> runDataOptions = equipment -> {
            // For user u1, equipment X and projects p1 and p2 this gives
            // <credentials><user>u1</user><equipment>X</equipment><project>p1</project><project>p2</project></credentials>.
            StringBuilder options = new StringBuilder("<credentials><user>" + userId + "</user>");
            if (equipment != null) {
                options.append("<equipment>").append(equipment).append("</equipment>");
            }
            try {
                for (String project : resourceManager.getProjects(userId)) {
                    options.append("<project>").append(project).append("</project>");
                }
            } catch (Exception e) {
                // A failed project lookup is shown, yet the document is still returned, just
                // without projects.
                frame.showError("The projects of " + userId + " could not be loaded: " + e);
            }
            return options.append("</credentials>").toString();
        };
        // Built once, with no equipment and the projects known now; Create Lot instead builds
        // fresh options naming the chosen machine on every use.
        final Credentials credentials = new Credentials(runDataOptions.apply(null));
        // Create Lot and Collect Run Data need only a selected machine; Chart Run Data also
        // requires it to be in supportedEquipment.
        equipmentMenu.add(item("Create Lot", e -> {
            String id = selectedEquipment();
            if (id == null) {
                return;
            }
            new org.calsaza.runtime.client.CreateLotDialog(frame, runtimeManager, userId, runDataOptions.apply(id))
                    .setVisible(true);
        }));
        equipmentMenu.add(item("Collect Run Data", e -> {
            String id = selectedEquipment();
            if (id == null) {
                return;
            }
            org.calsaza.runtime.client.ProcessRunSource.open(frame, runtimeManager, locale, id);
        }));
        equipmentMenu.add(item("Chart Run Data", e -> {
            String id = selectedEquipment();
            if (id == null) {
                return;
            }
            if (!supportedEquipment.contains(id)) {
                frame.showError("Cannot display run data for " + id + ".\nNo process is defined for this equipment.");
                return;
            }
            try {
                new org.calsaza.runtime.client.chart.RunDataDisplay(frame, runtimeManager, locale, id, userId,
                        credentials);
            } catch (Exception ex) {
                frame.showError("Cannot display run data for " + id + ".\n" + ex.getMessage());
            }
        }));
        equipmentMenu.add(item("Export Run Data", new ExportRunDataListener(frame, qualifyPanel, runtimeManager,
                ticket, credentials, supportedEquipment, locale)));
    }

    /** The machine chosen in the equipment tree; with none, null after telling the user so. */
    private String selectedEquipment() {
        String id = qualifyPanel.getSelectedEquipment();
        if (id == null) {
            frame.showError("You must first select a piece of equipment.\nPlease try again.");
        }
        return id;
    }

    /**
     * Shared by every menu and popup: an item with one listener.
     */
    static JMenuItem item(String label, ActionListener listener) {
        JMenuItem item = new JMenuItem(label);
        item.addActionListener(listener);
        return item;
    }

    private void changePassword() {
        PasswordDialog dialog = new PasswordDialog(frame);
        dialog.setVisible(true);
        // Only an OK result starts the update, which runs on its own thread, given the AuthManager
        // and a new PasswordHasher.
        if ("OK".equals(dialog.getResult())) {
            new PasswordUpdateThread(frame, authManager, userId, new PasswordHasher(),
                    dialog.getPassword()).start();
        }
    }

    /**
     * The ExitListener runs first, with a null event, while the ORB is still up; then the window
     * is disposed and the ORB shut down without waiting, and only a run started by main ends the
     * JVM.
     */
    private void exit(ExitListener exitListener) {
        exitListener.actionPerformed(null);
        frame.dispose();
        orb.shutdown(false);
        if (exitOnClose) {
            System.exit(0);
        }
    }

    /**
     * An argument at index wins over the system property, which wins over the fallback; with no
     * arguments and coral.port unset, the port is 1050.
     */
    private static String setting(String[] args, int index, String name, String fallback) {
        return args.length > index ? args[index] : System.getProperty(name, fallback);
    }

    public static void main(String[] args) throws Exception {
        String host = setting(args, 0, "coral.host", "localhost");
        String port = setting(args, 1, "coral.port", "1050");
        Application app = new Application(host, port);
        // Only main sets this, so an Application created elsewhere leaves the JVM running after
        // exit.
        app.exitOnClose = true;

        // The user field defaults to the third argument, then coral.user, then the
        // operating-system user name.
        JTextField userField = new JTextField(setting(args, 2, "coral.user", System.getProperty("user.name")), 15);
        JPasswordField passwordField = new JPasswordField(15);
        JPanel panel = new JPanel(new GridLayout(2, 2, 5, 5));
        panel.add(new JLabel("User: "));
        panel.add(userField);
        panel.add(new JLabel("Password: "));
        panel.add(passwordField);
        // Cancel, or closing the box, ends the program with status 0 before any sign-in.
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
        // open builds Swing components, so it runs on the event dispatch thread, and only after
        // login has set the session.
        SwingUtilities.invokeLater(app::open);
    }
}
