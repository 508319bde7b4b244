package org.calsaza.config;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * A class that is capable of displaying a config file in a swing panel.
 * This class is restricted to tabs and fields.
 */
public class ConfigPanel
    extends JPanel
    implements ContentHandler
{
    /**
     *  Whether to print debugging statements to the terminal or not.
     */
    public static boolean debug = false;
    
    //the file name the panel was created from
    private String configPath;
    
    //all of the fieldnames a property can see
    private String[] fieldNames;
    
    //tabbedPane to be displayed
    private JTabbedPane tabbedPane;
    
    //table of input fields (input boxes) that this config panel defines
    // - keyed property
    private Hashtable propertyFields;
    
    //table of output values.  property names are keys.
    //   the property displayed is the property keyed
    private Hashtable outputs;
    
    //parse variables:
    //a group is being parsed if groupLevel >= 0
    private int parentGroupLevel = -1;  //parent of next group to be created
    private int groupLevel = -1;
    private String groupTitle;          
    private int defaultVisibility;      //default visibility of properties in this group
    private JPanel groupPanel; //JPanel for the current group
    private GridBagConstraints gridConstraints; //constraints for fields
    //a property is being parsed if propertyIndex >= 0
    private int lastPropertyIndex = -1; //index of last property
    private int propertyIndex = -1;
    private String propertyName;        //key currently used
    private InputField currentProperty; //InputField currently being parsed
    private Vector optionValues; //option values for current property being parsed
    private Vector visibilityControls; //visibility controls for property (in same loc. as optionValues) 
    
    //an option is being parsed if optionIndex >= 0
    private int lastOptionIndex = -1; //last option to be parsed
    private int optionIndex = -1; //index of the option being parsed
    private String optionText;    //text parsed so far
    //a label is being parsed if inLabel >= 0
    private int inLabel = -1;
    private String labelText;
    //a description is being parsed if inDesc >= 0
    private int inDesc = -1;
    private String descText;
    //a validate is being parsed if inValidate >= 0
    private int inValidate = -1;
    private String validatePattern;
    //a validation error is being parsed if inValidationError >= 0
    private int inValidationError = -1;
    private String validationErrorText;
    
    //an output block is being parsed if inOutput >= 0
    private int inOutput = -1;
    //a property value is being parsed if inOutputProp >= 0
    private int inOutputProp = -1;
    //key currently being parsed
    private String outputPropName;
    //values being parsed for current property
    private Vector outputElements;
    //an output element is being parsed if inOutputElem >= 0
    private int inOutputElem = -1;
    //text for outputElement currently being parsed
    private String outputElemText;
    //type of output element currently being parsed
    private int outputElemType;
    
    /**
     * Creates the config panel.
     * 
     * @param makePath A file-like path to the file describing the panel.
     *     If there is a directory stucture make it relative to the classpath 
     *     location.
     * @param inputFile A properties file to set the initial values of the panel.
     * 
     */
    public ConfigPanel(String makePath, File inputFile)
    {
        super(new BorderLayout());
        
        this.configPath = makePath; //shouldn't be any editing of path name in between this
                                    //step and the parsing step
        
        this.tabbedPane = new JTabbedPane();
        this.propertyFields = new Hashtable();
        this.outputs = new Hashtable();
        
        try
        {
            // Xerces is requested by class name. If that class is absent, a SAXException is
            // printed, no tabs are built, and the properties file is still loaded.
            XMLReader parser = XMLReaderFactory.createXMLReader("org.apache.xerces.parsers.SAXParser");
            
            //don't resolve external entities
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            
            // This panel receives every parse callback, so all the parse-state fields below change
            // during construction.
            parser.setContentHandler(this);
            
            // configPath is handed over as a system identifier. The parse is synchronous, so
            // fields and tabs exist once it returns.
            parser.parse(configPath);
        }
        catch (SAXException e)
        {
            // A malformed document stops parsing here. Fields and tabs created by earlier
            // callbacks remain in place.
            System.out.println(e.toString());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        //load default properties
        if (inputFile != null)
        {
            // This stays empty if reading fails. loadProperties still runs on it, so every field
            // is treated as missing and offered for highlighting.
            Properties properties = new Properties();
            // try-with-resources closes the stream on both success and failure.
            try (FileInputStream in = new FileInputStream(inputFile))
            {
                properties.load(in);
            }
            catch (FileNotFoundException e)
            {
                System.out.println("File not found error while reading properties file: " + e.toString());
                JOptionPane.showMessageDialog(this, "A file not found error occured while writing to "
                        + inputFile.getName() + ".", "File Not Found",
                        JOptionPane.ERROR_MESSAGE);
            }
            catch (IOException e)
            {
                System.out.println("IO Error while writing reading file: " + e.toString());
                JOptionPane.showMessageDialog(this, "An IO error occured while writing to "
                        + inputFile.getName() + ".", "IO Error",
                        JOptionPane.ERROR_MESSAGE);
            }
            
            // This must follow parsing, because file keys are matched against the fields the parse
            // created.
            this.loadProperties(properties);
        }
    }

    /********************************************************************
    *  ContentHandler methods and utilities
    ********************************************************************/
    
    @Override
    public void startDocument()
    {
        //nothing to do
    }
    
    @Override
    public void endDocument()
    {
        //Output blocks need only change the values of some of the properties, so, if
        //there were no elements (i.e. output was never encountered) associate the
        //property name with itself - the normal output
        if (this.inOutput < 0)
        {
            // Without any output block, each property maps to a one-element template of its own
            // value, so buildOutput writes each input under its own name.
            ValueSource[] ownValue;
            Enumeration props = this.propertyFields.keys();
            String propertyName;
            OutputTemplate outTemplate;
            
            while (props.hasMoreElements())
            {
                propertyName = (String)props.nextElement();
                ownValue = new ValueSource[1];
                // Source type 1 is a variable looked up by this name in the inputs table. Type 2
                // is literal text.
                ownValue[0] = new ValueSource(1, propertyName); //variable
                outTemplate = new OutputTemplate(ownValue);
                
                this.outputs.put(propertyName, outTemplate);
            }
        }
        
        // Tabs are attached only after the whole file is read, so the panel shows nothing before
        // that.
        super.add(this.tabbedPane);
        super.revalidate();
    }
    
    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts)
    {
        //no specific namespace to recognize = ignore all namespaces (uri)
        String elemName = localName;
        
        // Only localName is compared and the namespace URI is ignored, so the same tag in any
        // namespace is treated alike.
        if (elemName.equals("xml")) //ignore
            return;
        
        if (elemName.equals("group"))
        {
            //open a new group
            
            //check no parent group
            if (this.groupLevel >= 0)
            {
                System.out.println("Config file warning: nested groups are not allowed.");
                System.out.println("  - Action: all I can tell you is it wont be pretty.");
            }
            
            //get title
            String groupTitle;
            if ((groupTitle = atts.getValue("name")) == null)
            {
                System.out.println("Config file warning: name attribute must be specified for group tag.");
                System.out.println("  - Action: name will be \"NULL\".");
                
                groupTitle = "NULL";
            }
            
            //get default visibility (1 = editable, 2 = visible, 3 = invisible)
            String defaultVisibility;
            if ((defaultVisibility = atts.getValue("visibility")) == null)
            {
                // A missing attribute means visible (2). Any other unrecognized value keeps
                // defaultVisibility from the previous group, or 0 for the first group.
                this.defaultVisibility = 2;
            }
            else if (defaultVisibility.equals("invisible"))
            {
                this.defaultVisibility = 3;
            }
            else if (defaultVisibility.equals("visible"))
            {
                this.defaultVisibility = 2;
            }
            else if (defaultVisibility.equals("editable"))
            {
                this.defaultVisibility = 1;
            }
            
            //set level
            this.groupLevel = this.parentGroupLevel + 1;
                //if both equal 0 then parent group is top-level
                //when a group is closed, parentGroupLevel is set to groupLevel
            
            //create the group panel
            this.groupTitle = groupTitle;
            // Each group gets its own panel and a fresh constraints object starting at row 0.
            // endElement moves gridy down one row per property or filler.
            this.groupPanel = new JPanel();
            this.groupPanel.setLayout(new GridBagLayout());
            this.gridConstraints = new GridBagConstraints(0, 0, //grid x,y for this component
                    1, 1, //width and height in grid cells
                    1.0, 1.0, //horizontal and vertical weight
                    GridBagConstraints.CENTER, //component placement within cell
                    GridBagConstraints.HORIZONTAL, //resize behavior
                    new Insets(0, 0, 0, 0), //insets (padding within tabbed pane)
                    0, 0); //internal padding
                    
            this.groupPanel.setMinimumSize(new Dimension(150, 250));
        } //--------------- end group
        else if (elemName.equals("property"))
        {
            //open a new property
                //i.e. a connector between an input object and output values
            
            if (this.groupLevel < 0)
            {
                System.out.println("Config file warning: property tag must hava a parent group tag.");
                System.out.println("  - Action: property will not be displayed.");
                
                //means no group parents
                return;
            }
            
            //get the property keymatch value
            String propertyName;
            if ((propertyName = atts.getValue("name")) == null)
            {
                System.out.println("Config file warning: name attribute must be specified for property tag.");
                System.out.println("  - Action: property will not be used.");
                
                return;
            }
            
            //ensure no previous detection of property
            if (this.propertyFields.containsKey(propertyName))
            {
                // When a name is duplicated, the first definition wins and the later property is
                // dropped entirely.
                System.out.println("Config file warning: property name \"" + propertyName + "\"" +
                       " is used more than once.");
                System.out.println("  - Action: new property will not be used.");
                
                return;
            }
            
            //get property type (1 = text, 2 = option, 3 = boolean)
            String propertyTypeStr;
            int propertyType;
            if ((propertyTypeStr = atts.getValue("type")) == null)
            {
                System.out.println("Config file warning: type attribute must be specified for property tag.");
                System.out.println("  - Action: type will be \"text\".");
                
                propertyTypeStr = "text";
            }
            
            // Type codes are 1 text, 2 option and 3 boolean. Code 4 is used only for the filler
            // fields added when a group closes.
            if (propertyTypeStr.equals("text"))
                propertyType = 1;
            else if (propertyTypeStr.equals("option"))
                propertyType = 2;
            else if (propertyTypeStr.equals("boolean"))
                propertyType = 3;
            else
            {
                System.out.println("Config file warning: specified property type is not recognized.");
                System.out.println("  - Action: type will be \"text\".");
                
                propertyType = 1;
            }
            
            
            //setup
            this.propertyIndex = this.lastPropertyIndex + 1;
            // propertyIndex is the position within the group, so the first property is 0, because
            // lastPropertyIndex resets to -1 when a group ends.
            this.propertyName = propertyName;
            this.currentProperty = new InputField(this.propertyName, null,
                    propertyType, this, this.groupLevel);
                
                
            // The property takes the enclosing group's default visibility as it stands when the
            // property opens.
            this.currentProperty.setDefaultRule(new VisibilityControl("", this.defaultVisibility));
            
            // The field is registered on open so the duplicate check above sees it. Output
            // building and property loading key on this table.
            this.propertyFields.put(this.propertyName, this.currentProperty);
            
            // These are parallel lists: option i in optionValues has its visibility control at
            // position i in visibilityControls.
            this.optionValues = new Vector();
            this.visibilityControls = new Vector();
        } //-------------------- end property
        else if (elemName.equals("option"))
        {
            //add an option to the current field
                //ignore everything else about this field
            
            if (this.propertyIndex < 0)
            {
                System.out.println("Config file warning: option tag must have a parent property tag.");
                System.out.println("  - Action: option will not be displayed.");
                
                //means no parents
                return;
            }
            
            // optionIndex equals the number of options already closed in this property, so the
            // third option gets 2, its future position in optionValues.
            this.optionIndex = this.lastOptionIndex + 1;
            this.optionText = new String();
            
            // A placeholder goes in now so a visibility tag inside this option can replace it at
            // optionIndex. Without it, setElementAt would be out of range. An option whose
            // placeholder stays null is always shown.
            this.visibilityControls.addElement(null); //visible
            
                //option-text gathered in [characters(...)]
        } //---------------- end option
        else if (elemName.equals("label"))
        {
            //setup to get label
            this.inLabel = 0;
            this.labelText = new String();
        } //------------------ end label
        else if (elemName.equals("validate"))
        {
            this.inValidate = 0;
            this.validatePattern = new String();
        } //------------------ end validate
        else if (elemName.equals("validationErrorMessage"))
        {
            this.inValidationError = 0;
            this.validationErrorText = new String();
        } //------------------- end validationErrorMessage
        else if (elemName.equals("desc"))
        {
            //setup to get description
            this.inDesc = 0;
            this.descText = new String();
        } //------------------ end desc
        else if (elemName.equals("output"))
        {
            // This is never reset, so an output block anywhere in the file turns off the
            // per-property outputs in endDocument.
            this.inOutput = 0;
        } //-------------------- end output
        else if (elemName.equals("outputProp"))
        {
            //setup to get output property
                //property is the value that an output property key
                // will be set to when that key is set on output.
            
            //check for parents
            if (this.inOutput < 0)
            {
                System.out.println("Config file warning: outputProp tag must have a parent output tag.");
                System.out.println("  - Action: output property will not be used.");
                
                return;
            }
            
            //get name
            String name;
            if ((name = atts.getValue("name")) == null)
            {
                System.out.println("Config file warning: name must be specified for outputProp tag.");
                System.out.println("  - Action: name will be \"NULL\".");
                
                name = "NULL";
            }
            
            //setup
            this.inOutputProp = 0;
            this.outputPropName = name;
            // Elements are kept in document order for the OutputTemplate built when outputProp
            // closes.
            this.outputElements = new Vector();
        } //------------------------ end outputProp
        else if (elemName.equals("outputElem"))
        {
            //setup to get output element
            
            //check for parents
            if (this.inOutputProp < 0)
            {
                System.out.println("Config file warning: outputElem tag must have a parent outputProp tag.");
                System.out.println("  - Action: output element will not be used.");
                
                return;
            }
            
            String typeStr;
            if ((typeStr = atts.getValue("type")) == null)
            {
                System.out.println("Config file warning: type must be specified for outputElem tag.");
                System.out.println("  - Action: type will be \"string\".");
                
                typeStr = "string";
            }
            
            //1 = variable, 2 = static string
            if (typeStr.equals("string"))
            {
                // The numbering runs opposite to the attribute names: string is 2 and var is 1,
                // matching the ValueSource codes used in endDocument.
                this.outputElemType = 2;
            }
            else if (typeStr.equals("var"))
            {
                this.outputElemType = 1;
            }
            else
            {
                System.out.println("Config file warning: unrecognized type for outputElem tag: "
                        + typeStr);
                System.out.println("  - Action: type will be \"string\".");
                
                this.outputElemType = 2;
            }
            
            //setup
            this.inOutputElem = 0;
            this.outputElemText = new String();
        } //--------------------------- end outputElem
        else if (elemName.equals("invisible"))
        {
            //create a visibility control setting the current property (or option)
                //invisible
            
            String name;
            // role takes precedence over field when both are given.
            if ((name = atts.getValue("role")) == null)
            {
                //use this name
                name = atts.getValue("field");
            }
            if (name == null)
            {
                System.out.println("Config file warning: role (or field) must be specified for invisible tag.");
                System.out.println("  - Action: visibility control will be ignored.");
                
                return;
            }
            
            // Inside an option, the control replaces that option's single slot, so the last such
            // tag wins. At property level, controls accumulate.
            if (this.optionIndex >= 0)
            {
                //set the corresponding default value (at this index)
                this.visibilityControls.setElementAt(new VisibilityControl(name, 3),
                        this.optionIndex);
            }
            else if (this.propertyIndex >= 0)
            {
                //set as this property's default
                this.currentProperty.addRule(new VisibilityControl(name, 3));
            }
            else
            {
                System.out.println("Config file warning: invisible tag must have a parent property (or option) tag.");
                System.out.println("  - Action: visibility control will be ignored.");
                
                return;
            }
        }
        else if (elemName.equals("visible"))
        {
            //create a visibility control setting the current property (or option)
                //to visible
            
            String name;
            if ((name = atts.getValue("role")) == null)
            {
                //use name param
                name = atts.getValue("field");
            }
            if (name == null)
            {
                System.out.println("Config file warning: role (or field) must be specified for visible tag.");
                System.out.println("  - Action: visibility control will be ignored.");
                
                return;
            }
            
            if (this.optionIndex >= 0)
            {
                //set the corresponding default value (at this index)
                this.visibilityControls.setElementAt(new VisibilityControl(name,
                        2), this.optionIndex);
            }
            else if (this.propertyIndex >= 0)
            {
                //set as this property's default
                this.currentProperty.addRule(new VisibilityControl(name, 2));
            }
            else
            {
                System.out.println("Config file warning: visible tag must have a parent property (or option) tag.");
                System.out.println("  - Action: visibility control will be ignored.");
                
                return;
            }
        }
        else if (elemName.equals("editable"))
        {
            //create a visibility control setting the current property (or option)
            //   to editable
            
            String name;
            if ((name = atts.getValue("role")) == null)
            {
                //use name param
                name = atts.getValue("field");
            }
            if (name == null)
            {
                System.out.println("Config file warning: role (or field) must be specified for editable tag.");
                System.out.println("  - Action: visibility control will be ignored.");
                
                return;
            }
            
            if (this.optionIndex >= 0)
            {
                //set the corresponding default value (at this index)
                this.visibilityControls.setElementAt(new VisibilityControl(name,
                        1), this.optionIndex);
            }
            else if (this.propertyIndex >= 0)
            {
                //set as this property's default
                this.currentProperty.addRule(new VisibilityControl(name, 1));
            }
            else
            {
                System.out.println("Config file warning: editable tag must have a parent property (or option) tag.");
                System.out.println("  - Action: visibility control will be ignored.");
                
                return;
            }
        }
        else if (elemName.equals("no-highlight"))
        {
            //make sure to prevent highlighting of the current property
            
            if (this.propertyIndex < 0)
            {
                System.out.println("Config file warning: no-highlight tag must have a parent property tag");
                System.out.println("  - Action: tag will be ignored.");
                
                return;
            }
            
            this.currentProperty.setHighlightable(false);
        }
        else if (elemName.equals("use-defaults"))
        {
            //set the output so that each property uses only their own values
                //essentially creating an output block corresponding to all of
                //the properties detected so far.
            
            if (this.inOutput < 0)
            {
                System.out.println("Config file warning: use-defaults tag must have a parent output element.");
                System.out.println("  - Action: tag will be ignored.");
                
                return;
            }
            
            // Self-mappings are added only for properties declared above this tag. An outputProp
            // with the same name, before or after, replaces the earlier entry.
            Enumeration props = this.propertyFields.keys();
            String propertyName;
            OutputTemplate outTemplate;
            ValueSource[] ownValue;
            
            while (props.hasMoreElements())
            {
                propertyName = (String)props.nextElement();
                ownValue = new ValueSource[1];
                ownValue[0] = new ValueSource(1, propertyName); //variable
                outTemplate = new OutputTemplate(ownValue);
                
                this.outputs.put(propertyName, outTemplate);
            }
        }
        else //not a recognized tag
        {
            System.out.println("Config file warning: unrecognized tag: " + elemName);
        }
    }
    
    @Override
    public void endElement(String uri, String localName, String qName)
    {
        //no specific namespace to recognize = ignore any namespaces given
        String elemName = localName;
        
        if (elemName.equals("group"))
        {
            //finish current group/tab
            
            //put empty filler objects (type 4) at end of group
            //to force components to top
            for (int i = this.lastPropertyIndex;i<15;i++)
            {
                // Fillers fill out the rows below the properties, for instance 3 properties leave
                // lastPropertyIndex at 2 and add 13 fillers. An empty group adds 16.
                this.groupPanel.add(new InputField("",null, 4,this,this.groupLevel),this.gridConstraints);
                this.gridConstraints.gridy+=1;
            }
            
            
            //add the group as a tab
            this.tabbedPane.add(this.groupTitle, new JScrollPane(this.groupPanel));
            
            //reset to parent group
            this.parentGroupLevel = this.groupLevel;
            // parentGroupLevel now holds this level, so each later group gets a level one higher:
            // the first is 0, the second 1, and so on.
            this.groupLevel = -1;
            
            //clear settings
            this.groupTitle = null;
            this.groupPanel = null;
            
            // Property numbering restarts for the next group.
            this.lastPropertyIndex = -1;
            this.propertyIndex = -1;
            this.propertyName = null;
            this.currentProperty = null;
        } //------------------ end group
        else if (elemName.equals("property"))
        {
             //put property in and set values
            
            // A property whose start tag was skipped (no group, no name, or a duplicate name) is
            // not used.
            if (this.currentProperty == null)
            {
                return;
            }
            
            //set option values

            this.currentProperty.setOptions(
                (String[])this.optionValues.toArray(new String[0]),
                (VisibilityControl[])this.visibilityControls.toArray(new VisibilityControl[0]));

            // The field is placed only after setOptions has filled it. One gridy counter is shared
            // by properties and fillers within the group.
            this.groupPanel.add(this.currentProperty, this.gridConstraints);
            
            //set gridConstraints for next component
            this.gridConstraints.gridy += 1;
            
            //clear
            this.lastPropertyIndex = this.propertyIndex;
            this.propertyIndex = -1;
            this.propertyName = null;
            this.currentProperty = null;
            
            // Option numbering restarts for each property.
            this.lastOptionIndex = -1;
            this.optionValues = null;
            this.visibilityControls = null;
        } //------------------ end property 
        else if (elemName.equals("option"))
        {
            //finish gathering option value, if possible
            
            if (this.optionIndex >= 0)
            {
                //add to current option values
                this.optionValues.addElement(this.optionText);
                // Only closed options advance the count, so option indexes stay dense and line up
                // with optionValues positions.
                this.lastOptionIndex = this.optionIndex;
                this.optionIndex = -1;
                this.optionText = null;
            }
        } //------------------- end option
        else if (elemName.equals("label"))
        {
            //finish label
            
            if (this.optionIndex < 0)
            {
                // Labels inside an option are discarded. A group-level label replaces the name
                // attribute as the tab title.
                if (this.propertyIndex >= 0)
                {
                    //set property label
                    this.currentProperty.setLabel(this.labelText);
                }
                else if (this.groupLevel >= 0)
                {
                    //set group title
                    this.groupTitle = this.labelText;
                }
            }
            
            this.inLabel = -1;
            this.labelText = null;
        } //---------------- end label
        else if (elemName.equals("validate"))
        {
            // An invalid expression throws PatternSyntaxException out of parse to the
            // constructor's generic catch, and parsing stops there.
            if (this.optionIndex < 0 && this.propertyIndex >= 0)
            {
                //get pattern and set it
                this.currentProperty.setValidPattern(Pattern.compile(validatePattern));
            }
            
            this.inValidate = -1;
            this.validatePattern = null;
        } //---------------- end validate
        else if (elemName.equals("validationErrorMessage"))
        {
            if (this.optionIndex < 0 && this.propertyIndex >= 0)
            {
                //set error message
                this.currentProperty.setValidationMessage(this.validationErrorText);
            }
            
            this.inValidationError = -1;
            this.validationErrorText = null;
        } //---------------- end validationErrorMessage
        else if (elemName.equals("desc"))
        {
            //add description
            
            if (this.propertyIndex >= 0)
            {
                // Unlike label and validate, a desc inside an option still sets the property's
                // description.
                this.currentProperty.setHelpText(this.descText);
            }
            
            this.inDesc = -1;
            this.descText = null;
        } //----------------- end desc
        else if (elemName.equals("output"))
        {
            //nothing to do
        } //--------------- end output
        else if (elemName.equals("outputProp"))
        {
            //add outputProp name and value to output table
            
            if (this.inOutput >= 0)
            {
                //set output hashtable
                this.inOutputProp = -1;
                // A later outputProp with the same name replaces this entry.
                this.outputs.put(this.outputPropName, new OutputTemplate(
                            (ValueSource[])this.outputElements.toArray(new ValueSource[0]))
                        );
            }
        } //---------------- end outputProp
        else if (elemName.equals("outputElem"))
        {
            //add an element to the output pool
            
            if (this.inOutputProp >= 0)
            {
                //add value to value element vector
                this.outputElements.addElement(new ValueSource(this.outputElemType, this.outputElemText));
            }
            
            // The text state is cleared even when the element had no outputProp parent and was not
            // stored.
            this.inOutputElem = -1;
            this.outputElemText = null;
        } //------------------ end outputElem;
        
    }

    @Override
    public void characters(char[] ch, int start, int length)
    {
        //add the following characters to appropriate element variables
        if (this.inOutputElem >= 0)
        {
            // SAX may deliver one text node in several chunks, so text is appended. Surrounding
            // whitespace is kept, and only the first active state in this order receives it.
            this.outputElemText = this.outputElemText.concat(String.copyValueOf(ch, start, length));
        }
        else if (this.inDesc >= 0)
        {
            this.descText = this.descText.concat(String.copyValueOf(ch, start, length));
        }
        else if (this.inLabel >= 0)
        {
            this.labelText = this.labelText.concat(String.copyValueOf(ch, start, length));
        }
        else if (this.inValidate >= 0)
        {
            this.validatePattern = this.validatePattern.concat(String.copyValueOf(ch, start, length));
        }
        else if (this.inValidationError >= 0)
        {
            this.validationErrorText = this.validationErrorText.concat(String.copyValueOf(ch, start, length));
        }
        else if (this.optionIndex >= 0)
        {
            this.optionText = this.optionText.concat(String.copyValueOf(ch, start, length));
        }
    }
    
    @Override
    public void setDocumentLocator(Locator locator){ }
    
    @Override
    public void startPrefixMapping(String prefix, String uri)
    { }
    @Override
    public void endPrefixMapping(String prefix)
    { }
    
    @Override
    public void ignorableWhitespace(char[] ch, int start, int length)
    { }
    
    @Override
    public void processingInstruction(String target, String data)
    { }
    
    @Override
    public void skippedEntity(String name)
    {
        // Skipped entities contribute no text to the value being gathered.
        System.out.println("Parser skipped config file entity: " + name.toString());
    }
    
    /********************************************************************
    *  ConfigPanel methods
    ********************************************************************/
        
    public final Properties buildOutput()
    {
        // Fields whose getValue returns null are left out of inputs, so templates see them as
        // absent.
        Enumeration props = this.propertyFields.keys();
        String inputProp;
        Hashtable inputs = new Hashtable();
        String value;
        
        //create input hashtable
        while (props.hasMoreElements())
        {
            inputProp = (String)props.nextElement();
            
            if ((value = ((InputField)this.propertyFields.get(inputProp)).getValue()) != null)
            {
                inputs.put(inputProp,value);
            }
        }
        
        //create output properties
        props = this.outputs.keys();
        String outputProp;
        Properties outputProps = new Properties();
        
        // Every entry of outputs becomes one property. Properties rejects a null value with
        // NullPointerException, so a template must not build null.
        while (props.hasMoreElements())
        {
            //get property
            outputProp = (String)props.nextElement();
            
            //set properties value
            outputProps.setProperty(outputProp, ((OutputTemplate)this.outputs.get(outputProp)).buildValue(inputs));
        }
        
        // Both tables are hash-based, so key order in the result is unspecified.
        return outputProps;
    }
    
    public final void loadProperties(Properties properties)
    {
        // Missing fields are highlighted before any values are set. A field counts as missing only
        // when its key is absent, even if the default would match.
        Enumeration props = this.propertyFields.keys();
        String prop;
        boolean highlight = false;
        InputField input;
        
        //first highlight properties that are missing from the properties file
        while (props.hasMoreElements())
        {
            prop = (String)props.nextElement();
            
            if (properties.getProperty(prop) == null)
            {
                //missing property from properties file since defaults not
                //   guaranteed to be different
                
                //get object
                input = (InputField)this.propertyFields.get(prop);
                
                //hightlight field, if possible
                highlight = input.highlight() || highlight;
            }
        }
        // One dialog covers all missing fields, and it appears only if at least one highlight call
        // returned true.
        if (highlight)
        {
            JOptionPane.showMessageDialog(this, "Some properties are highlighted because they " +
                    "were not specified by the properties file.\nMake sure to check the " +
                    "values of the highlighted fields.", "New properties",
                    JOptionPane.INFORMATION_MESSAGE);
        }
        
        // propertyNames also includes keys from the Properties defaults chain.
        props = properties.propertyNames();
        
        //second set all defined values
        while (props.hasMoreElements())
        {
            prop = (String)props.nextElement();
            
            //check for existence of property
            if ((input = (InputField)this.propertyFields.get(prop)) == null)
            {
                // Each unknown key raises its own error dialog and is otherwise ignored, and
                // loading continues.
                JOptionPane.showMessageDialog(this, "The property \'" + prop + "\' "
                        + "found in the properties file is not defined.", "Property Undefined",
                        JOptionPane.ERROR_MESSAGE);
                       
            }
            else
            {
                //get found property value
                input.setValue(properties.getProperty(prop));
            }
            
        }
    }
    
    public final InputField getPropertyEditor(String name)
    {
        // Returns null for a name not defined in the config file.
        return (InputField)this.propertyFields.get(name);
    }
    
    /**
     * Reports the value of a property (input field) defined in the 
     * configuration pannel.
     * 
     * @param name The name of the property to be returned.
     * @return The String value of the property, or null if the
     *   given property is not in this panel.
     * 
     * @see InputField#getValue()
     */
    public final String getPropertyValue(String name)
    {
        InputField property;
        
        if ((property = (InputField)this.propertyFields.get(name)) == null)
        {
            return null;
        }
        
        return property.getValue();
    }
    
    /**
     * Reports the names of the properties (input fields) in the configuration
     * panel.
     * 
     * @return The names of the properties represented in this config panel.
     */
    public final String[] getPropertyNames()
    {
        Enumeration keys = this.propertyFields.keys();
        Vector propertyNames = new Vector();
        
        while (keys.hasMoreElements())
        {
            propertyNames.addElement(keys.nextElement());
        }
        
        // Names are returned in hash order, not file order.
        return (String[])propertyNames.toArray(new String[0]);
    }
    
    /**
     * Sets the local field names and updates all the field
     * names held by the contained properties.
     * 
     * @see #refreshFieldNames()
     */
    public final void setFieldNames(String[] fieldNames)
    {
        // The array is kept by reference and passed to every field, and refreshFieldNames reuses
        // it.
        this.fieldNames = fieldNames;
        
        //update property entries
        for (InputField field : (Collection<InputField>) this.propertyFields.values())
        {
            field.applyRules(fieldNames);
        }
    }
    
    /**
     * Forces the the field names to be refreshed in all sub objects.
     * 
     * @see #setFieldNames(String[])
     */
    public final void refreshFieldNames()
    {
        
        // Names that were never set are sent as an empty array rather than null.
        if (this.fieldNames == null)
            this.setFieldNames(new String[0]);
        else
            this.setFieldNames(this.fieldNames);
    }
    
    /**
     * Reports the panel at a given tab index.
     * 
     * @param index The index of the tab to be reported
     * @throws IndexOutOfBoundsException If the index given is too large or negative
     */
    public final Component getTabComponent(int index)
    {
        // Tab components are the JScrollPane wrappers created when each group closes, not the
        // group panels themselves.
        return this.tabbedPane.getComponentAt(index);
    }
    
    
    /**
     * Reports the tabbedPane contained by this ConfigurationPanel.
     * 
     * @return The tabbed pane of this ConfigurationPanel.
     */
    public final JTabbedPane getTabbedPane()
    {
        return this.tabbedPane;
    }
	
}
