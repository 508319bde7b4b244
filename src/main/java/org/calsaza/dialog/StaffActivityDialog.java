package org.calsaza.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

/** A dialog for selecting the charge information for a staff activity.
  */
public final class StaffActivityDialog extends JDialog implements ActionListener {
    /** Private instance data */

    private ChargeSelection controller  = null;
    private JLabel agentValue        = null;

    private JLabel machineValue      = null;

    private JLabel         labValue     = null;
    private JTextField     memberField  = null;
    private JComboBox      projectCombo = null;

    private JComboBox      accountCombo = null;
    private JTextField     processField = null;
    private JCheckBox      trainingCheckBox = null;
    /**
     * Agent name the dialog opened with; updateMember falls back to it whenever a typed member
     * cannot be resolved.
     */
    private String         originalMember   = null;

    private String         member          = null;
    private String []      projects        = null;
    private String []      accounts        = null;
    private JLabel agentLabel      = new JLabel("Agent");
    private JLabel machineLabel    = new JLabel("Machine");
    private JLabel labLabel        = new JLabel("Lab");
    private JLabel memberLabel     = new JLabel("Member");
    private JLabel projectLabel    = new JLabel("Project");
    private JLabel accountLabel    = new JLabel("Account");
    private JLabel processLabel    = new JLabel("Process");
    private JLabel trainingLabel   = new JLabel("Training activity?");

    /** Constructs default dialog state.
      * @param frame The top level frame to serve as this dialog's owner.
      * @param controller The source and destination of the charge information.
      * @param title The title of this message dialog.
      */
    public StaffActivityDialog(JFrame frame, ChargeSelection controller, String title) {
        /* Call superclass */

        super(frame, title, true);

        /* Disable the Close button on this JDialog */

        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

        /* Use the model to initialize a field */

        this.controller = controller;
        // These arrays are kept so the renderers can look up a tooltip by list index, so each must
        // stay in the same order as its combo-box model.
        projects = this.controller.getProjects();
        accounts = this.controller.getAccounts();

        /* Initialize visual elements */

        this.originalMember = this.controller.getAgent();
        // The member starts as the agent. OK reports this value, not the field text, so typing
        // without pressing Enter leaves it unchanged.
        this.member         = originalMember;
        this.agentValue     = new JLabel(this.controller.getAgent());
        this.machineValue   = new JLabel(this.controller.getMachine());
        this.labValue       = new JLabel(controller.getLab());
        this.memberField    = new JTextField(this.member);
        // The array constructor gives each combo a DefaultComboBoxModel, which actionPerformed and
        // updateMember cast to; another model type would break those casts.
        this.projectCombo   = new JComboBox(projects);
        this.accountCombo   = new JComboBox(accounts);
        this.processField   = new JTextField(this.controller.getProcess());
        this.trainingCheckBox=new JCheckBox();
        this.projectCombo.setRenderer(new ProjectRenderer());
        this.accountCombo.setRenderer(new AccountRenderer());

        /* Initialize listeners */

        this.memberField.addActionListener(this);
        // actionPerformed tells sources apart only by type, so any JComboBox here counts as the
        // project combo. The account combo must not register this listener.
        this.projectCombo.addActionListener(this);

        /* Define the dialog's components */

        JPanel top = new JPanel();
        top.setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        // The same constraints object is reused for every cell. GridBagLayout copies the
        // constraints on add, so changing them after a component is added does not move it.
        constraints.insets = new Insets(5, 5, 5, 5);
        constraints.fill   = GridBagConstraints.HORIZONTAL;
        constraints.ipadx = 1;
        constraints.ipady = 1;
        constraints.weightx = 0.0;
        constraints.gridx = 0;
        constraints.gridy = 0;

        top.add(agentLabel, constraints);
        // Labels get weight 0 and values 0.5, so extra width goes to the value column.
        constraints.weightx = 0.5;
        constraints.gridx = 1;
        top.add(agentValue, constraints);
        constraints.weightx = 0.0;
        constraints.gridx = 0;
        constraints.gridy = 2;
        top.add(machineLabel, constraints);
        constraints.weightx = 0.5;
        constraints.gridx = 1;
        top.add(machineValue, constraints);
        constraints.weightx = 0.0;
        constraints.gridx = 0;
        constraints.gridy = 3;
        top.add(labLabel, constraints);
        constraints.weightx = 0.5;
        constraints.gridx = 1;
        top.add(labValue, constraints);
        constraints.weightx = 0.0;
        constraints.gridx = 0;
        constraints.gridy = 4;
        top.add(memberLabel, constraints);
        constraints.weightx = 0.5;
        constraints.gridx = 1;
        top.add(memberField, constraints);
        constraints.weightx = 0.0;
        constraints.gridx = 0;
        constraints.gridy = 5;
        top.add(projectLabel, constraints);
        constraints.weightx = 0.5;
        constraints.gridx = 1;
        top.add(projectCombo, constraints);
        constraints.weightx = 0.0;
        constraints.gridx = 0;
        constraints.gridy = 6;
        top.add(accountLabel, constraints);
        constraints.weightx = 0.5;
        constraints.gridx = 1;
        top.add(accountCombo, constraints);
        constraints.weightx = 0.0;
        constraints.gridx = 0;
        constraints.gridy = 7;
        top.add(processLabel, constraints);
        constraints.weightx = 0.5;
        constraints.gridx = 1;
        top.add(processField, constraints);
        constraints.weightx = 0.0;
        constraints.gridx = 0;
        constraints.gridy = 8;
        top.add(trainingLabel, constraints);
        constraints.weightx = 0.5;
        constraints.gridx = 1;
        top.add(trainingCheckBox, constraints);

        /* Create the dialog's control row */

        Container c = getContentPane();
        c.setLayout(new BorderLayout());
        JButton okButton = new JButton("OK");
        okButton.addActionListener(new OkListener());
        JButton cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(new CancelListener());
        JPanel cp = new JPanel();
        cp.add(okButton);
        cp.add(cancelButton);
        c.add(top, BorderLayout.CENTER);
        c.add(cp, BorderLayout.SOUTH);
        c.doLayout();

        /* Resize the dialog box to fit its components */

        pack();

        /* Position the dialog box at the center of the main window */

        setLocationRelativeTo(frame);
    }

    /** Handle actions for controls in the dialog box.
      * @param e the event fired by a control.
      */
    @Override
    public final void actionPerformed(ActionEvent e) {
    
        /* Determine the source of the event */

        Object o = e.getSource();

        /* Handle the case where the event was fired by the project combo box */
    
        if (o instanceof JComboBox) {

            /* Get the selected project */

            JComboBox source = (JComboBox) o;
            // Rebuilding the project model in updateMember can fire this handler. It fires first
            // with no selection while the model is empty, then for the first project added.
            String    name   = (String) source.getSelectedItem();

            /* Return if nothing is selected, otherwise get the list of associated accounts */

            if (name == null) {
                // A null selection only means the model is being rebuilt, so the accounts stay as
                // they are.
                return;
            } else {
                try {
                    // If the lookup throws, accounts is not reassigned and the account combo keeps
                    // its old entries.
                    accounts = controller.getAccountsForProject(name);
                } catch (Exception ex) {
                    System.err.println("Invalid project name. Inconsistent data in StaffActivityDialog.");
                    return;
                }
            }
    
            /* Update the combo-box */

            DefaultComboBoxModel model = (DefaultComboBoxModel) this.accountCombo.getModel();
            int count = accounts.length;
            // Adding to the emptied model selects the first account, so a project change always
            // defaults to its first account.
            model.removeAllElements();

            for (int i = 0; i < count; i++) {
                model.addElement(accounts[i]);
            }
        
            /* Repack the dialog */

            this.pack();

        /* Handle the case where the field fired the event */

        } else if (o instanceof JTextField) {
                JTextField   source = (JTextField) o;
                // Kept aside so a failed lookup can be retried with the original member, which
                // restores the original project and account lists.
                String origin = new String(this.originalMember);
                // The member is stored trimmed. If the original also fails, the field still shows
                // it, because the catch in updateMember resets the text.
                boolean success = updateMember(source.getText().trim(), source);
                if (!success) {
                    this.updateMember(origin, source);
                }
        }
    }
    /** Update the stored charge information when a user has changed a member name.
      * @param member the name of the member.
      * @param source the field to update in the case of failure.
      */
    private boolean updateMember(String member, JTextField source) {
        try {
            // The member is set before the lookups so the catch can restore it if either lookup
            // throws.
            this.member = member;
            projects = controller.getProjectsForMember(this.member);
            // Both lists are fetched before any model is touched, so a failed lookup leaves both
            // combos unchanged. A member with no projects makes projects[0] throw and is handled
            // as a failed lookup.
            accounts = controller.getAccountsForProject(projects[0]);
            DefaultComboBoxModel pmodel = (DefaultComboBoxModel) this.projectCombo.getModel();
            int pcount = projects.length;
            // Clearing and refilling this model re-enters actionPerformed through the project
            // combo, which also refills the accounts for the first project.
            pmodel.removeAllElements();
            for (int i = 0; i < pcount; i++) {
                pmodel.addElement(projects[i]);
            }
            DefaultComboBoxModel amodel = (DefaultComboBoxModel) this.accountCombo.getModel();
            int acount = accounts.length;
            amodel.removeAllElements();

            for (int i = 0; i < acount; i++) {
                amodel.addElement(accounts[i]);
            }
            this.pack();
            return true;
        } catch (Exception e) {
            // setText does not fire an action event, so this does not re-enter actionPerformed.
            source.setText(originalMember);
            this.member = originalMember;
            System.err.println(e);
            return false;
        }
    }
    /** A listener class for the OK button in the StaffActivityDialog.
      */
    private final class OkListener implements ActionListener {
        /** Private instance data */

        private StaffActivityDialog dialog = null;

        /** Construct OK listener.
          */
        private OkListener() {
            this.dialog = StaffActivityDialog.this;
        }

        /** Action listener.
          * @param e The event.
          */
        @Override
        public final void actionPerformed(ActionEvent e) {
            // Project and account are trimmed before being reported; the process text is passed as
            // typed.
            this.dialog.controller.setMember(this.dialog.member);
            String projectName = ((String) this.dialog.projectCombo.getSelectedItem()).trim();
            this.dialog.controller.setProject(projectName);
            String accountName = ((String) this.dialog.accountCombo.getSelectedItem()).trim();
            this.dialog.controller.setAccount(accountName);
            String process = this.dialog.processField.getText();
            this.dialog.controller.setProcess(process);
            this.dialog.controller.setTraining(this.dialog.trainingCheckBox.isSelected());
            // Hiding the modal dialog returns control to the caller blocked in setVisible(true).
            this.dialog.setVisible(false);
            this.dialog.dispose();
        }
    }

    /** A cancel button listener class for the Cancel button in the StaffActivityDialog. 
      */
    private final class CancelListener implements ActionListener {
        /** Private instance data */

        private StaffActivityDialog dialog = null;

        /** Constructs the cancel listener.
          */
        private CancelListener() {
        this.dialog = StaffActivityDialog.this;
        }

        /** Action listener.
          * @param e The event.
          */
        @Override
        public final void actionPerformed(ActionEvent e) {
        // Only the cancel flag is set. No other setter is called, so the controller keeps its
        // earlier values.
        this.dialog.controller.setCancelled(true);
            this.dialog.setVisible(false);
            this.dialog.dispose();
        }
    }

    /** Extends BasicComboBoxRenderer. Used to render data in the project combo-box.
      */
    private final class ProjectRenderer extends BasicComboBoxRenderer {
        private StaffActivityDialog dialog = null;

        private ProjectRenderer() {
            /* Call superclass and save dialog link */

            super();
            this.dialog = StaffActivityDialog.this;
        }

        /** Returns the current component's renderer for the project combo-box.
          * @param list is the active list.
          * @param value is the core value.
          * @param index is the list index.
          * @param selected indicates whether or not this entry is selected.
          * @param focus indicates whether or not the entry has the focus.
          */
        @Override
        public final Component getListCellRendererComponent(
            JList list,
            Object value,
            int index,
            boolean selected,
            boolean focus
        ){
    
        /* Handle the selected entry */    
            if (selected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
        
                /* Compute and display the related ToolTip */
    
                if (index >= 0) {
                    // The tooltip is set on the whole list and shows the entry at this index in
                    // projects. The combo's own display area is painted with index -1, which is
                    // skipped.
                    list.setToolTipText(dialog.projects[index]);
                }
            /* Handle a universal deselect */
            } else {
                setBackground(list.getBackground());
    
                setForeground(list.getForeground());
            }
        
            setFont(list.getFont());
            // One shared label is reused for every cell. A null value is shown as empty text.
            setText((value == null) ? "" : value.toString());
            return this;
        }
    }

    /** Extends BasicComboBoxRenderer. Used to render data in the account combo-box.
      */
    private final class AccountRenderer extends BasicComboBoxRenderer {
        /** Private instance data */
    
        private StaffActivityDialog dialog = null;

        /** Constructs the BasicComboBoxRenderer.
          */
        private AccountRenderer() {
            /* Call superclass and save dialog parent */

            super();
            this.dialog = StaffActivityDialog.this;
        }
    
        /** Returns the current component's renderer for the account combo-box.
          * @param list is the active list.
          * @param value is the core value.
          * @param index is the list index.
          * @param selected indicates whether or not this entry is selected.
          * @param focus indicates whether or not the entry has the focus.
          */
        @Override
        public final Component getListCellRendererComponent(
            JList list,
            Object value,
            int index,
            boolean selected,
            boolean focus
        ) {
            /* Handle the selected entry */
            if (selected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());

                /* Compute and display the related ToolTip */

                if (index >= 0) {
                    list.setToolTipText(dialog.accounts[index]);
                }
            
            /* Handle a universal deselect */
            } else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }
            setFont(list.getFont());
            setText((value == null) ? "" : value.toString());
            return this;
        }
    }
}
