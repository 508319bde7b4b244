/*
 * Holds one lab time charge (machine id, line name, hours, project and account) and shows it as a
 * form. The machine combo, the Project button and the Edit button all report to actionPerformed.
 * It either updates the id or opens a modal ProjectChargeDialog or ChargeEditDialog, and those
 * write back through the package setters. The inner ChargeLines table model reads the same fields,
 * so the table shows the current charge. No activity comes out until setAccepted(true) has been
 * called; getSelectedActivity then builds it from the fields.
 */
package org.calsaza.dialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import org.calsaza.corba.ActivityWrapper;
import org.calsaza.idl.Activity;
import org.calsaza.idl.Resource.ResourceManager;
import org.calsaza.util.CalendarDate;
import org.calsaza.util.Credentials;
import org.calsaza.util.tree.EquipmentTree;

/**
 * The lab time form: the machine of the equipment tree, the project and account charged (chosen
 * in a ProjectChargeDialog) and the charge line (edited in a ChargeEditDialog). It is the model of
 * the LabChargeDialog that shows it; the activity to charge is handed on only once accepted.
 */
public final class LabTimeDialog extends JPanel implements ActionListener {

    private ResourceManager resourceManager = null;
    private String userId = null;
    private boolean accepted = false;
    private String id = null;
    private String name = "Lab time";
    /**
     * Hours of lab time, 1 until set; setQuantity parses it from text.
     */
    private double quantity = 1;
    private String project = "";
    private String account = "";
    private JComboBox machineCombo = null;
    private JLabel projectLabel = new JLabel();
    private ChargeLines lines = new ChargeLines();

    public LabTimeDialog(ResourceManager resourceManager, Credentials credentials) throws Exception {
        super(new BorderLayout());
        this.resourceManager = resourceManager;
        this.userId = credentials.getUserId();

        // The member's first project and its first account are charged until others are chosen.
        String[] projects = getProjects();
        if (projects.length > 0) {
            this.project = projects[0];
            String[] accounts = getAccounts(project);
            this.account = accounts.length > 0 ? accounts[0] : "";
        }

        machineCombo = new JComboBox(EquipmentTree.getItems());
        // The combo's first item is the initial machine; an empty equipment list leaves id null,
        // so the table has no row and no activity can be returned.
        this.id = (String) machineCombo.getSelectedItem();
        machineCombo.addActionListener(this);

        JPanel form = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(5, 5, 5, 5);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 0;
        gbc.gridy = 0;
        form.add(new JLabel("Member"), gbc);
        gbc.gridx = 1;
        form.add(new JLabel(userId), gbc);
        gbc.gridx = 0;
        gbc.gridy = 1;
        form.add(new JLabel("Machine"), gbc);
        gbc.gridx = 1;
        form.add(machineCombo, gbc);
        gbc.gridx = 0;
        gbc.gridy = 2;
        form.add(new JLabel("Project / Account"), gbc);
        gbc.gridx = 1;
        form.add(projectLabel, gbc);
        JButton projectButton = new JButton("Project...");
        projectButton.setActionCommand("Project");
        projectButton.addActionListener(this);
        gbc.gridx = 2;
        form.add(projectButton, gbc);
        add(form, BorderLayout.NORTH);

        JTable table = new JTable(lines);
        table.setPreferredScrollableViewportSize(new java.awt.Dimension(360, 40));
        add(new JScrollPane(table), BorderLayout.CENTER);
        JPanel editPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton editButton = new JButton("Edit...");
        editButton.setActionCommand("Edit");
        editButton.addActionListener(this);
        editPanel.add(editButton);
        add(editPanel, BorderLayout.SOUTH);
        setBorder(new EmptyBorder(10, 10, 10, 10));
        showProject();
    }

    public final void actionPerformed(ActionEvent e) {
        // The window holding this panel parents the sub-dialogs; both open with setVisible(true)
        // and change this model only through its setters.
        Window owner = SwingUtilities.getWindowAncestor(this);
        if (e.getSource() == machineCombo) {
            setId((String) machineCombo.getSelectedItem());
            lines.notifyTitleChanged();
        } else if ("Project".equals(e.getActionCommand())) {
            new ProjectChargeDialog(owner, this, "Project Charged").setVisible(true);
        } else if ("Edit".equals(e.getActionCommand())) {
            new ChargeEditDialog(owner, this, lines, id, name, quantity).setVisible(true);
        }
    }

    /** The projects of the member. */
    final String[] getProjects() throws Exception {
        return resourceManager.getProjects(userId);
    }

    /** The accounts of a project. */
    final String[] getAccounts(String projectName) throws Exception {
        return resourceManager.getAccounts(projectName);
    }

    final String getProject() {
        return project;
    }

    final String getAccount() {
        return account;
    }

    final void setProject(String project) {
        this.project = project;
        showProject();
    }

    final void setAccount(String account) {
        this.account = account;
        showProject();
    }

    private void showProject() {
        projectLabel.setText(project + " / " + account);
    }

    public final void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }

    /** The machine item charged. */
    public final void setId(String id) {
        this.id = id;
        // The combo is touched only when it shows another item: setSelectedItem fires an action
        // event that calls setId again with the same value, and this check ends that round trip.
        if (id != null && !id.equals(machineCombo.getSelectedItem())) {
            machineCombo.setSelectedItem(id);
        }
    }

    public final void setName(String name) {
        this.name = name;
    }

    /** The lab time in hours, as text. */
    public final void setQuantity(String quantity) {
        // Text that is not a number, e.g. "abc", throws NumberFormatException and leaves the hours
        // unchanged; "1.5" stores 1.5.
        this.quantity = Double.parseDouble(quantity);
    }

    /**
     * The lab time activity of the member on the machine (its name, as reservations name it),
     * starting now; null unless the dialog was accepted with a machine chosen.
     */
    public final ActivityWrapper getSelectedActivity() {
        // No activity is built before acceptance, and none without a machine.
        if (!accepted || id == null) {
            return null;
        }
        CalendarDate now = new CalendarDate();
        // The lab is the text before the first slash of the id, e.g. "L2/mixer" gives lab "L2"; an
        // id with no slash is its own lab.
        String lab = id.indexOf('/') < 0 ? id : id.substring(0, id.indexOf('/'));
        // The machine name comes from the equipment tree when the tree knows the id; otherwise the
        // id itself is used.
        String machine = EquipmentTree.getMachine(id) == null ? id : EquipmentTree.getMachine(id).getName();
        // All three timestamps are the same moment, now; project and account are whatever was last
        // set.
        return new ActivityWrapper(new Activity("", userId, project, account, lab, machine, "", name,
                "", "reservation", 0, 0, now.toTimestamp(), now.toTimestamp(), now.toTimestamp(),
                name, userId, false));
    }

    /** The lab time in hours. */
    public final double getLabTime() {
        return quantity;
    }

    /** The charge line: the machine, its description and the hours. */
    final class ChargeLines extends AbstractTitledTableModel {

        private final String[] columns = { "Machine", "Description", "Hours" };

        public int getRowCount() {
            // At most one row: one charge line while a machine is chosen.
            return id == null ? 0 : 1;
        }

        public int getColumnCount() {
            return columns.length;
        }

        @Override
        public String getColumnName(int column) {
            return columns[column];
        }

        public Object getValueAt(int row, int column) {
            // The row index is ignored because there is only one row; the last column boxes the
            // hours as a Double.
            return column == 0 ? id : column == 1 ? name : Double.valueOf(quantity);
        }
    }
}
