package org.calsaza.runtime.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import org.calsaza.runtime.xml.Element;
import org.calsaza.util.Log;

/**
 * A class used by the FormModelPanel class to handle button pushes from
 * the buttons on a form displayed by FormModelPanel. Added buttons
 * and deleted buttons both get handled in the same place.
 */

final class FormButtonListener implements ActionListener {

    /////////////////////
    // Instance Variables
    /////////////////////

    private FormModelPanel formPanel;


    // Process the action fired by one of the add or remove buttons.
    @Override
    public final void actionPerformed(ActionEvent e) {

        // Determine if the action was from an "add" button
        if (e.getActionCommand().equals("a")) {
            Log.debug("Add button pressed.");

            // Add a new record and update the formPanel
            JButton addButton = (JButton) e.getSource();
            // Looked up before setModel runs, because the rebuild replaces the button maps.
            SelectionCriterion criterionToAddTo = (SelectionCriterion) formPanel.addButtonFields.get(addButton);
            // Stores what the user typed before the rebuild discards the components. Skipping this
            // would lose unsaved edits in every row.
            formPanel.submitResponse(formPanel.lastResponse);
            criterionToAddTo.addElement();
            formPanel.setModel(formPanel.model);

            // Determine if the action was from a "delete" button
        } else if (e.getActionCommand().equals("r")) {
            Log.debug("Remove button pressed.");

            // Remove the record and update the formPanel
            JButton deleteButton = (JButton) e.getSource();
            Element elementToDelete = (Element) formPanel.deleteButtonElements.get(deleteButton);
            // The owning criterion is found through the element's key.
            SelectionCriterion criterionToDeleteFrom = formPanel.model.getCriterion(elementToDelete.getKey());
            formPanel.submitResponse(formPanel.lastResponse);
            // Removal happens after the submit, so the edits on other rows are kept.
            criterionToDeleteFrom.removeElement(elementToDelete);
            formPanel.setModel(formPanel.model);

        }
    }

    /*
     * Creates a new FormButtonListener for the given form panel.
     */
    FormButtonListener(FormModelPanel panel) {
        formPanel = panel;
    }
}
