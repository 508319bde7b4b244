/*
 * Shows a dialog in which one user's qualifications on a named piece of equipment are viewed and
 * changed. The constructor builds a QualificationModel and a UserLookup over it, lays out the name
 * labels, user field, five check boxes and three buttons, wires the listeners, runs
 * refreshControls once and shows the dialog. As the user name is typed, UserFieldListener sets
 * valid and calls refreshControls, which loads the model's flags for the equipment and user when
 * valid and clears and disables the controls otherwise. Apply and OK go through confirmAndSave,
 * which asks for confirmation before passing the box states to the lookup; OK, Cancel and window
 * closing end in closeDialog.
 */
package org.calsaza.equipment;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import org.calsaza.dialog.CoralFrame;
import org.calsaza.errors.CoralException;
import org.calsaza.idl.Resource.ResourceManager;
import org.calsaza.util.Credentials;

/** The QualificationDialog class shows the qualification dialog, to allow
 * the designated equipment to be added to the user's qualification record. */
public final class QualificationDialog extends JDialog 
{
	private ResourceBundle bundle;
	/**
	 * Package-private so that UserFieldListener can call complete and isKnown on it while the name
	 * is typed.
	 */
	UserLookup lookup;
	private QualificationModel model;
	private CoralFrame errorReporter;

	private JLabel equipmentCaption;
	private JLabel userCaption;
	private JLabel equipmentName;
	/**
	 * Read and rewritten by UserFieldListener, which puts completed user names back into this
	 * field.
	 */
	JTextField userField;
	private JPanel qualificationPanel;
	private JCheckBox userBox;
	private JCheckBox operatorBox;
	private JCheckBox instructorBox;
	private JCheckBox maintainerBox;
	private JCheckBox engineerBox;
	private JButton applyButton;
	private JButton okButton;
	private JButton cancelButton;
    /**
     * Set only by UserFieldListener, true when the field text names a known user; refreshControls
     * reads it to choose between loading and clearing.
     */
    boolean valid;
    /**
     * True while the boxes may hold values or be enabled, so refreshControls clears them only once
     * per change from valid to invalid rather than on every keystroke.
     */
    private boolean populated;
    /**
     * Raised by UserFieldListener around its own setText so that the insert it causes is not
     * completed again.
     */
    boolean updatingText;

    /** Construct a qualification dialog
     * @param errorReporter the CoralFrame to which we report errors
     * @param locale the locale to use
     * @param resourceManager the resource manager to use
     * @param credentials the user's credentials
     * @param equipmentName the name of the equipment shown in the dialog
     */
    public QualificationDialog( CoralFrame errorReporter, Locale locale, 
    							ResourceManager resourceManager, Credentials credentials, 
    							String equipmentName)
    {
    	// We depend on these
    	this.updatingText = false;
    	this.errorReporter = errorReporter;
    	this.model = new QualificationModel( resourceManager, credentials);
    	// The lookup wraps the same model instance that refreshControls queries, so both see the
    	// same equipment and user.
    	this.lookup = new UserLookup( model);
		// getBundle throws MissingResourceException when no bundle of this name is found, and
		// nothing here catches it.
		this.bundle = ResourceBundle.getBundle(
				"org.calsaza.equipment.client.QualificationBundle", 
				locale);
		this.valid = false;
		// Starting as populated makes the first refreshControls call, with valid still false, take
		// the clearing branch and disable the buttons and boxes, which Swing creates enabled.
		this.populated = true;
    	
    	// Init Components
        this.equipmentCaption = new JLabel();
        this.userCaption = new JLabel();
        this.equipmentName = new JLabel();
        this.userField = new JTextField();
        this.qualificationPanel = new JPanel();
        this.userBox = new JCheckBox();
        this.operatorBox = new JCheckBox();
        this.instructorBox = new JCheckBox();
        this.maintainerBox = new JCheckBox();
        this.engineerBox = new JCheckBox();
        this.applyButton = new JButton();
        this.okButton = new JButton();
        this.cancelButton = new JButton();

        JPanel contentPanel = new JPanel();
       
        // Create containing panel
    	contentPanel.setBorder( new EmptyBorder( 15, 15, 15, 15));
    	// Grid of column 0 for captions, columns 1 and 2 for the name and field, row 2 for the
    	// boxes and row 3 for the three buttons.
    	contentPanel.setLayout( new GridBagLayout());
        setContentPane( contentPanel);
        
        setTitle( "User Qualification");

        // Create Labels
        equipmentCaption.setText( "Equipment Name:");
        GridBagConstraints equipmentCaptionConstraint = new GridBagConstraints();
        equipmentCaptionConstraint.gridx = 0;
        equipmentCaptionConstraint.gridy = 0;
        equipmentCaptionConstraint.insets = new Insets( 0, 0, 5, 10);
		equipmentCaptionConstraint.anchor = GridBagConstraints.EAST;
        getContentPane().add( equipmentCaption, equipmentCaptionConstraint);

        userCaption.setText( "User:");
        GridBagConstraints userCaptionConstraint = new GridBagConstraints();
        userCaptionConstraint.gridx = 0;
        userCaptionConstraint.gridy = 1;
        userCaptionConstraint.insets = new Insets( 0, 0, 15, 10);
		userCaptionConstraint.anchor = GridBagConstraints.EAST;
        getContentPane().add( userCaption, userCaptionConstraint);
        
        // Create labels and entry fields
        this.equipmentName.setText( equipmentName);
        GridBagConstraints equipmentNameConstraint = new GridBagConstraints();
	    equipmentNameConstraint.gridx = 1;
	    equipmentNameConstraint.gridy = 0;
	    // Spanning two columns lines the name up with the user field above the OK and Cancel
	    // columns.
	    equipmentNameConstraint.gridwidth = 2;
	    equipmentNameConstraint.insets = new Insets( 0, 0, 5, 0);
		equipmentNameConstraint.anchor = GridBagConstraints.WEST;
        getContentPane().add( this.equipmentName, equipmentNameConstraint);

	    this.userField.setColumns( 15);
	    GridBagConstraints userFieldConstraint = new GridBagConstraints();
	    userFieldConstraint.gridx = 1;
	    userFieldConstraint.gridy = 1;
	    userFieldConstraint.gridwidth = 2;
	    userFieldConstraint.fill = GridBagConstraints.BOTH;
	    userFieldConstraint.insets = new Insets( 0, 0, 15, 0);
		userFieldConstraint.anchor = GridBagConstraints.WEST;
		getContentPane().add( this.userField, userFieldConstraint);
				
	    // Create qualification panel
	    qualificationPanel.setLayout( new GridLayout( 5, 1, 0, 5));
	    qualificationPanel.setBorder( new TitledBorder( "Qualification"));
	    // Each label falls back to a fixed English word when its key is missing from the bundle.
	    try {
	    	userBox.setText( bundle.getString("USER_LABEL"));
	    } catch( MissingResourceException exception) {
	    	userBox.setText( "User");
	    }
	    qualificationPanel.add( userBox);

	    try {
	    	operatorBox.setText( bundle.getString("OPERATOR_LABEL"));
	    } catch( MissingResourceException exception) {
	    	operatorBox.setText( "Operator");
	    }
	    qualificationPanel.add( operatorBox);
	    
	    try {
	    	instructorBox.setText( bundle.getString("INSTRUCTOR_LABEL"));
	    } catch( MissingResourceException exception) {
	    	instructorBox.setText( "Instructor");
	    }
	    qualificationPanel.add( instructorBox);
	    
	    try {
	    	maintainerBox.setText( bundle.getString("MAINTAINER_LABEL"));
	    } catch( MissingResourceException exception) {
	    	maintainerBox.setText( "Maintainer");
	    }
	    qualificationPanel.add( maintainerBox);
	    
	    try {
	    	engineerBox.setText( bundle.getString("ENGINEER_LABEL"));
	    } catch( MissingResourceException exception) {
	    	engineerBox.setText( "Engineer");
	    }
	    qualificationPanel.add( engineerBox);
	    
	    GridBagConstraints qualificationConstraint = new GridBagConstraints();
	    qualificationConstraint.gridx = 0;
	    qualificationConstraint.gridy = 2;
	    // Spans all three columns so the box panel sits under both the captions and the entry
	    // fields.
	    qualificationConstraint.gridwidth = 3;
	    qualificationConstraint.fill = GridBagConstraints.BOTH;
	    qualificationConstraint.insets = new Insets( 0, 0, 15, 0);
	    getContentPane().add( qualificationPanel, qualificationConstraint);
	    
	    // Create the buttons
	    applyButton.setText( "Apply");
	    GridBagConstraints applyButtonConstraint = new GridBagConstraints();
	    applyButtonConstraint.gridx = 0;
	    applyButtonConstraint.gridy = 3;
	    applyButtonConstraint.insets = new Insets( 0, 0, 5, 5);
	    getContentPane().add( applyButton, applyButtonConstraint);
	    
	    okButton.setText( "OK");
	    GridBagConstraints okButtonConstraint = new GridBagConstraints();
	    okButtonConstraint.gridx = 1;
	    okButtonConstraint.gridy = 3;
	    okButtonConstraint.insets = new Insets( 0, 0, 5, 5);
	    getContentPane().add( okButton, okButtonConstraint);
	    
	    cancelButton.setText( "Cancel");
	    GridBagConstraints cancelButtonConstraint = new GridBagConstraints();
	    cancelButtonConstraint.gridx = 2;
	    cancelButtonConstraint.gridy = 3;
	    cancelButtonConstraint.insets = new Insets( 0, 0, 5, 5);
	    getContentPane().add( cancelButton, cancelButtonConstraint);

        // Sizes the dialog to the preferred sizes of the components added above.
        pack();
        
        // Create listeners
        final QualificationDialog dialog = this;
        // Closing from the title bar goes through the same closeDialog as Cancel.
        addWindowListener( new WindowAdapter() 
	    {
	        public final void windowClosing( WindowEvent e) 
	        {
	            dialog.closeDialog();
	        }
	    });

        // When the user enters a user name, use the lookup mechanism 
        // to check the name and to provide suggestions.
        dialog.userField.getDocument().addDocumentListener( new UserFieldListener( dialog));

	    dialog.applyButton.addActionListener( new ActionListener() 
	    {
	        public final void actionPerformed( ActionEvent e)
	        {
	        	dialog.confirmAndSave();
	        }
	    });

		// The dialog closes after confirmAndSave whatever the answer, so answering No or hitting
		// an error still closes it with nothing saved.
		dialog.okButton.addActionListener( new ActionListener() 
	    {
	        public final void actionPerformed( ActionEvent e)
	        {
	        	dialog.confirmAndSave();
	    		dialog.closeDialog();
	        }
	    });

		dialog.cancelButton.addActionListener( new ActionListener() 
	    {
	        public final void actionPerformed( ActionEvent e)
	        {
	    		dialog.closeDialog();
	        }
	    });
	    
	    // Finish successful init
	    dialog.refreshControls();
	    // The dialog is shown from within the constructor, so a caller gets a visible dialog as
	    // soon as construction returns.
	    this.setLocationRelativeTo( errorReporter);
		this.setVisible( true);
		this.validate();
    } // constructor

    /** Set the enabled and select states of controls based on the data model */
    final void refreshControls()
    {
    	// In the valid branch the model must be pointed at the equipment and user before the
    	// is...Qualified queries below, which report on that pair.
    	if( this.valid) {
    		// If the equipment and user are a valid
    		// combination, then enable the controls
    		// and show the current values.

        	model.setEquipmentAndUser( equipmentName.getText(),
    									userField.getText());

        	applyButton.setEnabled( true);
    		okButton.setEnabled( true);
    		
    		// Unlike the labels, these keys have no fallback; getString throws
    		// MissingResourceException for a missing one. new Boolean is true only for "true" in
    		// any case, so "TRUE" enables the box while "yes" leaves it disabled, as the clearing
    		// branch left it.
    		if( new Boolean( bundle.getString( "USER_ENABLED")))
	    		userBox.setEnabled( true);
    		
    		if( new Boolean( bundle.getString( "OPERATOR_ENABLED")))
	    		operatorBox.setEnabled( true);
    		
    		if( new Boolean( bundle.getString( "INSTRUCTOR_ENABLED")))
	    		instructorBox.setEnabled( true);
    		
    		if( new Boolean( bundle.getString( "MAINTAINER_ENABLED")))
	    		maintainerBox.setEnabled( true);
    		
    		if( new Boolean( bundle.getString( "ENGINEER_ENABLED")))
	    		engineerBox.setEnabled( true);

	    	// Each box shows the user's own qualification, so one valid user following another
	    	// keeps none of the other's ticks.
	    	userBox.setSelected( model.isUserQualified());
	    	
	    	// Each box is set from the model whether true or false, so switching from one valid
	    	// user to another carries no ticks across.
	    	operatorBox.setSelected( model.isOperatorQualified());
	    	
	    	instructorBox.setSelected( model.isInstructorQualified());
	    	
	    	maintainerBox.setSelected( model.isMaintainerQualified());
	    	
	    	engineerBox.setSelected( model.isEngineerQualified());
	    	
	    	this.populated = true;
	    	
    	} else {
    		// Only when coming from a populated state are the controls cleared; afterwards
    		// populated is false, so further invalid keystrokes skip this work until a valid user
    		// is loaded again.
    		if( this.populated) {
        		// If populated, but not valid, then (1) disable the buttons,
        		// (2) clear the check boxes, and (3) disable the check boxes.
        		
            	applyButton.setEnabled( false);
        		okButton.setEnabled( false);
        		
        		// Clear the check boxes
        		userBox.setSelected( false);
        		operatorBox.setSelected( false);
        		instructorBox.setSelected( false);
        		maintainerBox.setSelected( false);
        		engineerBox.setSelected( false);
        		
        		// Disable the check boxes
	    		userBox.setEnabled( false);
        		operatorBox.setEnabled( false);
        		instructorBox.setEnabled( false);
        		maintainerBox.setEnabled( false);
        		engineerBox.setEnabled( false);
	    	}
    		// In any event, we are not populated.
	    	this.populated = false;
    	}
    		
    } // refreshControls

	/**
	 * Confirm and apply the changes to qualifications.
	 */
	private void confirmAndSave()
	{
		// Confirm and then save 
		StringBuffer message = new StringBuffer();
		// The message lists the user name and then the label of each ticked box, one per line;
		// with no box ticked it holds just the heading line.
		message.append( this.userField.getText());
		message.append( " will have the following qualifications:\n");
		if( this.userBox.isSelected())
			message.append( this.userBox.getText() + "\n");
		if( this.operatorBox.isSelected())
			message.append(this.operatorBox.getText()+ "\n");
		if( this.instructorBox.isSelected())
			message.append(this.instructorBox.getText()+ "\n");
		if( this.maintainerBox.isSelected())
			message.append(this.maintainerBox.getText()+ "\n");
		if( this.engineerBox.isSelected())
			message.append(this.engineerBox.getText()+ "\n");
		
		// A null parent centres the confirmation on the screen rather than on this dialog.
		int answer = JOptionPane.showConfirmDialog( null, message.toString()
					, "User Qualification Confirmation", JOptionPane.YES_NO_OPTION
					, JOptionPane.INFORMATION_MESSAGE);

		// OK_OPTION and YES_OPTION share the value 0, so a Yes answer passes this test; No or
		// closing the confirmation saves nothing.
		if( answer == JOptionPane.OK_OPTION) {
			try {
				lookup.saveQualifications( this.equipmentName.getText()
									, this.userField.getText()
									, this.userBox.isSelected()
									, this.operatorBox.isSelected()
									, this.instructorBox.isSelected()
									, this.maintainerBox.isSelected()
									, this.engineerBox.isSelected());
			} catch( CoralException e) {
				// A failed save is reported through the error frame, with the detail text when set
				// and otherwise the error code, and the boxes keep their ticks.
				if( e.isDetailSet()) {
            		errorReporter.showError( e.getDetail());
            	} else {
            		errorReporter.showErrorCode( e.getCode());
            	}
			}
		}						
	} // confirmAndSave()
	
	/** Close the current dialog */
	private void closeDialog() 
    {
        // Hides the dialog and then disposes it, releasing its window resources; the dialog is not
        // meant to be shown again afterwards.
        setVisible( false);
        dispose();
    }

} // class QualificationDialog extends JDialog
