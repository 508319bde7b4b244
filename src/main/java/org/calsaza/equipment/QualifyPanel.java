package org.calsaza.equipment;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.calsaza.corba.MachineAdapter;
import org.calsaza.dialog.CoralFrame;
import org.calsaza.dialog.ActivityDialog;
import org.calsaza.dialog.DialogModel;
import org.calsaza.dialog.HistoryDialog;
import org.calsaza.equipment.activity.ActivityHistory;
import org.calsaza.idl.ResourceUnavailableSignal;
import org.calsaza.idl.InvalidAccountSignal;
import org.calsaza.idl.Activity;
import org.calsaza.idl.InvalidProjectSignal;
import org.calsaza.idl.Equipment.EquipmentManager;
import org.calsaza.idl.InvalidSignal;
import org.calsaza.idl.NotAuthorizedSignal;
import org.calsaza.idl.InvalidMemberSignal;
import org.calsaza.idl.Timestamp;
import org.calsaza.idl.Resource.ResourceManager;
import org.calsaza.util.CalendarDate;
import org.calsaza.util.Credentials;
import org.calsaza.util.tree.DataTreeNode;
import org.calsaza.util.tree.EquipmentTree;
import org.calsaza.util.tree.EquipmentTreeNode;

/**
 * The equipment tree of the main window. A selection is handed to the listeners as a
 * TreeSelectionEvent whose source is what was chosen: the MachineAdapter of one machine, the
 * MachineAdapter[] of several, or, for a lab or folder, its String path followed by the
 * MachineAdapter[] of the machines in it.
 */
public final class QualifyPanel extends JPanel implements TreeSelectionListener {

    private static String userLabel = "";
    private static String code = "";
    private static QualifyPanel current = null;

    private final JTree tree;
    private final List<TreeSelectionListener> listeners = new ArrayList<TreeSelectionListener>();
    private MachineAdapter selected = null;
    private ResourceManager resourceManager = null;
    private Credentials credentials = null;

    public QualifyPanel(String userLabel, DefaultTreeModel model) {
        super(new BorderLayout());
        QualifyPanel.userLabel = userLabel;
        QualifyPanel.current = this;
        this.tree = new JTree(model) {
            // A right click chooses the node under the pointer before the machine menu shows.
            @Override
            public Point getPopupLocation(MouseEvent event) {
                TreePath path = event == null ? null : getPathForLocation(event.getX(), event.getY());
                if (path != null) {
                    setSelectionPath(path);
                }
                return super.getPopupLocation(event);
            }
        };
        tree.addTreeSelectionListener(this);
        add(new JScrollPane(tree), BorderLayout.CENTER);
    }

    /** The signed-in user, as charges and billing name them. */
    public static String getUserLabel() {
        return userLabel;
    }

    /** The category code of the machine or lab chosen last. */
    public static String getCode() {
        return code;
    }

    /** Redraws a machine's node after its state changed. */
    public static void updateNode(EquipmentTreeNode node) {
        final QualifyPanel panel = current;
        if (panel != null) {
            javax.swing.SwingUtilities.invokeLater(
                    () -> ((DefaultTreeModel) panel.tree.getModel()).nodeChanged(node));
        }
    }

    /** The Resource Manager and the user's credentials, for qualifying users. */
    public final void setResourceManager(ResourceManager resourceManager, Credentials credentials) {
        this.resourceManager = resourceManager;
        this.credentials = credentials;
    }

    /**
     * Opens the qualification dialog for the machine chosen, over frame; with no single machine
     * chosen it says so.
     */
    public final void qualify(CoralFrame frame) {
        String equipment = requireSelectedEquipment(frame);
        if (equipment == null) {
            return;
        }
        new QualificationDialog(frame, Locale.getDefault(), resourceManager, credentials, equipment);
    }

    /**
     * Opens the activity history of the machine chosen, over frame; a double click on a use
     * shows its detail.
     */
    public final void showHistory(CoralFrame frame, EquipmentManager equipmentManager) {
        String equipment = requireSelectedEquipment(frame);
        if (equipment == null) {
            return;
        }
        try {
            ActivityHistory history = new ActivityHistory(equipmentManager, equipment);
            new HistoryDialog(frame, history, equipmentManager, resourceManager, userLabel,
                    history.getRecords()).setVisible(true);
        } catch (Exception e) {
            frame.showError("The history of " + equipment + " could not be read: " + e);
        }
    }

    /**
     * Asks, in a modal dialog over frame, for whom and on which project, account and process the
     * machine chosen is to be used. After OK the Equipment Manager enables the machine for that
     * use, begun now, with the signed-in user as its agent.
     */
    public final void requestUse(CoralFrame frame, EquipmentManager equipmentManager, String ticket) {
        MachineAdapter machine = selected;
        String equipment = requireSelectedEquipment(frame);
        if (equipment == null) {
            return;
        }
        DialogModel model;
        try {
            model = new DialogModel(resourceManager, userLabel, equipment, "");
            new ActivityDialog(frame, model, "Equipment Use Request").setVisible(true);
        } catch (Exception e) {
            frame.showError("The use request could not be made: " + e);
            return;
        }
        // Only OK writes the project; Cancel and closing the window leave it unset.
        if (model.getProject() == null) {
            return;
        }
        Timestamp now = new CalendarDate().toTimestamp();
        Activity activity = new Activity("", userLabel, model.getProject(), model.getAccount(),
                machine.getLab(), equipment, model.getProcess(), equipment, "", "equipment", 0, 0, now,
                new Timestamp(), now, equipment, model.getMember(), false);
        try {
            equipmentManager.enable(activity, true, ticket);
            frame.showInfo(equipment + " is now enabled for " + model.getMember() + ".");
        } catch (ResourceUnavailableSignal e) {
            frame.showError(e.reason);
        } catch (InvalidAccountSignal e) {
            frame.showError(e.reason);
        } catch (InvalidProjectSignal e) {
            frame.showError(e.reason);
        } catch (InvalidMemberSignal e) {
            frame.showError(e.reason);
        } catch (NotAuthorizedSignal e) {
            frame.showError(e.reason);
        } catch (InvalidSignal e) {
            frame.showError("Your equipment service ticket is invalid.");
        } catch (Exception e) {
            frame.showError("The use request could not be made: " + e);
        }
    }

    /** The item of the machine chosen, or null when no single machine is chosen. */
    public final String getSelectedEquipment() {
        return selected == null ? null : selected.getPath();
    }

    /** The item of the machine chosen; with none, null after telling the user so over frame. */
    private String requireSelectedEquipment(CoralFrame frame) {
        String equipment = getSelectedEquipment();
        if (equipment == null) {
            frame.showInfo("Please choose a machine in the equipment tree first.");
        }
        return equipment;
    }

    public final void addTreeSelectionListener(TreeSelectionListener listener) {
        listeners.add(listener);
    }

    public final JTree getTree() {
        return tree;
    }

    public final void valueChanged(TreeSelectionEvent e) {
        TreePath[] paths = tree.getSelectionPaths();
        selected = null;
        if (paths == null) {
            return;
        }
        List<MachineAdapter> machines = new ArrayList<MachineAdapter>();
        String folder = null;
        for (TreePath path : paths) {
            Object node = path.getLastPathComponent();
            if (node instanceof EquipmentTreeNode) {
                machines.add(((EquipmentTreeNode) node).getMachine());
            } else if (node instanceof DataTreeNode || path.getPathCount() == 1) {
                // The root counts as the folder "", all machines.
                folder = node instanceof DataTreeNode ? (String) ((DataTreeNode) node).getData() : "";
                for (String item : EquipmentTree.getPaths(folder, true)) {
                    machines.add(EquipmentTree.getMachine(item));
                }
            }
        }
        if (!machines.isEmpty()) {
            code = machines.get(0).getCategory();
        }
        if (folder == null && machines.size() == 1) {
            selected = machines.get(0);
            fire(e, selected);
            return;
        }
        if (folder != null) {
            fire(e, folder);
        }
        fire(e, machines.toArray(new MachineAdapter[0]));
    }

    private void fire(TreeSelectionEvent e, Object source) {
        TreeSelectionEvent event = (TreeSelectionEvent) e.cloneWithSource(source);
        for (TreeSelectionListener listener : new ArrayList<TreeSelectionListener>(listeners)) {
            listener.valueChanged(event);
        }
    }
}
