package org.calsaza.runtime.client;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.calsaza.runtime.xml.Choice;
import org.calsaza.runtime.xml.Element;
import org.calsaza.runtime.xml.InputBoolean;
import org.calsaza.runtime.xml.InputChoice;
import org.calsaza.runtime.xml.InputFloat;
import org.calsaza.runtime.xml.InputImg;
import org.calsaza.runtime.xml.InputInt;
import org.calsaza.runtime.xml.InputString;
import org.calsaza.runtime.xml.InputTime;
import org.calsaza.runtime.xml.InputTupleBaseType;
import org.calsaza.util.Log;

/**
 * Provides a graphical user interface consisting of user input fields and labels 
 * for a configurable set of selection criteria, with optional calls to a 
 * {@code org.calsaza.runtime.client.RmGuiFormCallback} function when a model is set 
 * or the entered values are committed.  This is a Swing JPanel object that can be 
 * embedded anywhere a JPanel can be used.
 * <p>
 * An empty FormPanel contains only a single blank area with nothing else inside of it.
 * When the {@code org.calsaza.runtime.client.RunSource} model is set with 
 * {@code FormPanel#setModel}, then the input fields and labels specified by that model are 
 * populated on the FormPanel.
 * <p>
 * By default, the FormPanel's callback functionality is not enabled. To enable it, 
 * call the {@code setCallback} command with an instance of a Java object which implements 
 * the {@code org.calsaza.runtime.client.RmGuiFormCallback} interface's {@code formUpdated} method.
 * <p>
 * Adding this callback functionality can be useful because {@code FormPanel} does
 * not provide graphical feedback in its GUI indicating when any fields in the panel have
 * been modified.  Graphical feedback can be communicated back to the user by (for example) 
 * changing some other graphical element like a button's color or status message via the callback.  
 */
public final class FormPanel extends JPanel {
    /**
     * Stays null until setCallback is called, and formUpdated is only invoked when it is set. A
     * callback set after setModel therefore misses that model's notification.
     */
    private RmGuiFormCallback callback = null;
    
    private GridBagLayout layout;
    private GridBagConstraints constraints;
    /**
     * One listener serves every add, delete and wafer button. It tells them apart only by action
     * command: "a", "r" or "aW".
     */
    private FormActionListener listener = new FormActionListener();
    
    /**
     * All four tables and errorLabels are rebuilt on every setModel. Entries are keyed by
     * component or Element identity, so components from an earlier model no longer resolve.
     */
    private Hashtable addButtons; // maps add buttons -> fields
    private Hashtable deleteButtons; // maps delete buttons -> response elements
    private Hashtable componentElements; // maps input components -> response elements
    private Hashtable componentFields; // maps input components -> fields
    
    private Hashtable errorLabels; // maps response elements -> error labels
    private RunSource model;
    
    /**
     * Constructor: Creates empty canvas. Use {@code setModel} to populate.
     */
    public FormPanel() { this.setModel(null); }
    
    /**
     * Establish visual model for the {@code org.calsaza.runtime.client.RunSource} object.
     * 
     * @param model The new {@code RunSource} model that this panel is to represent.
     */
    public final void setModel(RunSource model) {
        int n;
        boolean addable;
        SelectionCriterion currentField;
        JButton addButton;
        
        this.model = model;
        // Every row is rebuilt from scratch, so any text typed since the last commitValues is
        // discarded.
        this.removeAll();
        this.setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
        this.addButtons = new Hashtable();
        this.componentElements = new Hashtable();
        this.componentFields = new Hashtable();
        this.deleteButtons = new Hashtable();
        this.errorLabels = new Hashtable();
        
        layout = new GridBagLayout();
        constraints = new GridBagConstraints();
        this.setBorder(BorderFactory.createEmptyBorder(3,3,3,3));
        this.setLayout(layout);
        
        // The panel is hidden while rows are added and shown again only for a non-null model. A
        // null model, as the constructor passes, leaves it invisible.
        this.setVisible(false);
        if (this.model != null) {
            
            Log.debug("**Beginning Operation**");
            for (Enumeration e = this.model.fieldKeys();
                    e.hasMoreElements();) {
                currentField = this.model.getField((String)(e.nextElement()));
                // Repeatable only while min < max. For example, min 1 and max 3 gets an add
                // button, but min 2 and max 2 gets none.
                addable = currentField.getMinOccurs() < currentField.getMaxOccurs();
                // One row per existing response. Zero responses add no rows, only the add button
                // below.
                for (n = 0; n < currentField.getElementCount(); n++) {
                    addField(currentField, n, null);
                }
                // Add "New Input Set" button
                if (addable) {
                    // The wording depends on the count: "add a new ..." when there are no
                    // responses yet, "add another ..." otherwise.
                    String buttonText = currentField.getElementCount() == 0
                            ? "Click here to add a new " + currentField.getDefinition().getDescription().toLowerCase()
                            : "Click here to add another " + currentField.getDefinition().getDescription().toLowerCase();
                    addButton = new JButton(buttonText);
                    addButton.setEnabled(true);
                    
                    constraints.gridy = GridBagConstraints.RELATIVE;
                    constraints.gridx = 0;
                    constraints.anchor = GridBagConstraints.CENTER;
                    // Spans all four columns: label, input, units and delete.
                    constraints.gridwidth = 4;
                    constraints.fill = GridBagConstraints.NONE;
                    constraints.weighty = 1.0;
                    constraints.insets = new Insets(10,0,0,0);
                    layout.setConstraints(addButton,constraints);
                    this.add(addButton);
                    // The constraints object is shared by every later setConstraints call, so the
                    // span must go back to 1 before the next row.
                    constraints.gridwidth = 1;
                    
                    this.addButtons.put(addButton, currentField);
                    addButton.setActionCommand("a");
                    addButton.addActionListener(listener);
                    
                    // The button stays registered but is hidden once the field is full. For
                    // example, max 2 with 2 responses hides it until one is deleted.
                    if (currentField.getElementCount() >= currentField.getMaxOccurs()){
                        addButton.setVisible(false);
                    }
                }
            }
            
            // add option to separately create a wafer
            if (this.model.hasWaferInput()) this.addWaferButton();
            
            // only toggle on visibility when all information is ready in this model
            this.setVisible(true);
        }
        
        // indicates a new model was set
        if (this.callback != null) this.callback.formUpdated();
    }
    
    /**
     * Retrieves current {@code org.calsaza.runtime.client.RunSource} visual model object
     * @return Current visual model for the {@code org.calsaza.runtime.client.RunSource} object.
     */
    public final RunSource getModel() { return this.model; }
    
    /**
     * Establish callback function to be called when an action is made on the 
     * {@code FormPanel}. The callback instance must expose a {@code formUpdated} method
     * to be called when a model is set or values are committed on the {@code 
     * FormPanel}
     *  
     * @param callback Object whose {@code formUpdated} should be called upon any actions made on this {@code FormPanel}
     */
    public final void setCallback(RmGuiFormCallback callback) {
        this.callback = callback;
    }
    
    /**
     * Commit any changes to objects by pulling data from the JComponent 
     * hashtables, checking type cast exceptions, then setting the corresponding 
     * response object; also does error-checking of new responses 
     * set values before committing them if appropriate
     */
    
    public final void commitValues() {
        // Without a model there is nothing to commit, and no callback fires.
        if (this.model != null) {
            Enumeration e = this.componentElements.keys();
            JComponent key;
            Element tempElement;
            SelectionCriterion enclosingField;
            while (e.hasMoreElements()) {
                key = (JComponent)(e.nextElement());
                // The casts below rely on the component class addField chose for each type. A
                // ClassCastException lands in the catch and clears the value like bad input.
                tempElement = (Element)(
                                this.componentElements.get(key));
                enclosingField = (SelectionCriterion)(
                                this.componentFields.get(key));
                
                // take appropriate actions based on field type
                if ((tempElement.getFieldType()).equals("InputFloat")) {
                    // Float text is stored as typed, with no numeric check here.
                    try {
                        tempElement.setStringValue(
                                ((JTextField)(key)).getText());
                        Log.debug("set InputFloat to " +
                                tempElement.getStringValue());
                    }
                    catch (Exception ex) {
                        tempElement.setStringValue(null);
                        Log.debug("deleted InputFloat");
                    }
                }
                else if ((tempElement.getFieldType()).equals("InputInt")) {
                	try {
                        // Empty or non-numeric text throws NumberFormatException, which deletes
                        // the int value instead of keeping the old one.
                        tempElement.setIntValue(
                        		new Integer(((JTextField)(key)).getText()));
                        Log.debug("set InputInt to " +
                                tempElement.getIntValue());
                    }
                    catch (Exception ex) {
                        tempElement.deleteIntValue();
                        Log.debug("deleted InputInt");
                    }

                }
                else if ((tempElement.getFieldType()).equals("InputTime")) {
                    // Blank text stores "". Valid text stores total seconds. Any failure stores
                    // the literal "Invalid", which addField reads back and displays as is.
                    try {
                        //get the string from the GUI
                        String timeString = ((JTextField)(key)).getText();
                        
                        //if blank, make time blank
                        if (timeString == null || timeString.equals("")) {
                        	tempElement.setStringValue("");
                        }
                        //otherwise process the value
                        else {
                            //ensure correct format
                            String[] timeParts = timeString.split(":");
                            // Exactly three colon-separated parts are required. split drops
                            // trailing empties, so "1:2:" yields two parts and is rejected.
                            if (!(timeParts.length == 3)) {
                                throw new Exception();
                            }
                            // Every part, hours included, must lie in 0..59. For example,
                            // "01:02:03" becomes 1*3600 + 2*60 + 3 = 3723, and the largest
                            // accepted value is 59:59:59 = 215999.
                            for (int i = 0; i < 3; i++) {
                                int timePart;
                                timePart = Integer.parseInt(timeParts[i]);
                                if (!((timePart >= 0) && (timePart < 60))) {
                                    throw new Exception();
                                }
                            }
                            
                            //convert to total number of seconds
                            tempElement.setStringValue(String.valueOf(
                                    Integer.parseInt(timeParts[0])*3600+
                                    Integer.parseInt(timeParts[1])*60+
                                    Integer.parseInt(timeParts[2])));
                        }
                        
                        Log.debug("set InputString to " +
                                tempElement.getStringValue());
                    } catch (Exception ex) {
                        tempElement.setStringValue("Invalid");
                        Log.debug("deleted InputString");
                    }
                }
                else if ((tempElement.getFieldType()).equals("InputString")) {
                    try {
                        tempElement.setStringValue(
                            ((JTextArea)(key)).getText());
                        Log.debug("set InputString to " +
                                tempElement.getStringValue());
                    }
                    catch (Exception ex) {
                        tempElement.setStringValue(null);
                        Log.debug("deleted InputString");
                    }
                }
                else if ((tempElement.getFieldType()).equals("InputBoolean")) {
                    try {
                        // Index 0 is "true", matching the order of boolList in addField. Any other
                        // index, including -1 for no selection, stores false.
                        int selection = ((JComboBox)(key)).getSelectedIndex();
                        if (selection == 0) {
                            tempElement.setBooleanValue(true);
                            Log.debug("set InputBoolean to true");
                        }
                        else {
                            tempElement.setBooleanValue(false);
                            Log.debug("set InputBoolean to false");
                        }
                    }
                    catch (Exception ex) {
                        tempElement.deleteBooleanValue();
                        Log.debug("deleted InputBoolean");
                    }
                }
                else if ((tempElement.getFieldType()).equals("InputChoice")) {
                    try {
                        // The combo index is turned into the choice's int value first. The stored
                        // label is then derived from that value, not from the displayed text.
                        tempElement.setIntValue(
                            enclosingField.getChoiceValue(
                                ((JComboBox)(key)).getSelectedIndex()));
                        tempElement.setStringValue(
                            enclosingField.getChoiceContent(
                                tempElement.getIntValue()));
                        Log.debug("set InputChoice to " +
                                tempElement.getStringValue());
                    }
                    catch (Exception ex) {
                        tempElement.deleteIntValue();
                        tempElement.setStringValue(null);
                        Log.debug("deleted InputChoice");
                    }
                }
                else {
                    //skip field types that are not implemented
                    Log.out.println("\tSkipping this field; not implemented:" +
                    		tempElement.getFieldType());
                }
            }
            
            // Validation messages are only shown after every component has been written to the
            // model. The callback fires only if validation completes without a
            // ValidationException.
            try {
                //erase any old error labels
                Iterator itr = this.errorLabels.values().iterator();
                // Clear all labels first so that only errors from this validation remain visible.
                while (itr.hasNext()) {
                	((JLabel)itr.next()).setText("");
                }

                //inject new error labels
                Vector validationErrors = this.model.validate();
                // Each error is mapped back through fieldKey and responseIndex to the same Element
                // instance used as the errorLabels key in addField.
                if (validationErrors.size() > 0) {
                    Enumeration errEnum = validationErrors.elements();
                    ValidationError tempErr;
                    while (errEnum.hasMoreElements()) {
                        tempErr = (ValidationError)(errEnum.nextElement());
                        Log.debug(tempErr.toString());
                        ((JLabel)(this.errorLabels.get(
                        		this.model.getField(tempErr.fieldKey).getElement(
                            		tempErr.responseIndex)))).setText(
                                    "<html><font color=\"red\">" +
                                    tempErr.message +
                                    "</font></html>");
                    }
                }
                //indicates that the callback may need to be notified of data changes
                if (this.callback != null) this.callback.formUpdated();
                
            }
            catch (org.calsaza.util.ValidationException ex) {
                // validation failed; display an error
                Log.out.println("Sorry, an error occurred while validating " +
                			"your response. Try entering it again.");
                
                // display error message
                Log.debug("Message was: " + ex.getMessage());
            }
        }
    }

    /**
     * Add a JComponent to visually represent a given response object.
     * 
     * @param field The field whose response is represented in the GUI.
     * @param responseNum Index of the response within the field.
     * @param inheritFrom not used
     */
    private void addField(SelectionCriterion field, int responseNum, JButton inheritFrom) {
        
        // prepare for flags to expose commonly-tested conditions
        boolean removable, visible;
        // Uses the same condition as the add button in setModel, so a delete button exists exactly
        // when rows can be added.
        removable = (field.getMinOccurs() < field.getMaxOccurs());
        // A delete button is shown only while the count exceeds the minimum. With min 1, a single
        // response shows no button, while two responses show it on both rows.
        visible = (field.getMinOccurs() < field.getElementCount());
        
        InputTupleBaseType fieldType = field.getDefinition();
        
        JComponent addedComp = null;
        
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = new Insets(10,0,0,0);
        constraints.weighty = 1.0;
        constraints.gridy = GridBagConstraints.RELATIVE;
        // String rows are two grid cells tall. The height is reset to 1 after the delete column so
        // the next row starts with a single cell.
        if (fieldType instanceof InputString) constraints.gridheight=2;
        
        // create label / tip to display name and access the current element
        String tempNameStr = org.calsaza.util.GuiUtil.formatText(fieldType.getDescription());
        Log.debug("Adding field " + tempNameStr);
        JLabel tempName;
        
        // A trailing "*" marks a required field.
        if (field.isOptional()) tempName = new JLabel(tempNameStr);
        else tempName = new JLabel(tempNameStr.concat("*"));
        
        //add to panel
        constraints.gridx = 0;
        // The label column takes most of the spare width. Anchor and insets are restored right
        // after, because the following components reuse the same constraints.
        constraints.weightx = 1.0;
        constraints.insets = new Insets(10,0,0,10);
        constraints.anchor = GridBagConstraints.WEST;
        layout.setConstraints(tempName,constraints);
        this.add(tempName);
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.insets = new Insets(10,0,0,0);
        
        tempName.setToolTipText(org.calsaza.util.GuiUtil.formatText(fieldType.getTip()));
        
        Element tempElement = field.getElement(responseNum);
        
        // create appropriate components
        constraints.gridx = 1;
        // Column 1 holds the input component.
        constraints.weightx = 0.2;
        String tempStr;
        int tempInt;
        if (fieldType instanceof InputInt) {	
            JTextField tempIntField;
            tempIntField = new JTextField(5);
            tempIntField.setToolTipText(org.calsaza.util.GuiUtil.formatText(fieldType.getTip()));
            // An element with no int value leaves the field blank rather than showing 0.
            if (tempElement.hasIntValue())
                tempIntField.setText(
                		(Integer.valueOf(tempElement.getIntValue()
                		)).toString());
            this.layout.setConstraints(tempIntField,this.constraints);
            this.add(tempIntField);
            addedComp = tempIntField;
        }
        else if (fieldType instanceof InputFloat) {
            JTextField tempFloatField;
            tempFloatField = new JTextField(5);
            tempFloatField.setToolTipText(org.calsaza.util.GuiUtil.formatText(fieldType.getTip()));
            if (tempElement.getStringValue() != null)
                tempFloatField.setText(tempElement.getStringValue());
            this.layout.setConstraints(tempFloatField,this.constraints);
            this.add(tempFloatField);
            addedComp = tempFloatField;
        }
        else if (fieldType instanceof InputTime) {
        	JTextField tempTimeField;
            tempTimeField = new JTextField(8);
            tempTimeField.setToolTipText(org.calsaza.util.GuiUtil.formatText(fieldType.getTip()));
            // Null leaves the field empty. "" and the "Invalid" marker written by commitValues are
            // shown verbatim.
            if (tempElement.getStringValue() != null) {
                if (tempElement.getStringValue().equals("")) {
                	tempTimeField.setText(tempElement.getStringValue());
                }
                else {
                	if (tempElement.getStringValue().equals("Invalid")) {
                		tempTimeField.setText("Invalid");
                	}
                	else {
	                	// Any other stored value must be integer seconds. A non-numeric value
	                	// throws here, and nothing catches it.
	                	tempInt = Integer.parseInt(tempElement.getStringValue());
	                	// Seconds become HH:MM:SS. For example, 3723 shows as "01:02:03". Hours
	                	// are not wrapped, so 90000 shows as "25:00:00".
	                	tempTimeField.setText(String.format("%02d:%02d:%02d",tempInt/3600,(tempInt/60)%60,tempInt%60));
                	}
                }
            }
            this.layout.setConstraints(tempTimeField,this.constraints);
            this.add(tempTimeField);
            addedComp = tempTimeField;
        }
        else if (fieldType instanceof InputString) {
            JTextArea tempStringArea;
            tempStringArea = new JTextArea(2, 15);
            tempStringArea.setToolTipText(org.calsaza.util.GuiUtil.formatText(fieldType.getTip()));
            if (tempElement.getStringValue() != null)
                tempStringArea.setText(tempElement.getStringValue());
            
            // The scroll pane is what gets laid out, not the text area, so it takes the two-row
            // height.
            constraints.gridheight = 2;
            JScrollPane scrollPane = new JScrollPane(tempStringArea);
            tempStringArea.setLineWrap(true);
            tempStringArea.setWrapStyleWord(true);
            
            this.layout.setConstraints(scrollPane,this.constraints);
            scrollPane.setBorder(BorderFactory.createLoweredBevelBorder());
            this.add(scrollPane);
            constraints.gridheight = 1;
            
            addedComp = tempStringArea;
        }
        else if (fieldType instanceof InputChoice) {
        	tempStr = tempElement.getStringValue();
        	// Stays -1 if the stored label matches no choice, leaving the combo box with no
        	// selection.
        	int selected = -1;
            Choice[] choices = ((InputChoice)(fieldType)).getChoice();
            
            // Entries keep the order of getChoice(), because commitValues maps the selected index
            // back through getChoiceValue.
            String choiceList[] = new String[choices.length];
            for (tempInt = 0; tempInt < choices.length; tempInt++) {
            	choiceList[tempInt] = 
                    (choices[tempInt].getContent());
            	if (choiceList[tempInt].equals(tempStr)) selected = tempInt;
            }
            
            JComboBox tempListSelector;
            tempListSelector = new JComboBox(choiceList);
            tempListSelector.setSelectedIndex(selected);
            this.layout.setConstraints(tempListSelector,this.constraints);
            this.add(tempListSelector);
            addedComp = tempListSelector;
        }
        else if (fieldType instanceof InputBoolean) {
            int selected = -1;
            // This order must match commitValues, which treats index 0 as true.
            String boolList[] = {"true","false"};
            boolean tempBool;
            if (tempElement.hasBooleanValue()) {
                tempBool = tempElement.getBooleanValue();
                if (tempBool) selected = 0;
                else if (!tempBool) selected = 1;
            }
            JComboBox boolSelector;
            boolSelector = new JComboBox(boolList);
            boolSelector.setSelectedIndex(selected);
            this.layout.setConstraints(boolSelector,this.constraints);
            this.add(boolSelector);
            addedComp = boolSelector;
        }
        else if (fieldType instanceof InputImg) {
            // Images are display only and never registered, so commitValues does not touch them. A
            // malformed URL skips the image but still builds the rest of the row.
            try {
                ImageIcon tempIcon;
                tempIcon = 
                		new ImageIcon(
                				new URL(((InputImg)(fieldType)).getSrc()));
                JLabel tempLabel;
                tempLabel = new JLabel(tempIcon);
                this.layout.setConstraints(tempLabel,this.constraints);
                this.add(tempLabel);
            }
            catch (MalformedURLException ex) {
                ex.printStackTrace();
            }
        }
        else { Log.debug("skipping this field, not implemented"); }
        // end create components
        
        
        // store associated objects for lookup later on
        if (addedComp != null) {
            // Only input components are registered, and only these are read back by commitValues.
            this.componentElements.put(addedComp,tempElement);
            this.componentFields.put(addedComp,field);
        }
        
        // add units label if appropriate
        if (fieldType.getUnits() != null) {
            // Column 2 holds the optional units label.
            JLabel tempLabel = new JLabel(org.calsaza.util.GuiUtil.formatText(fieldType.getUnits()));
            constraints.gridx = 2;
            constraints.weightx = 0.1;
            constraints.insets = new Insets(10,10,0,0);
            this.layout.setConstraints(tempLabel,this.constraints);
            this.add(tempLabel);
            constraints.insets = new Insets(10,0,0,0);
        }
        
        // create and add appropriate delete (removal) button
        JButton tempButton = new JButton("Delete");
        Component removeComp;
        // The delete button maps to this row's response Element. The listener uses that element's
        // key to find the owning field again.
        if (removable) {
            removeComp = tempButton;
            this.deleteButtons.put(
            		removeComp,field.getElement(responseNum));
            tempButton.setVisible(visible);
            tempButton.setActionCommand("r");
            tempButton.addActionListener(this.listener);
        }
        else {
            // An invisible box the size of a Delete button keeps column 3 the same width on rows
            // that cannot be removed.
            removeComp = Box.createRigidArea(tempButton.getPreferredSize());
        }
        constraints.gridx = 3;
        constraints.weightx = 0.1;
        this.layout.setConstraints(removeComp,this.constraints);
        this.add(removeComp);
        // Restores the single-cell height after a two-row String field.
        constraints.gridheight = 1;
        
        // set up error label for this field and add to error table
        JLabel errLabel = new JLabel("");
        constraints.gridy = GridBagConstraints.RELATIVE;
        constraints.gridx = 0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weighty = 1.0;
        constraints.insets = new Insets(0,0,0,0);
        Component tempFiller = Box.createRigidArea(new Dimension(0,0));
        layout.setConstraints(tempFiller,constraints);
        this.add(tempFiller);
        constraints.gridx = 1;
        constraints.gridwidth = 3;
        this.layout.setConstraints(errLabel,this.constraints);
        this.add(errLabel);
        constraints.gridwidth = 1;
        
        errLabel.setToolTipText(org.calsaza.util.GuiUtil.formatText(fieldType.getTip()));
        // Keyed by the response Element so validation errors can be routed to this row's label.
        this.errorLabels.put(tempElement,errLabel);
        
    }
    
    /**
     * Adds a button offering, in general, the ability to add data for whatever 
     * item this widget is collecting data for (e.g., wafers)
     */
    private JButton addWaferButton() {
        String nounName;
        // Any failure, such as a missing definition or an empty wafer input set, falls back to
        // "wafer".
        try {
            nounName = this.model.getDefinition().getWaferInputSet()[0].getWaferAlias();
        }catch (Exception e) {
        	// in case user doesn't specify it
            nounName = "wafer";
        }
        
        JButton tempButton = 
        	new JButton("Click here to add or modify " + 
            	nounName + " data.");
        tempButton.setEnabled(true);
        
        constraints.gridy = GridBagConstraints.RELATIVE;
        constraints.gridx = 0;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.gridwidth = 4;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weighty = 1.0;
        constraints.insets = new Insets(10,0,0,0);
        layout.setConstraints(tempButton,constraints);
        this.add(tempButton);
        constraints.gridwidth = 1;
        
        // Handled by the "aW" branch of FormActionListener, which opens wafer editing without
        // rebuilding the panel.
        tempButton.setActionCommand("aW");
        tempButton.addActionListener(this.listener);
        return tempButton;
    }
    
    
    /**
     * This private class handles action events generated by button pushes made 
     * on this {@code FormPanel} object.
     */
    private final class FormActionListener implements ActionListener {
        private FormPanel panel;
        
        FormActionListener() { this.panel = FormPanel.this; }
        
        /**
         * Handle a button push made on this {@code FormPanel} object.
         */
        public final void actionPerformed(ActionEvent e) {
            
            // determine which command was sent to this action listener
            if (e.getActionCommand().equals("a")) {
                
                //
                // Add button was pressed
                //
                
                Log.debug("Add button pressed.");
                
                // find associated field
                JButton tempButton = (JButton)(e.getSource());
                // Values are committed before the model changes, because setModel rebuilds every
                // row from the model and would otherwise drop unsaved text.
                SelectionCriterion temp = 
                		(SelectionCriterion)(this.panel.addButtons.get(tempButton));
                
                // commit any changes to model first
                this.panel.commitValues();
                
                // indicate a request to add a new response
                temp.addElement();
                
                // model has presumably changed, so re-generate visual model
                this.panel.setModel(this.panel.model);
            }
            else if (e.getActionCommand().equals("r")) {
                
                //
                // Delete button pressed
                //
                
                Log.debug("Remove button pressed.");
                
                // find associated response object and field
                JButton tempButton = (JButton)(e.getSource());
                // The delete button resolves to an Element, and the owning field is looked up by
                // that element's key.
                Element tempElement = 
                		(Element)(this.panel.deleteButtons.get(tempButton));
                SelectionCriterion tempField =
                			this.panel.model.getField(
                					tempElement.getKey());
                
                // commit any changes to model first
                this.panel.commitValues();
                
                // indicate delete request on response
                tempField.removeElement(tempElement);
                
                // model has presumably changed, so re-generate visual model
                this.panel.setModel(this.panel.model);
            }
            else if (e.getActionCommand().equals("aW")) {
                
                //
                // Add wafer button pressed; wafer data is edited separately
                // rather than as a response field on this panel.
                //
                this.panel.model.editWaferData();
            }
        } // end actionPerformed
    } // end FormActionListener class
} // end class
