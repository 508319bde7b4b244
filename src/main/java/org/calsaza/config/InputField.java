package org.calsaza.config;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Arrays;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
A graphical input field.
The ConfigPanel is a container for GUI input fields corresponding
to parameters in the property file.  These fields consist of a
text input field, a combo (pull-down) list, a checkbox, or a label
without control.

Options can be specified for each parameter.  For a text input field,
the option is a default value (only the first option value is used).
For a pull-down list, the options are a list of selectable items.
For a checkbox, the option is either "true" or "false".

Layout rules can be set which affect the visibility and/or editability
of the field depending on whether it is contained in some list of keys.

Context-sensitive help information may be entered for each field.
This information is retrieved by clicking on the button next to the
field.

@see ConfigPanel
@see VisibilityControl
*/

public final class InputField extends JPanel {
  private JTabbedPane tabbedPane; // parent tabbedPane of field
  private int tabIndex;        // index of tab containing field
  private String helpText;       // context-sensitive help text
  private int fieldType;         // 1 for text field, 2 for combo, 3 for checkbox, 4 for label
  private String[] options;      // default (text) or possible (combo) values, etc.
  /**
   * One flag per option, same index as options; applyRules writes one entry per conditional rule,
   * so conditionalRules must not be longer than options.
   */
  private boolean[] optionEnabled; // active flags for options
  private Pattern validPattern;  // regexp pattern for field
  private String validationMessage; // message to show on pattern failure
  
  private VisibilityControl defaultRule;
  private Vector rules;          // visibility rules for this field
  private VisibilityControl[] conditionalRules; // rules enabling the options of this field
  private JComponent input;      // text (JTextField), combo (JComboBox), checkbox (JCheckBox) or label input
  private JButton helpButton;    // help button for this field
  private JLabel helpPlaceholder; // spaceholder for help button
  private GridBagConstraints constraints;
  private ConfigPanel owner;
  private boolean valid = true;  // validation flag
  private boolean highlightable = true; // whether highlight() may mark this field

  /**
  Creates a new input panel maintained by the specified
  ConfigPanel.
  @param labelText label for the field
  @param description not used by the field
  @param type field type (1 for text field, 2 for pull-down list, 3 for checkbox, or 4 for label only)
  @param owner the owning ConfigPanel
  @param tabIndex the tab in which this panel will be contained
  */
  public InputField(String labelText, String description, int type, ConfigPanel owner, int tabIndex) {
    // GridBagLayout places the label, input and help button in columns 0, 1 and 2 of one row.
    super(new GridBagLayout());

    this.owner = owner;
    tabbedPane = owner.getTabbedPane();
    this.tabIndex = tabIndex;
    conditionalRules = new VisibilityControl[0];
    rules = new Vector();

    constraints = new GridBagConstraints();
    // GridBagLayout copies the constraints on each add, so this one object is changed and reused
    // for every column.
    constraints.insets = new Insets(0, 2, 0, 2);
    constraints.anchor = GridBagConstraints.LINE_START;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.gridy = 0;

    fieldType = type;
    // Create placeholder label for help button
    helpPlaceholder = new JLabel();
    // Create label for field
    if (fieldType == 1) {
      JLabel tmpLabel = new JLabel(labelText);
      // All text and list labels get the preferred size of this fixed 29-character label, so every
      // label column has the same width whatever its text.
      tmpLabel.setPreferredSize((new JLabel("XXXXXXXXXXXXXXXXXXXXXXXXXXXXX")).getPreferredSize());
      constraints.gridx = 0;
      super.add(tmpLabel, constraints);
      // Create text input component
      input = new JTextField(10);
    } else if (fieldType == 2) {
      JLabel tmpLabel = new JLabel(labelText);
      tmpLabel.setPreferredSize((new JLabel("XXXXXXXXXXXXXXXXXXXXXXXXXXXXX")).getPreferredSize());
      constraints.gridx = 0;
      super.add(tmpLabel, constraints);
      // Create pull-down component
      input = new JComboBox();
      ((JComboBox)input).setEditable(true);
      // Also listen to combo box selections to refresh field list
      ((JComboBox)input).addActionListener(new ActionListener() {
        public final void actionPerformed(ActionEvent e) {
          owner.refreshFieldNames();
        }
      });
    } else if (fieldType == 3) {
      // Create checkbox component
      input = new JCheckBox(labelText);
      // Also listen to checkbox changes to refresh field list
      ((JCheckBox)input).addChangeListener(new ChangeListener() {
        public final void stateChanged(ChangeEvent e) {
          owner.refreshFieldNames();
        }
      });
    } else if (fieldType == 4) {
      // Create dummy label
      input = new JLabel();
    } else {
      // Any code outside 1 to 4 is rejected before a listener is attached.
      throw new IllegalArgumentException("Illegal type code: " + fieldType);
    }
    // Check the value against the pattern when focus is lost
    input.addFocusListener(new FocusListener() { 
      // Value when focus arrived; a value that fails the pattern is reset to it.
      private String previousValue;
      public final void focusGained(FocusEvent e) {
        previousValue = getValue();
      }
      public final void focusLost(FocusEvent e) {
        if (validPattern != null) {
          // Checkbox values are always "true" or "false", so a pattern set on a checkbox must
          // match those.
          if (!validPattern.matcher(getValue()).matches()) {
            setValue(previousValue);
            if (validationMessage != null)
              // Show an error message to the user
              JOptionPane.showMessageDialog(InputField.this.getParent(), validationMessage,
                                            "Invalid Format", JOptionPane.ERROR_MESSAGE);
          }
        }
      }
    });
    // Place input component on next line if debugging
    if (ConfigPanel.debug) {
      // In debug mode the input goes on a second row under its label; otherwise it shares the row
      // in column 1.
      constraints.gridx = 0;
      constraints.gridy = 1;
    } else {
      constraints.gridx = 1;
    }
    // Widens the input 40 pixels past its preferred size.
    constraints.ipadx = 40;
    constraints.anchor = GridBagConstraints.CENTER;
    // The input takes all spare width; the help button later gets weight 0 and keeps its size.
    constraints.weightx = 1.0d;
    super.add(input, constraints);
    // Add extra label for checkbox
    if (fieldType == 3) {
      // Checkboxes have no column-0 label; this empty label is added with default constraints.
      super.add(new JLabel());
    }
    // Add help button (which inserts the label)
    this.setHelpText(null);

    // Add padding border around component
    super.setBorder(new EmptyBorder(2, 6, 2, 6));
  }

  /**
  Get the field type
  @return the type code of this field (1 for text, 2 for list, 3 for checkbox, and 4 for caption)
  */
  public final int getFieldType() {
    return fieldType;
  }

  /**
  Set the selected value of the field
  @param value the desired value for the field
  */
  public final void setValue(String value) {
    // Label fields (type 4) ignore the value. For a checkbox only "true", in any case, selects it;
    // null or any other text clears it.
    if (fieldType == 1) {
      ((JTextField)input).setText(value);
    } else if (fieldType == 2) {
      ((JComboBox)input).setSelectedItem(value);
    } else if (fieldType == 3) {
      ((JCheckBox)input).setSelected((new Boolean(value)).booleanValue());
    }
  }

  /**
  Get the currently selected value of the field
  @return the value of the field as a string
  */
  public final String getValue() {
    if (fieldType == 1) {
      // Surrounding whitespace never reaches the pattern check or the output.
      return ((JTextField)input).getText().trim();
    } else if (fieldType == 2) {
      // The combo is editable, so the selection may be typed text rather than one of the options.
      Object obj = ((JComboBox)input).getSelectedItem();
      if (obj == null) {
        return null;
      }
      return obj.toString();
    } else if (fieldType == 3) {
      return String.valueOf(((JCheckBox)input).isSelected());
    } else {
      return null;
    }
  }

  /**
  Set the help text associated with a field.
  If help text has been set, a button will appear to display the help
  text in a message dialog box.
  @param text the help text for the field (or null to clear help text)
  */
  public final void setHelpText(String text) {
    helpText = text;
    // A help button from earlier help text goes; new text gets a new one.
    if (helpButton != null) {
      super.remove(helpButton);
    }
    if (helpText == null) {
      // With no help text, the empty label is added without constraints and holds the help
      // button's place.
      super.add(helpPlaceholder);
    } else {
      // Remove the placeholder label
      super.remove(helpPlaceholder);
      // The text is read from helpText on each click, so the dialog shows the latest value.
      helpButton = new JButton("?");
      helpButton.addActionListener(new ActionListener() {
        public final void actionPerformed(ActionEvent event) {
          // 8 rows by 22 columns, wrapped at word boundaries; the scroll pane handles longer text.
          JTextArea textArea = new JTextArea(helpText, 8, 22);
          textArea.setEditable(false);
          textArea.setLineWrap(true);
          textArea.setWrapStyleWord(true);
          JOptionPane.showMessageDialog(InputField.this.getParent(),
                                        new JScrollPane(textArea),
                                        "Field Information", JOptionPane.INFORMATION_MESSAGE);
        }
      });
      constraints.gridx = 2;
      constraints.anchor = GridBagConstraints.LINE_END;
      constraints.weightx = 0.0d;
      super.add(helpButton, constraints);
    }
  }

  /**
  Reset the possible range of options.
  The provided values and conditional rules are copied by
  reference.  Both arrays must have the same length.
  @param options the possible values to assume
  @param conditions the array of conditional rules (may be null for no conditional rules)
  */
  public final void setOptions(String[] options, VisibilityControl[] conditions) {
    this.options = options;
    // options must be non-null. An empty array returns here, leaving the input and the previous
    // conditional rules unchanged.
    this.optionEnabled = new boolean[this.options.length];
    if (this.options.length <= 0) {
      return;
    }
    // An option that no conditional rule governs stays enabled.
    Arrays.fill(this.optionEnabled, true);
    // Default value is the first provided option
    if (fieldType == 1) {
      ((JTextField)input).setText(this.options[0]);
    } else if (fieldType == 2) {
      ((JComboBox)input).removeAllItems();
      // Items keep the order of the options array.
      for (int i=0; i<this.options.length; i++) {
        ((JComboBox)input).insertItemAt(this.options[i], i);
      }
    } else if (fieldType == 3) {
      ((JCheckBox)input).setSelected((new Boolean(options[0])).booleanValue());
    }
    if (conditions == null) {
      // An empty array lets applyRules loop without a null check.
      this.conditionalRules = new VisibilityControl[0];
    } else {
      this.conditionalRules = conditions;
    }
  }

  /**
  Reset value for label
  @param text new label text
  */
  public final void setLabel(String text) {
    // Component 0 is the column-0 label added first in the constructor for types 1 and 2. Type 4
    // is ignored.
    if ((fieldType == 1) || (fieldType == 2)) {
      ((JLabel)super.getComponent(0)).setText(text);
    } else if (fieldType == 3) {
      ((JCheckBox)input).setText(text);
    }
  }

  /**
  Sets a pattern specifying allowed characters in this field.
  Applies to text input field components and comboboxes.
  A null argument causes the field to accept any input.
  @param pattern the pattern which the field must match (or null if field accepts any input)
  */
  public final void setValidPattern(Pattern pattern) {
    // The pattern is checked only when the input loses focus, not when a value is set from code.
    this.validPattern = pattern;
  }

  /**
  Sets a message to display when the field has indicated
  invalid input.
  @param message the message to show (or null to suppress message)
  */
  public final void setValidationMessage(String message) {
    this.validationMessage = message;
  }

  /**
  Sets the VisibilityControl object for default settings.
  It is used when none of the added rules matches.
  @param rule the rule to set (may be null)
  */
  public final void setDefaultRule(VisibilityControl rule) {
    this.defaultRule = rule;
  }

  /**
  Add a VisibilityControl object for this field.
  The VisibilityControl will be used to set the visibility of
  this field when it matches the selected values.
  @param rule the rule to add
  */
  public final void addRule(VisibilityControl rule) {
    // Order matters: applyRules uses the first rule that matches.
    rules.addElement(rule);
  }

  /**
  Apply rules to set visibility and selectability of this field.
  @param values the selected values for fields to be checked
  */
  public final void applyRules(String[] values) {
    // Apply layout rules: the first matching rule in the list is used.
    boolean applied = false;
    for (int i=0; i<rules.size(); i++) {
      VisibilityControl tmp = (VisibilityControl)rules.elementAt(i);
      // Only the first matching rule sets visibility; later rules are not consulted.
      if (tmp.containsName(values)) {
        setVisibilityState(tmp.getVisibility());
        applied = true;
        break;
      }
    }

    // Apply all conditional rules
    for (int i=0; i<conditionalRules.length; i++) {
      // Rule i governs option i, and enables it only if it matches and has visibility code 2. An
      // option without a rule is always enabled.
      if (conditionalRules[i] == null
          || (conditionalRules[i].containsName(values) && (conditionalRules[i].getVisibility() == 2))) {
        optionEnabled[i] = true;
      } else {
        optionEnabled[i] = false;
      }
    }

    // Reset the options in the combo box
    // Only combos rebuild their item list; other types just record the flags.
    if (fieldType == 2) {
      Vector availableOptions = new Vector();
      for (int i=0; i<optionEnabled.length; i++) {
        if (optionEnabled[i]) {
          availableOptions.addElement(options[i]);
        }
      }
      // The selection is saved before removeAllItems and restored afterwards. The editable combo
      // keeps it even if that option is now disabled.
      String tmpValue = ((String)(((JComboBox)input).getSelectedItem()));
      ((JComboBox)input).removeAllItems();
      for (int i=0; i<availableOptions.size(); i++) {
        ((JComboBox)input).insertItemAt(availableOptions.elementAt(i), i);
      }
      ((JComboBox)input).setSelectedItem(tmpValue);
    }

    // If no rule is applied, use the default setting
    if (!applied && (defaultRule != null)) {
      // The default applies only when no rule matched, after the option list is rebuilt.
      setVisibilityState(defaultRule.getVisibility());
    }
  }    

  /**
  Sets the visibility of this component to match the given code.
  @param code the visibility code to set (1 editable, 2 visible but disabled, 3 hidden)
  */
  private final void setVisibilityState(int code) {
    // The parent must use GridBagLayout. getConstraints returns a copy, so the changes take effect
    // only through setConstraints at the end.
    GridBagConstraints tmpCon = ((GridBagLayout)this.getParent().getLayout()).getConstraints(this);
    if (code == 1) {
      // Codes 1 and 2 show the panel and its input, which they enable or disable; code 3 hides
      // the whole panel. Other codes change nothing but rewrite the same constraints.
      this.setVisible(true);
      input.setVisible(true);
      input.setEnabled(true);
      tmpCon.gridwidth = 1;
      tmpCon.gridheight = 1;
    } else if (code == 2) {
      this.setVisible(true);
      input.setVisible(true);
      input.setEnabled(false);
      tmpCon.gridwidth = 1;
      tmpCon.gridheight = 1;
    } else if (code == 3) {
      this.setVisible(false);
      this.setEnabled(false);
      tmpCon.gridwidth = GridBagConstraints.REMAINDER;
      tmpCon.gridheight = GridBagConstraints.REMAINDER;
    }
    ((GridBagLayout)this.getParent().getLayout()).setConstraints(this, tmpCon);
  }

  /**
  Marks the validation status of this field as invalid.
  @param flag not used; the field is always marked invalid
  */
  public final void markInvalid(boolean flag) {
    // Nothing in this class sets valid back to true.
    valid = false;
  }

  /**
  Returns the validation flag of this field.
  While the flag is set, the field label and its tab are shown in red.
  @return false if field was marked invalid
  */
  public final boolean checkValid() {
    if (!valid) {
      super.getComponent(0).setForeground(Color.red);
      tabbedPane.setForegroundAt(tabIndex, Color.red);
    }
    return valid;
  }

  /**
  Sets whether this field may be highlighted.
  @param flag false to keep highlight() from marking this field
  */
  public final void setHighlightable(boolean flag) {
    highlightable = flag;
  }

  /**
  Highlights this field, if it may be highlighted, by marking it
  invalid, which shows its label and tab in red.
  @return true if the field was highlighted
  */
  public final boolean highlight() {
    if (!highlightable) {
      return false;
    }
    markInvalid(true);
    return !checkValid();
  }
}
