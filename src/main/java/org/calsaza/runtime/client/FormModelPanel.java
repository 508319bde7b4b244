package org.calsaza.runtime.client;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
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
import org.calsaza.runtime.xml.InputTupleBaseType;
import org.calsaza.util.Log;
import org.calsaza.util.GuiUtil;
import org.calsaza.util.ValidationException;

/**
 * FormModelPanel is used to display a FormModel as a simple Swing form. It permits
 * viewing of the form data, updating fields, and adding or removing records.
 * The appearance of the form is driven by the FormModel.
 */
public final class FormModelPanel extends JPanel {

    /////////////////////
    // Instance Variables
    /////////////////////

    private RmGuiFormCallback callback = null;   // Callback with which form notifies form container

    /**
     * The same constraints object is reused for every component. GridBagLayout.setConstraints
     * stores a copy, so later changes do not move components already placed. Leftover values do
     * carry into the next component, so each step resets the fields it depends on.
     */
    private GridBagLayout gridBagLayout;         // Layout manager
    private GridBagConstraints constraints;      // Constraints on how components in the layout should be displayed

    private FormButtonListener actionListener = new FormButtonListener(this);  // Listens for button activations

    /**
     * Package-visible because FormButtonListener reads these maps, along with lastResponse and
     * model.
     */
    Hashtable addButtonFields;         // Maps add buttons to the corresponding fields
    Hashtable deleteButtonElements;    // Maps delete buttons to the corresponding element info
    private Hashtable componentElements;  // Maps components to elements
    private Hashtable componentFields;    // Maps components to criteria
    /**
     * Keyed by the Element instance itself, so a lookup only works with the same Element object
     * addField registered.
     */
    private Hashtable errorLabels;        // Maps elements to JLabels that can contain error messages about them.

    String lastResponse = null;    // Last used response info
    FormModel model = null;  // The model of the form




    ///////////
    // Methods
    ///////////

    /**
     * Sets the model for this form.
     *
     * @param formModel The form model
     */
    public final void setModel(FormModel formModel)   {
        // Rebuilds the whole panel from scratch. The add and delete paths call this again after
        // changing the model.
        model = formModel;   // The model is an instance variable

        // Set up the JPanel outside the JFrame
        this.removeAll();
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        // Create blank instance variables
        addButtonFields = new Hashtable();
        componentElements = new Hashtable();
        componentFields = new Hashtable();
        deleteButtonElements = new Hashtable();
        errorLabels = new Hashtable();

        // Start with a fresh GUI
        gridBagLayout = new GridBagLayout();
        // New constraints so no gridwidth or gridheight left over from the previous build leaks
        // into the first row.
        constraints = new GridBagConstraints();
        this.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3)); // each space around panel is 3 pixels
        this.setLayout(gridBagLayout);
        // With a null model the panel stays empty and hidden. It only becomes visible after all
        // rows are built.
        this.setVisible(false); // Start invisible

        // Load model data in if model exists
        if (formModel != null) {
            Log.debug("**Beginning Operation**");
            // Tables appear in the order getTableNames enumerates them.
            for (Enumeration e = formModel.getTableNames(); e.hasMoreElements(); ) {
                // Get the next criterion
                String tableName = (String) e.nextElement();
                SelectionCriterion criterion = formModel.getCriterion(tableName);

                // Decide if records can be added or removed
                boolean deleteButton = false;
                // The same minOccurs < maxOccurs test in addField gives each row its Delete
                // button. A table with a fixed count (min equal to max) gets neither add nor
                // delete.
                if (criterion.getMinOccurs() < criterion.getMaxOccurs()) {
                    deleteButton = true;
                }

                // Display the existing fields in the criterion
                for (int i = 0; i < criterion.getElementCount(); i++) {
                    addField(criterion, i, null);
                }

                // Show an add button if possible
                if (deleteButton) {
                    String buttonText;

                    // Change button text based on whether records exist
                    if (criterion.getElementCount() == 0) {
                        // For example, a description of "Wafer" gives "Click here to add a new
                        // wafer".
                        buttonText = "Click here to add a new " + criterion.getDefinition().getDescription().toLowerCase();
                    } else {
                        buttonText = "Click here to add another " + criterion.getDefinition().getDescription().toLowerCase();
                    }

                    // Add the button
                    JButton addButton = new JButton(buttonText);
                    addButton.setEnabled(true);
                    constraints.gridy = GridBagConstraints.RELATIVE;
                    constraints.gridx = 0;
                    constraints.anchor = GridBagConstraints.CENTER;
                    // The add button spans all four columns: label, input, units and delete.
                    constraints.gridwidth = 4;
                    constraints.fill = GridBagConstraints.NONE;
                    constraints.weighty = 1.0;
                    constraints.insets = new Insets(10,0,0,0);
                    gridBagLayout.setConstraints(addButton, constraints);
                    this.add(addButton);
                    // Back to single cells, which the rows built by addField assume.
                    constraints.gridwidth = 1;
                    addButtonFields.put(addButton, criterion);
                    // "a" is how FormButtonListener tells an add button from a delete button
                    // ("r").
                    addButton.setActionCommand("a");
                    addButton.addActionListener(actionListener);

                    // Hide the add button once the maximum number of records exists
                    if (criterion.getElementCount() >= criterion.getMaxOccurs()) {
                        addButton.setVisible(false);
                    }
                }
            }
            this.setVisible(true);    // Make this visible!
        }

        // Do callback to refresh the display
        if (callback != null) {
            callback.formUpdated();
        }
    }

    /**
     * Gets the model for this form
     *
     * @return FormModel object created earlier
     */
    public final FormModel getModel() {
        return model;
    }

    /**
     * Sets the client that will be called back after the form updates itself
     * after a call to setModel or submitResponse.
     *
     * @param rmGuiFormCallback The callback that will be notified when the form model
     * is updated.
     */
    public final void setCallback(RmGuiFormCallback rmGuiFormCallback) {
        callback = rmGuiFormCallback;
    }

    /**
     * This method passes the user's content on the form back to the
     * model. Validation errors are shown next to the affected fields.
     *
     * @param domainIndex the response info to remember as the last response
     */
    public final void submitResponse(String domainIndex) {

        // Make sure there is a model to use
        if (model == null) {
            // Without a model there are no components to read back.
            return;
        }

        // Last response we sent
        lastResponse = domainIndex;

        // Go through each element-to-criterion and update the model with its
        // value.
        for (Enumeration e = componentElements.keys(); e.hasMoreElements();) {
            // Hashtable order is unspecified, so elements are written in no fixed order. Each
            // write touches only its own element.
            JComponent component = (JComponent) e.nextElement();
            Element element = (Element) componentElements.get(component);
            SelectionCriterion criterion = (SelectionCriterion) componentFields.get(component);

            // The casts below must match what addField created: JTextField for int and float,
            // JTextArea for string, JComboBox for boolean and choice. A mismatch throws, is
            // caught, and clears the value.
            if (element.getFieldType().equals("InputFloat")) {
                try {
                    // Float text is stored as typed; no numeric parse happens here.
                    element.setStringValue(((JTextField) component).getText());
                    Log.debug("set InputFloat to " + element.getStringValue());
                } catch (Exception ex) {
                    element.setStringValue(null);
                    Log.debug("deleted InputFloat");
                }

            } else if (element.getFieldType().equals("InputInt")) {
                try {
                    // To update the model, we use the Element set___Value
                    // methods. If the text is not a number, the value is deleted.
                    element.setIntValue(new Integer(((JTextField) component).getText()));
                    Log.debug("set InputInt to " + element.getIntValue());
                } catch (Exception ex) {
                    element.deleteIntValue();
                    Log.debug("deleted InputInt");
                }

            } else if (element.getFieldType().equals("InputString")) {
                try {
                    element.setStringValue(((JTextArea) component).getText());
                    Log.debug("set InputString to " + element.getStringValue());
                } catch (Exception ex) {
                    element.setStringValue(null);
                    Log.debug("deleted InputString");
                }

            } else if (element.getFieldType().equals("InputBoolean")) {
                try {
                    int selectedIndex = ((JComboBox) component).getSelectedIndex();
                    // Index 0 is "true", matching the order built in addField. No selection (-1)
                    // falls to the else branch and stores false rather than deleting the value.
                    if (selectedIndex == 0) {
                        element.setBooleanValue(true);
                        Log.debug("set InputBoolean to true");
                    } else {
                        element.setBooleanValue(false);
                        Log.debug("set InputBoolean to false");
                    }
                } catch (Exception ex) {
                    element.deleteBooleanValue();
                    Log.debug("deleted InputBoolean");
                }

            } else if (element.getFieldType().equals("InputChoice")) {
                try {
                    // we have to figure out what the proper choice's int
                    // value is, and then set the element to that int and
                    // the string to whatever the string was.
                    element.setIntValue(criterion.getChoiceValue(((JComboBox) component).getSelectedIndex()));
                    // The string is derived from the stored int, so the text and the value always
                    // name the same choice.
                    element.setStringValue(criterion.getChoiceContent(element.getIntValue()));
                    Log.debug("set InputChoice to " + element.getStringValue());
                } catch (Exception ex) {
                    element.deleteIntValue();
                    element.setStringValue(null);
                    Log.debug("deleted InputChoice");
                }

            } else {
                Log.out.println("\tSkipping this field; not implemented:" + element.getFieldType());
            }
        }

        try {
            // Validate the data we just put in and present any
            // validation errors to the user.
            Vector validationErrors;

            // Clear any errors we had before
            for (Iterator iter = errorLabels.values().iterator(); iter.hasNext();) {
                // All labels are cleared first, so errors fixed since the last submit disappear.
                JLabel l = (JLabel) iter.next();
                l.setText("");
            }

            // Update any errors we have
            validationErrors = model.validate();


            if (validationErrors.size() > 0) {
                for (Enumeration e = validationErrors.elements(); e.hasMoreElements();) {
                    ValidationError v = (ValidationError) e.nextElement();

                    Log.debug(v.toString());

                    // Find the error label of the element the error refers to
                    JLabel errorLabel = (JLabel) errorLabels.get(model.getCriterion(v.fieldKey).getElement(v.responseIndex));

                    // HTML that applies a little style to the error
                    errorLabel.setText("<html><font color=\"red\">" + v.message + "</font></html>");
                }
            }


            // Reached only when validation completes. After a ValidationException the callback is
            // not made and the labels stay cleared.
            if (callback != null) {
                callback.formUpdated();
            }

        } catch (ValidationException ex) {
            Log.out.println("Sorry, an error occurred while validating your response. Try entering it again.");
            Log.debug("Message was: " + ex.getMessage());
            return;
        }
    }

    // Actual mechanism for adding fields to the screen.
    private void addField(SelectionCriterion criterion, int criterionIndex, JButton pseudoRemoveButton) {

        // Decide if it should have a button to delete itself
        boolean hasDeleteButton = false;
        // Every row of a table with min < max gets a Delete button. The button is visible only
        // while the count exceeds the minimum. For example, with min 1, a single element hides it
        // and two elements show it on both rows.
        if (criterion.getMinOccurs() < criterion.getMaxOccurs()) {
            hasDeleteButton = true;
        }

        // Decide if the remove button will be visible
        boolean enableRemoveButton = false;
        if (criterion.getMinOccurs() < criterion.getElementCount()) {
            enableRemoveButton = true;
        }

        // Get the field type to differentiate what kind of
        // object to draw (e.g. Jtextbox, Jlabel, etc)
        InputTupleBaseType fieldType = criterion.getDefinition();

        // Show the text of the element's comment
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = new Insets(10, 0, 0, 0);
        constraints.weighty = 1.0;
        constraints.gridy = GridBagConstraints.RELATIVE;

        // If the component is a string, give it two rows.
        if (fieldType instanceof InputString) {
            // Set before the comment label so the label spans both rows of the text area.
            constraints.gridheight = 2;
        }

        Log.debug("Adding field " + fieldType.getDescription());
        // Columns are 0 label, 1 input, 2 units, 3 delete. The error row below uses 0 for a spacer
        // and 1 to 3 for the message.
        JLabel commentLabel = new JLabel(GuiUtil.formatText(fieldType.getDescription()));
        constraints.gridx = 0;
        constraints.weightx = 1.0;
        constraints.insets = new Insets(10, 0, 0, 10);
        constraints.anchor = GridBagConstraints.WEST;
        gridBagLayout.setConstraints(commentLabel, constraints);
        this.add(commentLabel);

        // Now actually show the field input
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.insets = new Insets(10, 0, 0, 0);
        commentLabel.setToolTipText(GuiUtil.formatText(fieldType.getTip()));
        // criterionIndex must be below criterion.getElementCount().
        Element element = criterion.getElement(criterionIndex);

        // Add a component according to the input type.
        constraints.gridx = 1;
        constraints.weightx = 0.2;

        JComponent component = null;

        if (fieldType instanceof InputInt) {
            JTextField textArea = new JTextField(5);
            textArea.setToolTipText(GuiUtil.formatText(fieldType.getTip()));
            // With no stored int the field is left empty, which submitResponse reads back as a
            // deleted value.
            if (element.hasIntValue()) {
                textArea.setText((new Integer(element.getIntValue())).toString());
            }
            gridBagLayout.setConstraints(textArea, constraints);
            this.add(textArea);
            component = textArea;

        } else if (fieldType instanceof InputFloat) {
            JTextField textArea = new JTextField(5);
            textArea.setToolTipText(GuiUtil.formatText(fieldType.getTip()));
            if (element.getStringValue() != null) {
                textArea.setText(element.getStringValue());
            }
            gridBagLayout.setConstraints(textArea, constraints);
            this.add(textArea);
            component = textArea;

        } else if (fieldType instanceof InputString) {
            JTextArea textArea = new JTextArea(2, 15);
            textArea.setToolTipText(GuiUtil.formatText(fieldType.getTip()));
            if (element.getStringValue() != null) {
                textArea.setText(element.getStringValue());
            }

            // String areas are wrapped in scroll panes.
            constraints.gridheight = 2;
            JScrollPane scrolledThingy = new JScrollPane(textArea);
            textArea.setLineWrap(true);
            textArea.setWrapStyleWord(true);
            gridBagLayout.setConstraints(scrolledThingy, constraints);
            scrolledThingy.setBorder(BorderFactory.createLoweredBevelBorder());
            this.add(scrolledThingy);
            // Reset so the following cells occupy a single row.
            constraints.gridheight = 1;
            component = textArea;

        } else if (fieldType instanceof InputChoice) {
            // Stays -1 when no choice text matches the stored string. The combo then opens with
            // nothing selected. If two choices share the same text, the later one wins.
            int choiceGiven = -1;
            String choiceGivenInString = element.getStringValue();

            // Read the list of choices
            String[] choiceArray = null;
            InputChoice type = (InputChoice) fieldType;
            Choice choiceElements[] = type.getChoice();
            choiceArray = new String[choiceElements.length];
            for (int c = 0; c < choiceElements.length; c++) {
                choiceArray[c] = choiceElements[c].getContent();
                if (choiceArray[c].equals(choiceGivenInString)) {
                    choiceGiven = c;
                }
            }

            JComboBox choiceDropdown = new JComboBox(choiceArray);
            choiceDropdown.setSelectedIndex(choiceGiven);
            gridBagLayout.setConstraints(choiceDropdown, constraints);
            this.add(choiceDropdown);
            component = choiceDropdown;

        } else if (fieldType instanceof InputBoolean) {
            int booleanGiven = -1;
            // The order must stay true then false. submitResponse treats index 0 as true.
            String[] choiceArray = new String[2];
            choiceArray[0] = "true";
            choiceArray[1] = "false";
            if (element.hasBooleanValue()) {
                boolean boolValue = element.getBooleanValue();
                if (boolValue == true) {
                    booleanGiven = 0;
                } else if (boolValue == false) {
                    booleanGiven = 1;
                }
            }
            JComboBox choiceDropdown = new JComboBox(choiceArray);
            choiceDropdown.setSelectedIndex(booleanGiven);
            gridBagLayout.setConstraints(choiceDropdown, constraints);
            this.add(choiceDropdown);
            component = choiceDropdown;

        } else if (fieldType instanceof InputImg) {
            try {
                // A malformed URL leaves the row without an input. Images register no component,
                // so they are never submitted.
                ImageIcon imageIcon = new ImageIcon(new URL(((InputImg) fieldType).getSrc()));
                JLabel imageLabel = new JLabel(imageIcon);
                gridBagLayout.setConstraints(imageLabel, constraints);
                this.add(imageLabel);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

        } else {
            Log.debug("skipping this field, not implemented");
        }

        // Only editable inputs are registered. Images and unsupported types are never read back.
        if (component != null) {
            componentElements.put(component, element);
            componentFields.put(component, criterion);
        }

        // Show units if necessary
        if (fieldType.getUnits() != null) {
            JLabel unitsLabel = new JLabel(GuiUtil.formatText(fieldType.getUnits()));
            constraints.gridx = 2;
            constraints.weightx = 0.1;
            constraints.insets = new Insets(10, 10, 0, 0);
            gridBagLayout.setConstraints(unitsLabel, constraints);
            this.add(unitsLabel);
            // Restores the default insets for the delete column.
            constraints.insets = new Insets(10, 0, 0, 0);
        }

        // Show a remove button if necessary
        JButton deleteButton = new JButton("Delete");
        Component d;
        if (hasDeleteButton) {
            d = deleteButton;
            // Maps the button to the Element. The listener finds the owning criterion through that
            // element's key.
            deleteButtonElements.put(deleteButton, criterion.getElement(criterionIndex));
            deleteButton.setVisible(enableRemoveButton);
            deleteButton.setActionCommand("r");
            deleteButton.addActionListener(actionListener);
        } else {
            // An invisible area the size of a Delete button keeps column 3 the same width. Rows
            // with and without delete buttons then line up.
            d = Box.createRigidArea(deleteButton.getPreferredSize());
        }
        constraints.gridx = 3;
        constraints.weightx = 0.1;
        gridBagLayout.setConstraints(d, constraints);
        this.add(d);

        // Add a space for the error messages

        constraints.gridheight = 1;
        JLabel errorLabel = new JLabel("");
        constraints.gridy = GridBagConstraints.RELATIVE;
        constraints.gridx = 0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weighty = 1.0;
        constraints.insets = new Insets(0, 0, 0, 0);
        Component spacer = Box.createRigidArea(new Dimension(0, 0));
        gridBagLayout.setConstraints(spacer, constraints);
        this.add(spacer);

        constraints.gridx = 1;
        constraints.gridwidth = 3;
        gridBagLayout.setConstraints(errorLabel, constraints);
        this.add(errorLabel);
        constraints.gridwidth = 1;
        errorLabel.setToolTipText(GuiUtil.formatText(fieldType.getTip()));
        // One error label per element, replaced on every rebuild.
        errorLabels.put(element, errorLabel);
    }

    /**
     * Adds an item (table record) of the specified name to the model. Sets up
     * the form to display that item.
     * @param itemName name of item to be added
     */
    public final void addItem(String itemName) {
        // Add the item to the model
        model.addItem(itemName);

        // Set the model, and repaint
        setModel(model);
    }

    /**
     * Removes an item (table record) of the specified name from the model. Sets
     * up the form to display the remaining items.
     * @param itemName name of item to be removed
     */
    public final void removeItem(String itemName) {
        // Remove the item from the model
        model.removeItem(itemName);

        // Set the model, and repaint
        setModel(model);
    }
}
