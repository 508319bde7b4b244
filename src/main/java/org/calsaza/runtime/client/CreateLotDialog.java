/*
 * Shows a modal dialog that collects a project, lot name, description and wafer count, builds a
 * Lot from them and passes it to the runtime manager's deployPackage with the chosen project and
 * the options source. The project list comes from a Credentials object built from that same
 * options source, and it is loaded after the layout is packed. Input errors and deploy failures go
 * to the parent frame as messages or error codes. The dialog stays open after each attempt, and
 * closing it clears its references and disposes it.
 */
package org.calsaza.runtime.client;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

import org.calsaza.dialog.CoralFrame;
import org.calsaza.errors.CoralException;
import org.calsaza.idl.InvalidProjectSignal;
import org.calsaza.idl.InvalidSignal;
import org.calsaza.idl.Lot;
import org.calsaza.idl.NotAuthorizedSignal;
import org.calsaza.idl.Runtime.RuntimeManager;
import org.calsaza.idl.RuntimeSignal;
import org.calsaza.idl.Timestamp;
import org.calsaza.util.Credentials;

/**
 * This is the lot params dialog. It is used to assign a project and
 * lot name, and to assign parameters to go into the CORBA packages.
 */
public final class CreateLotDialog extends JDialog 
{

	private JLabel projectLabel;
	private JLabel lotNameLabel;
	private JLabel descriptionLabel;
	private JLabel wafersLabel;
	private JComboBox projectCombo;
	private JTextField lotNameField;
	private JScrollPane descriptionScroll;
	private JTextArea descriptionArea;
	private JTextField wafersField;
	private JPanel buttonPanel;
	private JButton createButton;
	private JButton closeButton;
	
	/**
	 * The runtime manager used to do the CORBA magic
	 */
	private RuntimeManager runtimeManager;
	
	/**
	 * The user's name
	 */
	private String userName;
	
	/** 
	 * This is the window to which messages are transmitted back.
	 */
	private CoralFrame messenger;

	/**
	 * The options source used to look up the project names
	 */
	private String optionsSource;

	/**
	 * The parent frame is both the modal owner and the target for all messages, and optionsSource
	 * must be stored before loadProjects runs at the end.
	 */
	public CreateLotDialog(CoralFrame parent, RuntimeManager rm, String user, String optionsSource) {
		super(parent, true);
		runtimeManager = rm;
		userName = user;
		messenger = parent;
		this.optionsSource = optionsSource;
		
		// Gets everything ready
		projectLabel = new JLabel();
		lotNameLabel = new JLabel();
		descriptionLabel = new JLabel();
		wafersLabel = new JLabel();
		projectCombo = new JComboBox();
		lotNameField = new JTextField();
		wafersField = new JTextField();
		buttonPanel = new JPanel();
		createButton = new JButton();
		closeButton = new JButton();
		descriptionScroll = new JScrollPane();
		// The description area is backed by the inner document, which caps it at 200 characters.
		descriptionArea = new JTextArea(new LengthLimitedDocument(200));
		
		JPanel contentPanel;

	    contentPanel = new JPanel();
	    contentPanel.setBorder(new EmptyBorder(15, 15, 15, 15));
	    setContentPane(contentPanel);
	    getContentPane().setLayout(new GridBagLayout());

		this.setTitle("Create Lot Dialog");
		this.setModal(true);
		this.setResizable(false);
		
		// Closing means closing, not quitting.
		this.addWindowListener(new WindowAdapter(){
			// Closing the window takes the same path as the Close button, so the dialog is
			// disposed rather than the application exiting.
			public void windowClosing(WindowEvent e){
				closeDialog();				
			}
		});
		
		projectLabel.setText("Project");
		getContentPane().add(projectLabel, new GridBagConstraints(0,0,1,1,0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,new Insets(10,5,5,5),0,0));

		lotNameLabel.setText("Lot Name");
		getContentPane().add(lotNameLabel, new GridBagConstraints(0,1,1,1,0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,new Insets(5,5,5,5),0,0));

		descriptionLabel.setText("Lot Description");
		getContentPane().add(descriptionLabel, new GridBagConstraints(0,2,1,1,0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,new Insets(5,5,5,5),0,0));

		wafersLabel.setText("Number of wafers");
		getContentPane().add(wafersLabel, new GridBagConstraints(0,3,1,1,0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,new Insets(5,5,5,5),0,0));

		getContentPane().add(projectCombo, new GridBagConstraints(1,0,2,1,0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(10,5,5,5),0,0));

		lotNameField.setColumns(20);
		getContentPane().add(lotNameField, new GridBagConstraints(1,1,2,1,0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,new Insets(5,5,5,5),0,0));

		wafersField.setColumns(10);
		getContentPane().add(wafersField, new GridBagConstraints(1,3,2,1,0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,new Insets(5,5,5,5),0,0));

		buttonPanel.setLayout(new GridLayout(1,2,10,0));
		createButton.setText("Create Lot");
		createButton.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
			
			// The checks run in this order: wafers, then project, then lot name, and the first
			// failure returns before anything is deployed. Empty text or text like "12a" fails
			// parseInt, while any integer it accepts, such as "0" or "-3", is passed on unchanged.
			int numberOfWafers = -1; // bogus val
			try {
				numberOfWafers = Integer.parseInt(wafersField.getText());
			} catch (NumberFormatException ex) {
				messenger.showError("Error, invalid number of wafers specified.");
				return;
			}
			
			// The index is -1 when the combo holds no project names, which happens when the
			// credentials returned none.
			if (projectCombo.getSelectedIndex() < 0) {
				messenger.showError("Error, no project is selected.");
				return;
			}
			
			String projectVal = (String) projectCombo.getSelectedItem();
			// Trimming means a name of only spaces, such as "   ", becomes "" and is rejected.
			String lotNameVal = lotNameField.getText().trim();
			if (lotNameVal.length() <= 0) {
				messenger.showError("Error, lot name cannot be empty.");
				return;
			}
			String descriptionVal = descriptionArea.getText();

        	try {
        		// The empty strings, the two booleans and the new timestamps fill Lot fields that
        		// this dialog does not collect.
        		String emptyString = new String();
				Lot lComponent = new Lot
        				(false,
						emptyString,
						lotNameVal, // lot name
						descriptionVal,  // a description
						userName, // user name
						emptyString,
						numberOfWafers,
						true,
						new Timestamp(),
						new Timestamp());
				runtimeManager.deployPackage(lComponent, projectVal, optionsSource);
			} catch (InvalidSignal ex) {
				messenger.showErrorCode(new CoralException(303).getCode());
				return;
			} catch (NotAuthorizedSignal ex) {
				messenger.showErrorCode(new CoralException(204).getCode());
				return;
			} catch (InvalidProjectSignal ex) {
				messenger.showErrorCode(new CoralException(304).getCode());
				return;
			} catch (RuntimeSignal ex) {
				messenger.showErrorCode(new CoralException(902).getCode());
				return;
			} catch (Exception ex) {
				// Catch-all for any exception not mentioned above.
				messenger.showErrorCode(new CoralException(901).getCode());
				return;
			}
			// The dialog is not closed on success, so the user can create further lots.
			messenger.showMessage("Lot creation was a success!");
		}});
		buttonPanel.add(createButton);
		closeButton.setText("Close");
		closeButton.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
			closeDialog();
		}});
		buttonPanel.add(closeButton);
		// The button panel alone carries weight 1.0 in both directions, so it takes up any spare
		// space and sits in the bottom-right corner.
		getContentPane().add(buttonPanel, new GridBagConstraints(2,4,1,1,1.0,1.0,GridBagConstraints.SOUTHEAST,GridBagConstraints.NONE,new Insets(5,5,5,5),0,0));

		// With horizontal scrolling off and word wrap on, long descriptions wrap and scroll only
		// vertically.
		descriptionScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		descriptionScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		descriptionArea.setWrapStyleWord(true);
		descriptionArea.setLineWrap(true);
		descriptionArea.setColumns(40);
		descriptionArea.setRows(5);
		descriptionScroll.setViewportView(descriptionArea);
		getContentPane().add(descriptionScroll, new GridBagConstraints(1,2,2,1,0,0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(5,5,5,5),0,0));

		// All the GUI's built. Shrink it down to size and add in
		// valid project names.
		pack();
		// Project names are added after pack, so the combo's size was set while it was still
		// empty.
		loadProjects();
		setLocationRelativeTo(parent);
	}

	/**
	 * Loads project names into the project list.
	 */
	private void loadProjects() {
		
		// The array order becomes the combo order. A DefaultComboBoxModel built from a non-empty
		// Vector selects its first name, and an empty array leaves the selection at -1.
		Credentials packageStagingCredentials = new Credentials(optionsSource);
		String projectNames[] = packageStagingCredentials.getProjectNames();
		Vector names = new Vector(projectNames.length);
		for (int c=0; c<projectNames.length; c++) {
		    names.add(projectNames[c]);
		}
		DefaultComboBoxModel model = new DefaultComboBoxModel(names);
		projectCombo.setModel(model);
		
	}

	private void closeDialog() {
		// Make sure we're not holding onto anything, then close it.
		runtimeManager = null;
		userName = null;
		setVisible(false);
		dispose();
	}
	
	// Document that beeps instead of accepting text beyond its maximum length
	public final class LengthLimitedDocument extends DefaultStyledDocument {
		
		/**
		 * The initializer value is always replaced by the constructor argument.
		 */
		private int maxLength = 200;
		
		public LengthLimitedDocument(int maxLength) {
			super();
			this.maxLength = maxLength;
		}

		@Override
		public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {

	          // The limit is checked against the whole document plus the whole insert, no matter
	          // where the offset is. For example, pasting 10 characters into 195 gives 205, which
	          // is over 200, so the entire paste is refused with a beep rather than cut short.
	          int length = getLength();
	          int newLength = length + str.length(); // length of new string

	          if (newLength <= maxLength) {
	             super.insertString(offset, str, a);
	          } else {
	             Toolkit.getDefaultToolkit().beep();
	          }
		}
	}
	
	
}
