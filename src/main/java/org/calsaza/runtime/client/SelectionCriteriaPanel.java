/*
 * Builds a Swing form that edits an RmSelectionModel and writes the user's entries back into it.
 * setSelectionModel clears the panel and lays out one grid row per criterion, then a date-range
 * row, then a variable combo box when the model is a ComputedSelectionModel. As rows are built,
 * each input component is mapped to the Element it fills and to its SelectionCriterion.
 * applySelection later walks those maps to copy values into the elements, then validates and
 * applies the dates and the chosen variable. The layout, the shared constraints object and the row
 * counter are replaced on every setSelectionModel call.
 */
package org.calsaza.runtime.client;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.calsaza.runtime.client.chart.ComputedSelectionModel;
import org.calsaza.runtime.xml.Choice;
import org.calsaza.runtime.xml.Element;
import org.calsaza.runtime.xml.InputBoolean;
import org.calsaza.runtime.xml.InputChoice;
import org.calsaza.runtime.xml.InputFloat;
import org.calsaza.runtime.xml.InputInt;
import org.calsaza.runtime.xml.InputString;
import org.calsaza.runtime.xml.InputTupleBaseType;
import org.calsaza.util.CalendarDate;
import org.calsaza.util.ComputationException;
import org.calsaza.util.Log;
import org.calsaza.util.GuiUtil;

/**
 * Two-column grid form: descriptive labels in column 0, input widgets in columns 1 to 4.
 */
public final class SelectionCriteriaPanel extends JPanel
{
	// the selection model edited by this form
	private RmSelectionModel model = null;
	
	/**
	 * Created anew by each setSelectionModel call; every add* helper places its widgets through
	 * this same layout.
	 */
	private GridBagLayout layout;
	/**
	 * One constraints object reused by all rows, so each helper first resets anchor, fill, insets,
	 * weighty and gridy, because earlier rows leave their values behind.
	 */
	private GridBagConstraints constraints;
	
	// map from JComponent in the GUI to Element specified by the
	// InputVariable.
	private Hashtable componentElements;
	
	// map from JComponent in the GUI to its SelectionCriterion.
	private Hashtable componentCriteria;
		
	private JTextField beginDateField;
	private JTextField endDateField;
	
	private JComboBox variableBox;
	
	// current row of this grid-bag layout
	private int row;
		
	/**
	 * True when the current model is a ComputedSelectionModel; decides whether the variable row is
	 * built and whether validateVariable checks anything.
	 */
	private boolean computed;
		
	/**
	 * Rebuilds the whole form for a new model, dropping every component and both lookup maps, so
	 * entries typed into the previous form are lost.
	 */
	public final void setSelectionModel(RmSelectionModel model)
	{
		this.model = model;	

		if (model instanceof ComputedSelectionModel)
			computed = true;
		else
			computed = false;
		
		// clear the form
		removeAll();
				
		// This BoxLayout is replaced by the GridBagLayout set a few lines below, so the
		// GridBagLayout is what actually lays out the rows.
		setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
		this.componentElements = new Hashtable();
		this.componentCriteria = new Hashtable();
		
		layout = new GridBagLayout();
		constraints = new GridBagConstraints();
		
		setBorder(BorderFactory.createEmptyBorder(3,3,3,3));		
		setLayout(layout);
						
		// make not visible while adding new criteria
		row = 0;
		// Hidden while rows are added; with a null model the method returns here and the empty
		// panel stays hidden.
		setVisible(false); 
		if (model == null)
			return;
		// add the new criteria
		Iterator it = model.iterator();
		while (it.hasNext())
		{
			String variableTitle = (String)it.next();
			
			SelectionCriterion criterion = model.getCriterion(variableTitle);
			// Each criterion fills grid row `row`, and the increment below moves the next
			// criterion to a fresh row.
			addCriterion(criterion);
			row++;
		}		
		
		// The date row always follows the criteria, so its row number equals the number of
		// criteria.
		addDateSelection();
		row++;
		
		if (computed)
		{
			String[] allVariables = ((ComputedSelectionModel)model).getVariableNames();
			addVariableSelection(allVariables);
		}
			
		// shown again only when a model was given
		setVisible(true);
	}
	
	/**
	 * Applies the form in a fixed order: criteria, then dates, then variable. It stops at the
	 * first failure, so any earlier step has already been written to the model or its elements.
	 */
	public final boolean applySelection()
	{
		if (model == null)
			return false;
	
		if (!applyCriteria())
			return false;
		
		// validate the date range and apply it to the model
		boolean validAndConsistentDates = validateDates();
		if (validAndConsistentDates == false)
			return false;

		boolean validVariable = validateVariable();
		if (validVariable == false)
			return false;
					
		return true;			
	}

	/**
	 * Adds the date-range row: label in column 0, begin field in column 1, "to" in column 2 and
	 * end field in column 3, matching the columns of numeric range criteria.
	 */
	private void addDateSelection()
	{
		constraints.anchor = GridBagConstraints.CENTER; 
		constraints.fill = GridBagConstraints.HORIZONTAL; 
		constraints.insets = new Insets(10,0,0,0);

		constraints.weighty = 1.0;		
		constraints.gridy = row;
		JLabel titleLabel = new JLabel("Display data for dates from");
		constraints.gridx = 0;
		constraints.weightx = 1.0;
		// the label column takes any extra width
		constraints.insets = new Insets(10,0,0,10);		
		constraints.anchor = GridBagConstraints.WEST; 

		layout.setConstraints(titleLabel, constraints);
		add(titleLabel);
		
		constraints.anchor = GridBagConstraints.CENTER; 
		constraints.insets = new Insets(10,0,0,0);
		
		titleLabel.setToolTipText("Select the range of dates for which to display data.");
				
		// now create input fields, to the right
		constraints.gridx = 1;
		constraints.weightx = 0.1;

		this.beginDateField = new JTextField(7);
		this.endDateField = new JTextField(7);
		beginDateField.setToolTipText("Select the beginning date as MM/DD/YY.");
		endDateField.setToolTipText("Select the ending date as MM/DD/YY.");			

		// default range: three months back up to tomorrow
		CalendarDate endDate = new CalendarDate();
		// The begin date is cloned from the end date before the end date is moved, so both start
		// from the same current moment.
		CalendarDate beginDate = (CalendarDate)endDate.clone();
		// The default range starts three months before today and ends one day after today, so data
		// from today falls inside it.
		beginDate.add(Calendar.MONTH,-3);
		endDate.add(Calendar.DAY_OF_MONTH,1);

		// Filled in the same MM/dd/yy pattern that validateDates parses, so applying the defaults
		// untouched passes the format check.
		beginDateField.setText(beginDate.format("MM/dd/yy"));
		endDateField.setText(endDate.format("MM/dd/yy"));

		layout.setConstraints(beginDateField, constraints);
		add(beginDateField);

		JLabel toLabel = new JLabel(" to ");
		constraints.gridx = 2;
		constraints.weightx = 0.05;	
		layout.setConstraints(toLabel, constraints);
		add(toLabel);

		constraints.gridx = 3;
		constraints.weightx = 0.1;	
		layout.setConstraints(endDateField, constraints);
		add(endDateField);
	}

	/**
	 * Adds the row that chooses which variable a computed model displays.
	 */
	private void addVariableSelection(String[] variables)
	{
		constraints.anchor = GridBagConstraints.CENTER; 
		constraints.fill = GridBagConstraints.HORIZONTAL; 
		constraints.insets = new Insets(10,0,0,0);

		constraints.weighty = 1.0;		
		constraints.gridy = row;
		JLabel titleLabel = new JLabel("Run data to display");
		constraints.gridx = 0;
		constraints.weightx = 1.0;
		// the label column takes any extra width
		constraints.insets = new Insets(10,0,0,10);		
		constraints.anchor = GridBagConstraints.WEST; 

		layout.setConstraints(titleLabel, constraints);
		add(titleLabel);

		// REMAINDER makes the combo box the last cell of its row; nothing else is added after this
		// row in setSelectionModel.
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = new Insets(10,0,0,0);

		titleLabel.setToolTipText("Select the variable to display.");

		variableBox = new JComboBox(variables);
		// Starts with no selection. Because the box is not editable, setSelectedItem below only
		// takes effect if "Wafer mean" is one of the listed variables; otherwise the index stays
		// -1 and validateVariable refuses to apply until the user picks one.
		variableBox.setSelectedIndex(-1);
		variableBox.setSelectedItem("Wafer mean");

		constraints.gridx = 1;
		layout.setConstraints(variableBox, constraints);
		add(variableBox);		
	}
	
	/**
	 * Parses both fields as MM/dd/yy and shows an error dialog when either fails to parse or the
	 * end date is before the begin date. The model's dates are changed only when both checks pass.
	 */
	private boolean validateDates()
	{
		boolean validDates = true;

		CalendarDate beginDate = new CalendarDate(
			"MM/dd/yy", 
			beginDateField.getText(), 
			true);
		
		CalendarDate endDate = new CalendarDate(
			"MM/dd/yy",
			endDateField.getText(),
			true);

		if ((beginDate.isInvalid() == true) 
			|| (endDate.isInvalid() == true))
		{
			JOptionPane.showMessageDialog(
				model.getParentComponent(),
				"Please select display dates of the form MM/DD/YY!\n",
				"Display Date Error",
				JOptionPane.ERROR_MESSAGE);
			validDates = false;
		}
		else if (endDate.before(beginDate))
		{
			JOptionPane.showMessageDialog(
				model.getParentComponent(),
				"Please select an ending date after the beginning date!\n",
				"Display Date Error",  
				JOptionPane.ERROR_MESSAGE);
			validDates = false;
		}

		if (validDates == true)
		{
			// if valid dates, apply now.
			model.setBeginDate(beginDate);
			model.setEndDate(endDate);
		}
		
		return validDates;
	}
	

	/**
	 * For a computed model, rejects an empty selection and hands the chosen index to
	 * selectVariable. A ComputationException is logged, shown to the user and turns into a false
	 * result.
	 */
	private boolean validateVariable()
	{
		if (!computed)
			return true;
		
		int variableIndex;
		// An index of -1 means the combo box has no selection.
		if ((variableIndex = variableBox.getSelectedIndex()) == -1)
		{
			JOptionPane.showMessageDialog(
				model.getParentComponent(),
				"Please select a variable to display!\n",
				"Display Variable Error",
				JOptionPane.ERROR_MESSAGE);
		
			return false;
		}
					
		// this fails if the computed value definition is invalid
		try 
		{
			final ComputedSelectionModel csm =
				(ComputedSelectionModel)model;
			// The index is the combo box position, so it refers to the same order as the array
			// passed to addVariableSelection.
			csm.selectVariable(variableIndex);
		}
		catch (ComputationException e)
		{			
			Log.error(e.getMessage());
			JOptionPane.showMessageDialog(
				model.getParentComponent(),
				e.getMessage(),
				"Computed Value Definition Error",
				JOptionPane.ERROR_MESSAGE);
		
			return false;
		}
		
		return true;
	}
	
	// Apply criteria in the GUI to the selection model, doing validation as
	// necessary.  Returns false on a criterion of unsupported type.
	private boolean applyCriteria()
	{
		// copy the value of each input component into its element
		Iterator iterator = componentElements.keySet().iterator();  
		while (iterator.hasNext())  
		{ 
	    	// values which will be used to reset the element
	    	String elementStringValue;
	    	int elementIntValue;

	    	boolean elementBooleanValue;
	   		
			JComponent component = (JComponent)iterator.next();
			Element element = (Element)(
			                     componentElements.get(component)); 	
			SelectionCriterion criterion =  (SelectionCriterion)
				(componentCriteria.get(component));
			
			try 
			{
			    // Any exception thrown inside this switch, such as bad number text or an invalid
			    // regular expression, reaches the catch below and removes the whole criterion. For
			    // a range criterion that means a bad begin or end field drops both ends.
			    switch (criterion.getFieldType())
			    {
			    case FLOAT:
			    {
				String floatString = ((JTextField)component).getText();
				// do the apply
				Double.parseDouble(floatString);
				element.setStringValue(floatString);
				break;

			    }
			    case INT:
			    {
					// Empty or non-integer text throws NumberFormatException here, which removes
					// the criterion.
					Integer intInteger = new Integer(((JTextField)component).
						getText());
					element.setIntValue(intInteger.intValue()); 		
					break;
			    }
			    case STRING:
			    {
					String stringText = ((JTextField)component).getText();
					// An empty field or a lone "*" means no filter on this field.
					if ((stringText.length() == 0) || (stringText.equals("*")))
					{
						// ignore this criterion.  This remove it from the
						// selection criteria map.
						model.removeCriterion(criterion.getName());
					}
					else
					{
						// do the apply
						// validate the regexp
						Pattern.compile(stringText); 
						element.setStringValue(stringText);
					}
					break;
			    }
			    case CHOICE:
			    {
					// The combo box lists the choices in definition order, so the selected
					// position is turned into the stored value by getChoiceValue. An unselected
					// box passes -1 unchanged.
					int choiceInt = ((JComboBox)component).getSelectedIndex();
					elementIntValue = criterion.getChoiceValue(choiceInt);  
					element.setIntValue(elementIntValue);
					// set string value implicitly
					elementStringValue = criterion.getChoiceContent(element.getIntValue());
					element.setStringValue(elementStringValue);
					break;
			    }
			    case BOOLEAN:
			    {
					// The box lists "true" at index 0 and "false" at index 1, as built in
					// addCriterion.
					int booleanInt = ((JComboBox)component).getSelectedIndex();
					// no value chosen: ignore this criterion, as an unchosen choice box is
					if (booleanInt == -1)
					{
						model.removeCriterion(criterion.getName());
						break;
					}
					// do the apply
					if (booleanInt == 0)
						elementBooleanValue = true;
					else
						elementBooleanValue = false;
					element.setBooleanValue(elementBooleanValue);
					break; 
			    }
			    default:
					// Stops processing on an unhandled field type. Components handled earlier in
					// this loop have already written their elements.
					return false;
			    } // switch on criterion type
			} // end try
			catch (Exception e)
			{
				String criterionName = criterion.getName();
				Log.error("An error occurred processing the selection criterion: " +
					criterionName + ".  Ignoring this criterion.");
				Log.error(e.getMessage());
				// Removing by name drops the criterion from the model, but its components stay in
				// the maps and are processed again on the next apply.
				model.removeCriterion(criterionName);
			}
		} // end while iterator has next component
		return true;
	}
	
	/**
	 * Adds one grid row for a criterion and records its input components. Numeric types get begin
	 * and end fields bound to elements 0 and 1; the other types get one widget bound to element 0.
	 */
	private void addCriterion(SelectionCriterion criterion)
	{
		InputTupleBaseType criterionDefinition = criterion.getDefinition();

		constraints.anchor = GridBagConstraints.CENTER; 
		constraints.fill = GridBagConstraints.HORIZONTAL; 
		constraints.insets = new Insets(10,0,0,0);

		constraints.weighty = 1.0;
		
		constraints.gridy = row;
		JLabel titleLabel = new JLabel(GuiUtil.formatText(
			criterionDefinition.getDescription()));
		constraints.gridx = 0;
		constraints.weightx = 1.0;
		// the label column takes any extra width
		constraints.insets = new Insets(10,0,0,10);		
		constraints.anchor = GridBagConstraints.WEST; 

		layout.setConstraints(titleLabel, constraints);
		add(titleLabel);
		
		constraints.anchor = GridBagConstraints.CENTER; 
		constraints.insets = new Insets(10,0,0,0);
		
		titleLabel.setToolTipText(GuiUtil.formatText(criterionDefinition.getTip()));

		JComponent inputField = null;
		// Column for the optional units label: 2 after a single widget, moved to 4 after a
		// begin/to/end range.
		int initialLayoutGridx = 2;
		Element element = criterion.getElement(0);
		
		// now create input fields, to the right
		constraints.gridx = 1;
		constraints.weightx = 0.1;
		// now process the input variable by type 			
		if (criterionDefinition instanceof InputInt) 
		{			
			JTextField beginInt, endInt;
			
			JLabel toLabel = new JLabel(" to ");
		
			beginInt = new JTextField(7);
			endInt = new JTextField(7);
			String tip = GuiUtil.formatText(criterionDefinition.getTip());
			beginInt.setToolTipText(tip);
			endInt.setToolTipText(tip);
			
			layout.setConstraints(beginInt, constraints);
			add(beginInt);
			
			constraints.gridx = 2;
			constraints.weightx = 0.05;	
			layout.setConstraints(toLabel, constraints);
			add(toLabel);

			constraints.gridx = 3;
			constraints.weightx = 0.1;	
			layout.setConstraints(endInt, constraints);
			add(endInt);

			// The begin field is registered here; the end field is registered with element 1 by
			// the shared code after the type branches.
			componentElements.put(beginInt, element);
			componentCriteria.put(beginInt, criterion);

			element = criterion.getElement(1);
			inputField = endInt;
			initialLayoutGridx = 4;
		}	
		else if (criterionDefinition instanceof InputFloat) 
		{
			JTextField beginFloat, endFloat;
			
			JLabel toLabel;
			toLabel = new JLabel(" to ");
		
			beginFloat = new JTextField(7);
			endFloat = new JTextField(7);
			String tip = GuiUtil.formatText(criterionDefinition.getTip());			
			beginFloat.setToolTipText(tip);
			endFloat.setToolTipText(tip);
								
			layout.setConstraints(beginFloat, constraints);
			add(beginFloat);
			
			constraints.gridx = 2;
			constraints.weightx = 0.05;	
			layout.setConstraints(toLabel, constraints);
			add(toLabel);

			constraints.gridx = 3;
			constraints.weightx = 0.1;	
			layout.setConstraints(endFloat, constraints);
			add(endFloat);
			
			componentElements.put(beginFloat, element);
			componentCriteria.put(beginFloat, criterion);

			element = criterion.getElement(1);
			inputField = endFloat;
			initialLayoutGridx = 4;
		}	
		else if (criterionDefinition instanceof InputString) 
		{
			JTextField theField = new JTextField(15);
			theField.setToolTipText(GuiUtil.formatText(criterionDefinition.getTip()));
		
			layout.setConstraints(theField,constraints);
			add(theField);
			inputField = theField;
		}
		else if (criterionDefinition instanceof InputChoice) 
		{
			Choice[] choices = ((InputChoice)criterionDefinition).getChoice();
			int numChoices = choices.length;
			
			// Entries keep the order of the choice definitions, which applyCriteria relies on when
			// it maps a selected index back to a value.
			final String[] localContents = new String[numChoices];
			
			// get choice literal values from the Java bindings
			for (int i=0; i<numChoices;i++)
				localContents[i] = choices[i].getContent();

			final JComboBox theBox = new JComboBox(localContents);
			// No initial selection, so an unchanged box reaches applyCriteria with index -1.
			theBox.setSelectedIndex(-1);

			layout.setConstraints(theBox, constraints);
			add(theBox);	
			
			inputField = theBox;			
		} 
		
		else if (criterionDefinition instanceof InputBoolean) 
		{
			final String[] localContents = new String[2];
			localContents[0] = "true";
			localContents[1] = "false";

			final JComboBox theBox = new JComboBox(localContents);
			// An untouched boolean box keeps index -1, which applyCriteria treats as no filter and
			// removes the criterion.
			theBox.setSelectedIndex(-1);

			layout.setConstraints(theBox, constraints);
			add(theBox);	
			
			inputField = theBox;			
		} 		
		else 
		{
		
			// An unsupported type still gets its title label and units label, but no input is
			// registered, so applyCriteria never sees it.
			Log.warn("skipping this field, not implemented");
		} // end if type instanceof Input		
		
		if (inputField != null)
		{
			componentElements.put(inputField, element);
			componentCriteria.put(inputField, criterion);
		}
		
		final String units = criterionDefinition.getUnits();

		if (units != null)
		{
			JLabel unitsLabel = new JLabel(GuiUtil.formatText(units));
			constraints.gridx = initialLayoutGridx; 
			constraints.weightx = 0.1;	

			// Extra left inset separates the units from the input; the default inset is restored
			// right after for the rows that follow.
			constraints.insets = new Insets(10,10,0,0);
			layout.setConstraints(unitsLabel,constraints);
			add(unitsLabel);
			constraints.insets = new Insets(10,0,0,0);
		}
	}

}
