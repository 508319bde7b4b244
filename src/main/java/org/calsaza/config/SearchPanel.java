/*
 * Builds a Swing search screen: the user picks a record category and a property, types a pattern,
 * and gets a sorted list of matching records from the resource or service manager. A card of
 * buttons for the chosen category then opens info or related-record tabs for the selected result,
 * or shows an inner EditPanel that collects input for a new record and submits it. search fills
 * two parallel vectors, displayItems for what the list shows and keys for what the buttons pass
 * on, so the same index must address both. The updating flag is set by showInputPanel and cleared
 * by refreshCards; while it is set, changing the category or searching leaves the input card in
 * place. runSearch drives the same path from code by setting the widgets, searching and pressing
 * an info button.
 */
package org.calsaza.config;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.calsaza.corba.AccountBuilder;
import org.calsaza.corba.MemberBuilder;
import org.calsaza.corba.PersonName;
import org.calsaza.corba.ProjectBuilder;
import org.calsaza.corba.RoleBuilder;
import org.calsaza.corba.UtilityBuilder;
import org.calsaza.idl.Charge;
import org.calsaza.idl.Item;
import org.calsaza.idl.Listing;
import org.calsaza.idl.Account;
import org.calsaza.idl.DetailedRecord;
import org.calsaza.idl.Project;
import org.calsaza.idl.Resource.ResourceManager;
import org.calsaza.idl.Service.ServiceManager;

/**
 * JPanel for searching the Coral database.
 *
 * @see ResourceClient
 */

public final class SearchPanel extends JPanel
{
    /**
     * Reference to ResourceClient this SearchPanel is a part of.
     */
    private ResourceClient app;
    /**
     * Reference to ResourceManager.
     */
    private ResourceManager resources;
    /**
     * Reference to ServiceManager.
     */
    private ServiceManager services;

    /**
     * Name of the form file used to build the add panels.
     */
    private String addPanelsFile;
    
    /**
     * JPanel for search bar of this SearchPanel.
     */
    private JPanel searchBar;

    /**
     * Drop down search field (category) box.
     */
    private JComboBox fieldSelector;
    /**
     * Drop down search subfield (property) box.
     */
    private JComboBox[] valueSelectors;

    //  Layout for value cards.
    /**
     * CardLayout for value (subfield) selectors.
     */
    private CardLayout valueLayout;
    /**
     * JPanel for value cards.
     */
    private JPanel valueCards;
    /**
     * search text field.
     */
    private JTextField searchText;
    /**
     * search "go" button.
     */
    private JButton searchButton;
    /**
     * selector for active only or all records.
     */
    private JCheckBox activeOnly;
    /**
     * JList of current search result items.
     */
    private JList resultList;

    //  Layout for action cards.
    /**
     * CardLayout for action cards.
     */
    private CardLayout actionLayout;
    /**
     * JPanel for action cards.
     */
    private JPanel actionCards;

    /*
     *  Buttons for action panels.
     */

    private JButton addMemberButton;
    /**
     * Each add button goes through searchAction, which builds an EditPanel from a tab of the
     * add-panels form: tab 0 for members up to tab 4 for services.
     */
    private JButton addProjectButton;
    private JButton addAccountButton;
    private JButton addRoleButton;
    private JButton addServiceButton;

    /**
     * View buttons are identified in searchAction by reference, not by label, so buttons that
     * share a label such as "View roles" still map to different report kinds.
     */
    private JButton viewMemberInfoButton;
    private JButton viewMemberProjectsButton;
    private JButton viewMemberRolesButton;
    private JButton viewMemberServicesButton;

    private JButton viewProjectInfoButton;
    private JButton viewProjectMembersButton;
    private JButton viewProjectAccountsButton;
    private JButton viewProjectRolesButton;
    private JButton viewProjectServicesButton;

    private JButton viewAccountInfoButton;
    private JButton viewAccountProjectsButton;
    private JButton viewAccountRolesButton;
    private JButton viewAccountServicesButton;

    private JButton viewRoleInfoButton;
    private JButton viewServiceInfoButton;

    private JButton viewRoleMembersButton;
    private JButton viewServiceMembersButton;

    /**
     * All five Exit buttons share one listener that calls app.close, whichever category card is
     * showing.
     */
    private JButton memberExitButton;
    private JButton projectExitButton;
    private JButton accountExitButton;
    private JButton roleExitButton;
    private JButton serviceExitButton;

    /**
     * Global action listener. Defines actions for all of the buttons in
     * the various action panels.
     */
    private ActionListener searchAction;

    /**
     * Box to hold add member, project, account, role, and service panels.
     */
    private Box inputBox;

    /**
     * Set while an input panel is shown, so that the action cards do not
     * replace it.
     */
    private boolean updating;

    /**
     * Vector of displayItems. displayItems are displayed in search list box.
     */
    private Vector displayItems = new Vector();
    /**
     * Vector of unique primary keys of records.
     */
    private Vector keys;

    /**
     * Name of currently selected value.
     */
    private String selectedValue;
    /**
     * Inner class to handle member, project, account, role, and service
     * input.
     */
    protected final class EditPanel 
	extends JPanel 
	implements ActionListener, ListSelectionListener
    {
	/**
	 * Name of field whose property editor needs to be synchronized to
	 * the currently selected search item.
	 */
	private String fieldName;
	
	/**
	 * The form's properties are read by required when OK is pressed, and its editor named by
	 * fieldName is updated by valueChanged; only one tab of it is ever placed in this panel.
	 */
	private ConfigPanel form;
	private JButton okButton;
	private JButton cancelButton;
	private JPanel buttonPanel;

	/**
	 * Constructs a new input panel to be used to add new members,
	 * projects, accounts, roles, or services.
	 *
	 * @param formFileName name of the form file.
	 * @param index index of tab on JTabbedPane to use.
	 * @param fieldName name of field synchronized to the selected item.
	 */
	public EditPanel(String formFileName, int index, String fieldName) 
	{
	    super(new BorderLayout());
	    this.fieldName = fieldName;
	    // debug is a static flag on ConfigPanel; it is switched on only while this form is built
	    // and switched off again right after.
	    ConfigPanel.debug = true;

	    form = new ConfigPanel(formFileName, null);

	    ConfigPanel.debug = false;

	    okButton = new JButton("OK");
	    cancelButton = new JButton("Cancel");
	    buttonPanel = new JPanel(new FlowLayout());
	    buttonPanel.add(okButton);
	    buttonPanel.add(cancelButton);
	    // Only the component for tab index is added, so the other tabs of the form file never
	    // appear in this panel.
	    add(form.getTabComponent(index), BorderLayout.CENTER);
	    add(buttonPanel, BorderLayout.SOUTH);
	    // OK runs this panel's actionPerformed with the command from setCommand; Cancel saves
	    // nothing and only puts the category card back through refreshCards.
	    okButton.addActionListener(this);
	    cancelButton.addActionListener(new ActionListener () 
	    {
		public final void actionPerformed(ActionEvent e)
		{
                    refreshCards();
		}});
	}
	
	/**
	 * Sets the action command of this EditPanel.
	 *
	 * @param command the action command.
	 */
	public final void setCommand(String command) 
	{
	    // Must be called before OK is pressed, because actionPerformed picks its branch from this
	    // string; a command that no branch matches falls straight through to refreshCards and the
	    // success message.
	    okButton.setActionCommand(command);
	}
	
	/**
	 * Performs action of this EditPanel.
	 *
	 * @param e ActionEvent that initiated action of this EditPanel.
	 */
	public final void actionPerformed(ActionEvent e) 
	{
	    // The command comes from setCommand. A missing required value is named in a message and
	    // returns with the panel still shown. An exception is reported and also leaves the panel
	    // shown.
	    if (e.getActionCommand().equals("addMember")) 
	    {
		// Collect user input.
		MemberBuilder memberBuilder;

		String member = null;
		String project = null;

		try 
		{
		    memberBuilder = new MemberBuilder();
		    // Every new record of each kind starts with "active" set to the string form of TRUE
		    // before any user value is read.
		    memberBuilder.set("active", Boolean.TRUE.toString());
		    // Get member name.
		    if ((member = 
			 required("newMemberName", "member name")) != null)
		    {
			memberBuilder.set("name", member);
		    }
		    else 
		    {
			return;
		    }
		    // Get project name.
		    if ((project
			 = required("memberProjectName", "project")) != null) 
		    {
			memberBuilder.set("project", project);
		    }
		    else 
		    {
			return;
		    }
		    // Add member to Coral DB.
		    app.getResourceManager().addMember((DetailedRecord) memberBuilder.build(), app.getBaseName());
		    // Show the new member's info tab.
		    RecordTab er = 
			new RecordTab(app, SearchPanel.this, 
					  1, member, app.getMemberFile(), null);
		    // Report kind 1 with the member file is the same tab the "View member information"
		    // button opens, so the new member is shown as if it had been searched for.
		    app.addTab("Member info for " + member, er);
		} 
		catch (Exception ex) 
		{
		    // Returning here skips refreshCards below, so the input card stays up and updating
		    // stays set.
		    RecordTab.report(ex);
		    return;
		}
	    }
	    else if (e.getActionCommand().equals("addProject")) 
	    {
		ProjectBuilder projectBuilder;

		String projectName = null;
		String projectType = null;
		String accountName = null;

		try 
		{
		    projectBuilder = new ProjectBuilder();
		    projectBuilder.set("active", Boolean.TRUE.toString());
		    // Get project name, type, and account.
		    if ((projectName = required("newProjectName", "project name")) == null
			    || (projectType = required("projectType", "project type")) == null
			    || (accountName = required("projectAccountName", "account")) == null) 
		    {
			// The checks short-circuit, so one press names only the first missing value: with name
			// and type both empty, only "project name" is reported and the account is not checked.
			return;
		    }
		    
		    // Values are written to the builder only after all three have passed, so a rejected
		    // press leaves this builder unused.
		    projectBuilder.set("name", projectName);
		    projectBuilder.set("type", projectType);
		    projectBuilder.set("account", accountName);
		    // Add project to Coral DB.
		    app.getResourceManager().addProject((Project) projectBuilder.build(), app.getBaseName());
		    // Show the new project's info tab.
		    RecordTab er = 
			new RecordTab(app, SearchPanel.this, 
					  2, projectName, app.getProjectFile(), null);
		    // Report kind 2 with the project file matches the "View project information" tab.
		    app.addTab("Project info for " + projectName, er);
		} 
		catch (Exception ex) 
		{
		    RecordTab.report(ex);
		    return;
		}		
		
	    }
	    else if (e.getActionCommand().equals("addAccount")) 
	    {
	        AccountBuilder accountBuilder;

		String accountName;

		try 
		{
		    accountBuilder = new AccountBuilder();
		    accountBuilder.set("active", Boolean.TRUE.toString());
		    // get account name.
		    accountName = required("newAccountName", "account name");
		    // required has already shown its message, so this return only keeps the form open for
		    // another try.
		    if (accountName == null) 
		    {
			return;
		    }
		    
		    accountBuilder.set("name", accountName);
		    // add account to Coral DB.
		    app.getResourceManager().addAccount((Account) accountBuilder.build(), app.getBaseName());
		    // add new account info tab
		    RecordTab er = 
			new RecordTab(app, SearchPanel.this, 
					  3, accountName, app.getAccountFile(), null);
		    // Report kind 3 with the account file matches the "View account information" tab.
		    app.addTab("Account info for " + accountName, er);
		} 
		catch (Exception ex) 
		{
		    RecordTab.report(ex);
		    return;
		}
		
	    }
	    else if (e.getActionCommand().equals("addRole")) 
	    {
	        RoleBuilder roleBuilder;

	        String roleName;
	        String roleType;

		try 
		{
		    roleBuilder = new RoleBuilder();
		    roleBuilder.set("active", Boolean.TRUE.toString());
		    // Get role name and type.
		    if ((roleName = required("newRoleName", "role name")) == null
			    || (roleType = required("newRoleType", "role type")) == null) 
		    {
			return;
		    }
		    
		    // Unlike the other add branches, a new role opens no info tab; a success goes straight
		    // on to refreshCards and the message.
		    roleBuilder.set("name", roleName);
		    roleBuilder.set("type", roleType);
		    // Add role to Coral DB.
		    app.getResourceManager().addRole((Charge) roleBuilder.build(), app.getBaseName());
		} 
		catch (Exception ex) 
		{
		    RecordTab.report(ex);
		    return;
		}
		
	    }
	    else if (e.getActionCommand().equals("addService")) 
	    {
		UtilityBuilder serviceBuilder;

		String serviceName;

		try 
		{
		    serviceBuilder = new UtilityBuilder();
		    serviceBuilder.set("active", Boolean.TRUE.toString());
		    // get service name.
		    serviceName = required("newServiceName", "service name");
		    if (serviceName == null) 
		    {
			return;
		    }
		    
		    // Services are added through the service manager rather than the resource manager used
		    // by the other four kinds.
		    serviceBuilder.set("name", serviceName);
		    // add service to Coral DB.
		    app.getServiceManager().addUtility((Item) serviceBuilder.build(), app.getBaseName());
		    // add new service info tab
		    RecordTab er = 
			new RecordTab(app, SearchPanel.this, 
					  5, serviceName, app.getServiceFile(), null);
		    // Report kind 5 with the service file matches the "View service information" tab.
		    app.addTab("Service info for " + serviceName, er);
		} 
		catch (Exception ex) 
		{
		    RecordTab.report(ex);
		    return;
		}
		
	    }
	    // Reached only when no branch returned, which clears updating and brings back the category
	    // card before the success message.
	    refreshCards();

	    // The dialog is queued with invokeLater so it opens after this event has finished and the
	    // card change has been laid out.
	    SwingUtilities.invokeLater(new Runnable() 
	    {
		public final void run() 
		{
		    JOptionPane.showMessageDialog(SearchPanel.this, "Changes were successful.", 
                                                  "Success", JOptionPane.INFORMATION_MESSAGE);
		}
	    });
	}
	
	/**
	 * Returns the value of a form property that must not be empty.
	 * An empty or unset value is named in a message and gives null.
	 *
	 * @param property name of the form property.
	 * @param label what the property holds, for the message.
	 * @return the value, or null if it is empty.
	 */
	private String required(String property, String label)
	{
	    String value = form.getPropertyValue(property);
	    // Null and zero-length are both rejected; a value of only spaces passes, because nothing
	    // trims it.
	    if (value == null || value.length() == 0)
	    {
		// The message goes up before null is returned, so callers only need to stop and do not
		// show a message of their own.
		JOptionPane.showMessageDialog(this, "Please enter the " + label + ".",
					      "Missing value", JOptionPane.ERROR_MESSAGE);
		return null;
	    }
	    return value;
	}
	
	/**
	 * Updates field property editor, if any, to display currently
	 * selected search item.
	 *
	 * @param e ListSelectionEvent that initiated call.
	 */
	public final void valueChanged(ListSelectionEvent e) 
	{
	    // Panels built with a null fieldName (account, role and service) never follow the result
	    // list.
	    if (fieldName == null) 
	    {
		return;
	    }
	    InputField field;
	    // A form without an editor of that name also leaves the selection ignored.
	    if ((field = form.getPropertyEditor(fieldName)) == null) 
	    {
		return;
	    }
	    // String.valueOf turns a missing selection into the text "null", which is why the guard
	    // below checks the selection again before writing.
	    String value = 
		String.valueOf(((JList)e.getSource()).getSelectedValue());
	    // Only fields of type 1 take the value; other editors, and any field while nothing is
	    // selected, are left unchanged.
	    if (field.getFieldType() == 1 && ((JList)e.getSource()).getSelectedValue() != null) 
	    {
		// The value written is the display text of the selected row, not its key; for a member row
		// that is "name (last, first)", while for project and account rows the two are the same.
		field.setValue(value);
	    }
	}
    }
    
    /**
     * Constructs a new SearchPanel that is a part of the ResourceClient
     * application.
     *
     * @param app ResourceClient application this SearchPanel takes 
     *            place in.
     * @param addendaFields names of the fields to search on.
     * @param addendaSubfields values of each field to search by.
     */
    public SearchPanel(ResourceClient app, 
		       String[] addendaFields, String[][] addendaSubfields) 
    {
	super(new BorderLayout());
	this.app = app;
	// The managers and form file name are read once here; search uses these copies, while
	// EditPanel asks app for the resource manager each time it adds.
	resources = this.app.getResourceManager();
	services = this.app.getServiceManager();
	addPanelsFile = this.app.getAddPanelsFile();
	// Initialize search bar.
	searchBar = new JPanel(new GridLayout(4, 2));
	// Initialize field selection components.
	fieldSelector = new JComboBox(addendaFields);
	// addendaSubfields is matched to addendaFields by position: row i fills the value combo shown
	// on the card named by field i.
	valueSelectors = new JComboBox[addendaSubfields.length];
	valueLayout = new CardLayout();
	valueCards = new JPanel(valueLayout);

	// One listener serves every value combo, so selectedValue always holds whatever the most
	// recently changed combo selected, whichever card is visible.
	ActionListener valueListener = new ActionListener () 
	{
	    public final void actionPerformed(ActionEvent e) 
	    {
		selectedValue = (String) 
		    ((JComboBox)e.getSource()).getSelectedItem();
	    }
	};

	for (int i = 0; i < addendaSubfields.length; i++) 
	{
	    valueSelectors[i] = new JComboBox(addendaSubfields[i]);
	    valueSelectors[i].addActionListener(valueListener);
	    valueCards.add(valueSelectors[i], addendaFields[i]);
	}
	// Assumes at least one subfield row; if that first row is empty, selectedValue starts null and
	// search asks the user to choose a field.
	selectedValue = (String) valueSelectors[0].getSelectedItem();
	
	fieldSelector.addActionListener(new ActionListener() 
	{
	    public final void actionPerformed(ActionEvent e) 
	    {
		// Changing the category clears the pattern and the shown results so rows of one kind are
		// not acted on as another.
		searchText.setText("");
		resultList.setListData(new Vector());
		valueLayout.show(valueCards, 
				 (String) fieldSelector.getSelectedItem());
		valueSelectors[fieldSelector.getSelectedIndex()].
		    setSelectedIndex(0);
		// selectedValue is read back directly after the reset instead of being left to the value
		// listener.
		selectedValue = (String) valueSelectors
		    [fieldSelector.getSelectedIndex()].getSelectedItem();
		
		String fieldName = (String) fieldSelector.getSelectedItem();
		// If an input panel is displayed, return.
		if (updating) 
		{
		    return;
		}
		// Category names are matched ignoring case; any other name shows the blank card with no
		// buttons.
		if (fieldName.equalsIgnoreCase("members")) 
		{
		    actionLayout.show(actionCards, "member");
		}
		else if (fieldName.equalsIgnoreCase("projects")) 
		{
		    actionLayout.show(actionCards, "project");
		}
		else if (fieldName.equalsIgnoreCase("accounts")) 
		{
		    actionLayout.show(actionCards, "account");
		}
		else if (fieldName.equalsIgnoreCase("roles")) 
		{
		    actionLayout.show(actionCards, "role");
		}
		else if (fieldName.equalsIgnoreCase("services")) 
	        {
		    actionLayout.show(actionCards, "service");
		}
		else
		{
		    actionLayout.show(actionCards, "blank");
		}
	    }
	});

	searchText = new JTextField(20);
	searchText.addKeyListener(new KeyAdapter() 
	{
	    public final void keyPressed(KeyEvent e)
	    {
		// Enter in the text field runs the same search as the Search button.
		if (e.getKeyCode() == KeyEvent.VK_ENTER) 
		{
		    search();
		}
	    }
	});

	searchButton = new JButton("Search");
	activeOnly = new JCheckBox("Active only");
	// "Active only" starts checked, so inactive records are hidden until the user clears it;
	// runSearch clears it itself.
	activeOnly.setSelected(true);
	searchButton.addActionListener(new ActionListener() 
	{
	    public final void actionPerformed(ActionEvent e) 
	    {
		search();
            }
	});
	// The 4 by 2 grid fills row by row: label and category, label and value cards, empty label and
	// pattern text, checkbox and Search button.
	searchBar.add(new JLabel("Search for "));
	searchBar.add(fieldSelector);
	searchBar.add(new JLabel(" by "));
	searchBar.add(valueCards);
	searchBar.add(new JLabel(""));
	searchBar.add(searchText);
	searchBar.add(activeOnly);
	searchBar.add(searchButton);

	// Starts empty; search replaces its contents with displayItems each time it runs.
	resultList = new JList();

	// Create action panel buttons.
	addMemberButton = 
	    new JButton("Add new member");
	addProjectButton = 
	    new JButton("Add new project");
	addAccountButton = 
	    new JButton("Add new account");
	addRoleButton =
	    new JButton("Add new role");
	addServiceButton =
	    new JButton("Add new service");
	viewMemberInfoButton = 
	    new JButton("View member information");
	viewMemberProjectsButton = 
	    new JButton("View projects");
	viewMemberRolesButton =
	    new JButton("View roles");
	viewMemberServicesButton =
	    new JButton("View subscriptions");
	viewProjectInfoButton = 
	    new JButton("View project information");
	viewProjectMembersButton = 
	    new JButton("View members");
	viewProjectAccountsButton = 
	    new JButton("View accounts");
	viewProjectRolesButton =
	    new JButton("View roles");
	viewProjectServicesButton =
	    new JButton("View subscriptions");
	viewAccountInfoButton = 
	    new JButton("View account information");
	viewAccountProjectsButton = 
	    new JButton("View projects");
	viewAccountRolesButton =
	    new JButton("View roles");
	viewAccountServicesButton =
	    new JButton("View subscriptions");
	viewRoleInfoButton =
	    new JButton("View role information");
	viewServiceInfoButton =
	    new JButton("View service information");
	viewRoleMembersButton =
	    new JButton("View members");
        viewServiceMembersButton =
	    new JButton("View subscriptions");
	memberExitButton = 
	    new JButton("Exit");
	projectExitButton = 
	    new JButton("Exit");
	accountExitButton = 
	    new JButton("Exit");
	roleExitButton =
	    new JButton("Exit");
	serviceExitButton =
	    new JButton("Exit");

	// One listener is shared by every Exit button.
	ActionListener exitListener = new ActionListener() 
	{
	    public final void actionPerformed(ActionEvent e) 
	    {
		app.close();
	    }
	};
	memberExitButton.addActionListener(exitListener);
	projectExitButton.addActionListener(exitListener);
	accountExitButton.addActionListener(exitListener);
        roleExitButton.addActionListener(exitListener);
	serviceExitButton.addActionListener(exitListener);

	// Report kinds passed to RecordTab: 1-5 record info, 6-17 related records.
	searchAction = new ActionListener() 
	{
	    public final void actionPerformed(ActionEvent e) 
	    {
		
		// The target is the key of the selected row, not its display text; it stays null when
		// nothing is selected, and every view branch then returns without opening a tab.
		String target = null;
		if (getSelectedResultIndex() >= 0) 
		{
		    // For a member row this is the plain name without the "(last, first)" suffix shown in
		    // the list; for a role it is "type:name".
		    target = getKey(getSelectedResultIndex());
		}
		JButton source = (JButton)e.getSource();
		if (source == viewMemberInfoButton) 
		{
		    if (target == null) 
		    {
			return;
		    }
		    RecordTab er = 
			new RecordTab(app, SearchPanel.this, 
					  1, target, app.getMemberFile(), null);
		    app.addTab("Member info for " + target, er);
		    return;
		}
		else if (source == viewProjectInfoButton) 
		{
		    if (target == null) 
		    {
			return;
		    }
		    RecordTab er = 
			new RecordTab(app, SearchPanel.this, 
					  2, target, app.getProjectFile(), null);
		    app.addTab("Project info for " + target, er);	
		    return;
		}
		else if (source == viewAccountInfoButton) 
		{
		    if (target == null) 
		    {
			return;
		    }
		    RecordTab er = 
			new RecordTab(app, SearchPanel.this, 
					  3, target, app.getAccountFile(), null);
		    app.addTab("Account info for " + target, er);
		    return;
		}
		else if (source == viewRoleInfoButton) 
		{
		    if (target == null) 
		    {
			return;
		    }
		    RecordTab er = 
			new RecordTab(app, SearchPanel.this, 
					  4, target, app.getRoleFile(), null);
		    app.addTab("Role info for " + target, er);
		}
		else if (source == viewServiceInfoButton) 
		{
		    if (target == null) 
		    {
			return;
		    }
		    RecordTab er = 
			new RecordTab(app, SearchPanel.this, 
					  5, target, app.getServiceFile(), null);
		    app.addTab("Service info for " + target, er);
		}
		else if (source == viewMemberProjectsButton) 
		{
		    if (target == null) 
		    {
			return;
		    }
		    // Related-record kinds 6 to 17 pass a null form file, while the info kinds 1 to 5 each
		    // pass the file for their category.
		    RecordTab er =
			new RecordTab(app, SearchPanel.this, 
					  6, target, null, null);
		    app.addTab("Projects for member " + target, er);
		    return;
		}
		else if (source == viewMemberRolesButton) 
		{
		    if (target == null) 
		    {
			return;
		    }
		    RecordTab er =
			new RecordTab(app, SearchPanel.this, 
					  7, target, null, null);
		    app.addTab("Roles for member " + target, er);
		    return;
		}
		else if (source == viewMemberServicesButton) 
		{
		    if (target == null) 
		    {
			return;
		    }
		    RecordTab er =
			new RecordTab(app, SearchPanel.this, 
					  8, target, null, null);
		    app.addTab("Services for member " + target, er);
		    return;
		}
		else if (source == viewProjectMembersButton) 
		{
		    if (target == null) 
		    {
			return;
		    }
		    RecordTab er =
			new RecordTab(app, SearchPanel.this, 
					  9, target, null, null);
		    app.addTab("Members for project " + target, er);
		    return;
		}
		else if (source == viewProjectAccountsButton) 
		{
		    if (target == null) 
		    {
			return;
		    }
		    RecordTab er =
			new RecordTab(app, SearchPanel.this, 
					  10, target, null, null);
		    app.addTab("Accounts for project " + target, er);
		    return;
		}
		else if (source == viewProjectRolesButton) 
		{
		    if (target == null) 
		    {
			return;
		    }
		    RecordTab er =
			new RecordTab(app, SearchPanel.this, 
					  11, target, null, null);
		    app.addTab("Roles for project " + target, er);
		    return;
		}
		else if (source == viewProjectServicesButton) 
		{
		    if (target == null) 
		    {
			return;
		    }
		    RecordTab er =
			new RecordTab(app, SearchPanel.this, 
					  12, target, null, null);
		    app.addTab("Services for project " + target, er);
		    return;
		}
		else if (source == viewAccountProjectsButton) 
		{
		    if (target == null) 
		    {
			return;
		    }
		    RecordTab er =
			new RecordTab(app, SearchPanel.this, 
					  13, target, null, null);
		    app.addTab("Projects for account " + target, er);
		    return;
		}
		else if (source == viewAccountRolesButton) 
		{
		    if (target == null) 
		    {
			return;
		    }
		    RecordTab er =
			new RecordTab(app, SearchPanel.this, 
					  14, target, null, null);
		    app.addTab("Roles for account " + target, er);
		    return;
		}
		else if (source == viewAccountServicesButton) 
		{
		    if (target == null) 
		    {
			return;
		    }
		    RecordTab er =
			new RecordTab(app, SearchPanel.this, 
					  15, target, null, null);
		    app.addTab("Services for account " + target, er);
		    return;
		}
		else if (source == viewRoleMembersButton) 
		{
		    if (target == null) 
		    {
			return;
		    }
		    RecordTab er =
			new RecordTab(app, SearchPanel.this, 
					  16, target, null, null);
		    app.addTab("Members for role " + target, er);
		    return;
		}
		else if (source == viewServiceMembersButton) 
		{
		    if (target == null) 
		    {
			return;
		    }
		    RecordTab er =
			new RecordTab(app, SearchPanel.this, 
					  17, target, null, null);
		    app.addTab("Members for service " + target, er);
		    return;
		}
		else if (source == addMemberButton) 
		{
		    // Because updating keeps the input card up, the user can switch the search to projects
		    // and click a project to fill the new member's project field through valueChanged.
		    EditPanel ep = createEditPanel(0, "memberProjectName");
		    ep.setCommand("addMember");
		    showInputPanel(ep);
		}
		else if (source == addProjectButton) 
		{
		    // In the same way, a selected account row fills the new project's account field.
		    EditPanel ep = createEditPanel(1, "projectAccountName");
		    ep.setCommand("addProject");
		    showInputPanel(ep);
		}
		else if (source == addAccountButton) 
		{
		    // With a null field name this panel ignores result selection, so accounts, roles and
		    // services are typed in full.
		    EditPanel ep = createEditPanel(2, null);
		    ep.setCommand("addAccount");
		    showInputPanel(ep);
		}
		else if (source == addRoleButton) 
		{
		    EditPanel ep = createEditPanel(3, null);
		    ep.setCommand("addRole");
		    showInputPanel(ep);
		}
		else if (source == addServiceButton) 
		{
		    EditPanel ep = createEditPanel(4, null);
		    ep.setCommand("addService");
		    showInputPanel(ep);
		}		
	    }
	};

	// Add listener to action panel buttons.
	addMemberButton.addActionListener(searchAction);
	addProjectButton.addActionListener(searchAction);
	addAccountButton.addActionListener(searchAction);
	addRoleButton.addActionListener(searchAction);
	addServiceButton.addActionListener(searchAction);
	viewMemberInfoButton.addActionListener(searchAction);
	viewMemberProjectsButton.addActionListener(searchAction);
	viewMemberRolesButton.addActionListener(searchAction);
	viewMemberServicesButton.addActionListener(searchAction);
	viewProjectInfoButton.addActionListener(searchAction);
	viewRoleInfoButton.addActionListener(searchAction);
	viewServiceInfoButton.addActionListener(searchAction);
	viewProjectMembersButton.addActionListener(searchAction);
	viewProjectAccountsButton.addActionListener(searchAction);
	viewProjectRolesButton.addActionListener(searchAction);
	viewProjectServicesButton.addActionListener(searchAction);
	viewAccountInfoButton.addActionListener(searchAction);
	viewAccountProjectsButton.addActionListener(searchAction);
	viewAccountRolesButton.addActionListener(searchAction);
	viewAccountServicesButton.addActionListener(searchAction);
        viewRoleMembersButton.addActionListener(searchAction);
	// Exit buttons are not in this list; they use exitListener and never reach searchAction.
	viewServiceMembersButton.addActionListener(searchAction);

	// Initialize action panel components.
	actionLayout = new CardLayout();
	// Card names added below must match the strings passed to every show call in this class, or
	// the call switches nothing.
	actionCards = new JPanel(actionLayout);

	// GridLayout(0, 1) makes a single column with one row per button added.
	JPanel memberPanel = new JPanel(new GridLayout(0, 1));
	memberPanel.add(addMemberButton);
	memberPanel.add(viewMemberInfoButton);
	memberPanel.add(viewMemberServicesButton);
	memberPanel.add(viewMemberProjectsButton);
	memberPanel.add(viewMemberRolesButton);
	memberPanel.add(memberExitButton);

	JPanel projectPanel = new JPanel(new GridLayout(0, 1));
	projectPanel.add(addProjectButton);
	projectPanel.add(viewProjectInfoButton);
	projectPanel.add(viewProjectServicesButton);
	projectPanel.add(viewProjectMembersButton);
	projectPanel.add(viewProjectAccountsButton);
	projectPanel.add(viewProjectRolesButton);
	projectPanel.add(projectExitButton);

	JPanel accountPanel = new JPanel(new GridLayout(0, 1));
	accountPanel.add(addAccountButton);
	accountPanel.add(viewAccountInfoButton);
        accountPanel.add(viewAccountServicesButton);
	accountPanel.add(viewAccountProjectsButton);
	accountPanel.add(viewAccountRolesButton);
	accountPanel.add(accountExitButton);

	JPanel rolePanel = new JPanel(new GridLayout(0, 1));
	rolePanel.add(addRoleButton);
	rolePanel.add(viewRoleInfoButton);
	rolePanel.add(viewRoleMembersButton);
	rolePanel.add(roleExitButton);

	JPanel servicePanel = new JPanel(new GridLayout(0, 1));
	servicePanel.add(addServiceButton);
	servicePanel.add(viewServiceInfoButton);
	servicePanel.add(viewServiceMembersButton);
	servicePanel.add(serviceExitButton);

	// Holds the one EditPanel currently shown, placed there by showInputPanel.
	inputBox = Box.createHorizontalBox();
	
	actionCards.add(memberPanel, "member");
	actionCards.add(projectPanel, "project");
	actionCards.add(accountPanel, "account");
	actionCards.add(rolePanel, "role");
	actionCards.add(servicePanel, "service");
	actionCards.add(inputBox, "input");
	// The blank card is shown for any category name that none of the branches recognise.
	actionCards.add(new JPanel(), "blank");
	// Add added components.
	add(searchBar, BorderLayout.NORTH);
	// Results scroll in the center; the action cards sit below them.
	add(new JScrollPane(resultList), BorderLayout.CENTER);
	add(actionCards, BorderLayout.SOUTH);
    }
    /**
     * Returns key of selected record.
     *
     * @param index index of selected item.
     * @return unique string key of record associated with selected item.
     */
    public final String getKey(int index) 
    {
	// Callers pass the index of the current list selection, which exists only after search has
	// filled keys with the same order as displayItems.
	return (String)keys.elementAt(index);
    }
    /**
     * Returns index of selected item.
     *
     * @return mouse selected item.
     */
    public final int getSelectedResultIndex() 
    {
	// Gives -1 when nothing is selected, which searchAction treats as no target.
	return resultList.getSelectedIndex();
    }
    /**
     * Create edit panel
     *
     * @param index tab of config file 
     * @param fieldName edit field name
     */
    public final EditPanel createEditPanel(int index, String fieldName) 
    {
        // Each call reads the form file again and builds a new panel, so nothing typed into an
        // earlier add panel is kept.
        return new EditPanel(addPanelsFile, index, fieldName);
    }
    /**
     * Displays requested input panel.
     *
     * @param inputPanel JPanel to display.
     */
    public final void showInputPanel(JPanel inputPanel)
    {
	// inputBox holds at most one input panel; a new one replaces the old, which no longer
	// follows the result list.
	if (inputBox.getComponents().length > 0) 
	{
	    resultList.removeListSelectionListener((ListSelectionListener)inputBox.getComponent(0));
	    inputBox.remove(0);
	}
	// The cast requires an EditPanel or other ListSelectionListener; a plain JPanel passed here
	// throws ClassCastException.
	resultList.addListSelectionListener((ListSelectionListener)inputPanel);
	inputBox.add(inputPanel);

	// The card is shown before updating is set; from then on category changes and searches leave
	// this card in place until refreshCards runs.
	actionLayout.show(actionCards, "input");
	updating = true;
    }
    /**
     * Updates action panels.
     */ 
    public final void refreshCards() 
    {
        // Uses the same name-to-card mapping as the category listener, so the card matches
        // whatever category is selected at the time.
        String fieldName = (String) fieldSelector.getSelectedItem();
	if (fieldName.equalsIgnoreCase("members")) 
	{
	    actionLayout.show(actionCards, "member");
	}
	else if (fieldName.equalsIgnoreCase("projects")) 
	{
	    actionLayout.show(actionCards, "project");
	}
	else if (fieldName.equalsIgnoreCase("accounts")) 
	{
	    actionLayout.show(actionCards, "account");
	}
	else if (fieldName.equalsIgnoreCase("roles")) 
	{
	    actionLayout.show(actionCards, "role");
	}
	else if (fieldName.equalsIgnoreCase("services")) 
	{
	    actionLayout.show(actionCards, "service");
	}
	else
	{
	    actionLayout.show(actionCards, "blank");
	}
	// validate lays the panel out again after the card change so the restored buttons are sized
	// and shown.
	SearchPanel.super.validate();
	// Cleared here so later category changes and searches switch cards again; the old panel stays
	// in inputBox until showInputPanel replaces it.
	updating = false;
    }
    /**
     * Run a search.
     *
     * @param fieldName field to search on (eg Members, Projects, etc)
     * @param fieldValue (eg Account name)
     * @param searchText search text
     */
    public final void runSearch(String fieldName, String fieldValue, 
			  String searchText) 
    {
	// Choosing the category fires the category listener, which clears the pattern and resets the
	// value combo, so the value and text must be set after this line.
	fieldSelector.setSelectedItem(fieldName);
	// Setting the value on the combo for that category fires the shared value listener, which
	// stores it in selectedValue for search.
	valueSelectors[fieldSelector.getSelectedIndex()].setSelectedItem(fieldValue);
	this.searchText.setText(searchText);
	// Cleared so that inactive records can also be found and opened.
	activeOnly.setSelected(false);
	search();
	// Selects the first sorted row; on an empty result list JList ignores index 0, the target
	// stays null and the info button below opens nothing.
	resultList.setSelectedIndex(0);

	if (fieldName.equalsIgnoreCase("Members")) 
	{
	    // A synthetic event with the info button as source; searchAction compares only the source,
	    // so the id -1 and null command are never read. Roles and services get no such step and
	    // are only listed.
	    searchAction.actionPerformed
	    (new ActionEvent(viewMemberInfoButton,
			     -1, null));
	}
	else if (fieldName.equalsIgnoreCase("Projects")) 
	{
	    searchAction.actionPerformed
	    (new ActionEvent(viewProjectInfoButton,
			     -1, null));
	}
	else if (fieldName.equalsIgnoreCase("Accounts"))
	{
	    searchAction.actionPerformed
	    (new ActionEvent(viewAccountInfoButton,
			     -1, null));
	}
    }
    /**
     * Performs search. Displays search result list.
     */
    public final void search() 
    {
	// selectedValue is null only when the chosen value combo has no item selected, for example one
	// built from an empty row.
	if (selectedValue == null) 
	{
	    JOptionPane.showMessageDialog(this, "Please select a field to search on.", 
					  "Error", JOptionPane.ERROR_MESSAGE);
	    return;
	}

	int index = fieldSelector.getSelectedIndex();
	String fieldName = (String) fieldSelector.getSelectedItem();
	// A trailing % is always added and each * becomes %, so "smi*th" becomes "smi%th%" and an
	// empty field becomes "%".
	String searchString = (searchText.getText() + '%').replace('*', '%');
	Listing[] listings;
	String[] items;
	
	try 
	{
	    if (fieldName.equalsIgnoreCase("members")) 
	    {
		listings = resources.findMemberNames(selectedValue, searchString, 
						      activeOnly.isSelected());

		// Each listing is wrapped in a PersonName and sorted by that class's own ordering before
		// display and key strings are built.
		ArrayList sorted = new ArrayList(listings.length);
		for (int i = 0; i < listings.length; i++) 
		{
		    sorted.add(new PersonName(listings[i]));
		} 
		Collections.sort(sorted);
		displayItems = new Vector(listings.length);
		keys = new Vector(listings.length);
		    
		for (int i = 0; i < listings.length; i++) 
		{
		    PersonName name = (PersonName) sorted.get(i);
		    // A member row reads "name (last, first)", but its key is the name alone, which is
		    // what the view buttons pass on.
		    displayItems.addElement(name.getName() + " (" 
					    + name.getLastName() + ", " 
					    + name.getFirstName() + ")");
		    keys.addElement(name.getName());
		}
		// While an input panel is up the card is left alone, so the search only feeds the list the
		// panel is following.
		if (!updating) 
		{
		    actionLayout.show(actionCards, "member");
		}
		// An empty result still replaces the lists, so the old rows disappear when the message is
		// shown.
		if (listings.length <= 0) 
		{
		    JOptionPane.showMessageDialog(this, "No members were found.", "Member Search", 
						  JOptionPane.PLAIN_MESSAGE);		
		}
	    }
	    else if (fieldName.equalsIgnoreCase("projects")) 
	    {
		items = resources.findProjectNames(selectedValue, searchString, 
						      activeOnly.isSelected());
		// Arrays.asList wraps items without copying, so sorting reorders items itself, ignoring
		// case, before the loop reads it back.
		List sorted = Arrays.asList(items);
		Collections.sort(sorted, String.CASE_INSENSITIVE_ORDER);
		displayItems = new Vector(items.length);
		keys = new Vector(items.length);
		
		for (int i = 0; i < items.length; i++) 
		{
		    String item = (String)sorted.get(i);
		    displayItems.addElement(item);
		    keys.addElement(item);
		}
		if (!updating) 
		{
		    actionLayout.show(actionCards, "project");
		}
		if (items.length <= 0) 
		{
		    JOptionPane.showMessageDialog(this, "No projects were found.", "Project Search", 
						  JOptionPane.PLAIN_MESSAGE);		
		}
	    }
	    else if (fieldName.equalsIgnoreCase("accounts")) 
	    {
		items = resources.findAccountNames(selectedValue, searchString, 
						      activeOnly.isSelected());
		List sorted = Arrays.asList(items);
		Collections.sort(sorted, String.CASE_INSENSITIVE_ORDER);
		displayItems = new Vector(items.length);
		keys = new Vector(items.length);
		   
		for (int i = 0; i < items.length; i++) 
		{
		    String item = (String)sorted.get(i);
		    displayItems.addElement(item);
		    keys.addElement(item);
		}
		if (!updating) 
		{
		    actionLayout.show(actionCards, "account");
		}
		if (items.length <= 0) 
		{
		    JOptionPane.showMessageDialog(this, "No accounts were found.", "Account Search", 
						  JOptionPane.PLAIN_MESSAGE);		
		}
	    }
	    else if (fieldName.equalsIgnoreCase("roles"))
	    {
		Charge[] roles = resources.findRoles(selectedValue,
 								 searchString,
 								 activeOnly.isSelected());
		String[] roleNames = new String[roles.length];
		for (int i = 0; i < roleNames.length; i++) 
		{
		    // A role row and key combine type and name, for example type "staff" and name "lead"
		    // give "staff:lead", so roles with the same name but different types stay apart.
		    roleNames[i] = roles[i].type + ':' 
			+ roles[i].name;
		}
		
		List sorted = Arrays.asList(roleNames);
		Collections.sort(sorted, String.CASE_INSENSITIVE_ORDER);
		displayItems = new Vector(roleNames.length);
		keys = new Vector(roleNames.length);

		for (int i = 0; i < roleNames.length; i++) 
		{
		    String roleName = (String)sorted.get(i);
		    displayItems.addElement(roleName);
		    keys.addElement(roleName);
		}
		if (!updating) 
		{
		    actionLayout.show(actionCards, "role");
		}
		if (roleNames.length <= 0) 
		{
		    JOptionPane.showMessageDialog(this, "No roles were found.", "Role Search", 
						  JOptionPane.PLAIN_MESSAGE);		
		}
	    }
	    else if (fieldName.equalsIgnoreCase("services")) 
	    {
		// Services are searched through the service manager; only each result's name is kept for
		// display and key.
		Item[] service =
		    services.findUtilities(selectedValue, searchString,
						      activeOnly.isSelected());
		String[] serviceNames = new String[service.length];

		for (int i = 0; i < serviceNames.length; i++) 
		{
		    serviceNames[i] = service[i].name;
		}
		List sorted = Arrays.asList(serviceNames);
		Collections.sort(sorted, String.CASE_INSENSITIVE_ORDER);
		displayItems = new Vector(serviceNames.length);
		keys = new Vector(serviceNames.length);
		for (int i = 0; i < serviceNames.length; i++)
		{
		    String serviceName = (String)sorted.get(i);
		    displayItems.addElement(serviceName);
		    keys.addElement(serviceName);
		}
		if (!updating) 
		{
		    actionLayout.show(actionCards, "service");
		}
		if (serviceNames.length <= 0) 
		{
		    JOptionPane.showMessageDialog(this, "No services were found.", "Service Search", 
						  JOptionPane.PLAIN_MESSAGE);		
		}
	    }
	    else 
	    {
		// An unknown category leaves displayItems and keys as the last search set them, so the
		// list below shows those rows again.
		actionLayout.show(actionCards, "blank");
	    }
	}
	catch (Exception e) 
	{
	    // After a failure the trace is printed and the user is told; the list below is still set
	    // from displayItems as it stands.
	    e.printStackTrace();
	    JOptionPane.showMessageDialog(this, "An error occured during the search.", 
					  "Search Error", JOptionPane.ERROR_MESSAGE);
	}
	// Runs after every branch, including errors, so the list always matches displayItems once
	// search returns.
	resultList.setListData(displayItems);
    }
}
