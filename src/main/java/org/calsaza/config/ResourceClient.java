package org.calsaza.config;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.omg.CORBA.ORB;
import org.calsaza.client.AbstractClient;
import org.calsaza.idl.Admin.AdminManager;
import org.calsaza.idl.Admin.Client;
import org.calsaza.idl.Auth.AuthManager;
import org.calsaza.idl.Resource.EventManager;
import org.calsaza.idl.Resource.ResourceManager;
import org.calsaza.idl.Service.ServiceManager;
import org.calsaza.util.Credentials;

/**
A GUI application for resource (member/role/account) administration.
The ResourceClient extends AbstractClient to provide a GUI client
for administration of resources such as members, projects, accounts, roles, and
services.  It uses a ResourceManager for retrieving and uploading all data, and
interpreting that data with ConfigPanel objects for benefit of the user.

@see AbstractClient
@see ResourceManager
@see ConfigPanel
*/

public final class ResourceClient extends AbstractClient {
  /** The ServiceManager used to access services. */
  private ServiceManager serviceManager = null;
  /** The tabbed pane holding the open panels. */
  private JTabbedPane tabs;
  /** The panel containing the search panel and tabbed pane.*/
  private JPanel contentPanel;
  private SearchPanel listPanel;
  private JFrame frame;

  /** The title for the Resource Manager Panel. */
  private String title = null;
  /** Credentials created from the client's base name. */
  private Credentials config = null;
  /** Filename for the panel describing members. */
  private String memberFile = null;
  /** Filename for the panel describing projects. */
  private String projectFile = null;
  /** Filename for the panel describing accounts. */
  private String accountFile = null;
  /** Filename for the panel describing roles. */
  private String roleFile = null;
  /** Filename for the panel describing services. */
  private String serviceFile = null;
  /** Filename for the panel containing member/account edit panels. */
  private String inputPanelsFile = null;
  /** Filename for the panel containing all of the add dialogues. */
  private String addPanelsFile = null;

  /**
  Creates a new ResourceClient.
  @param parentClient client object for error-reporting
  @param serviceManager authenticated service manager
  @param title title of the client
  @param basename prefix for all panel filenames
  */
  public ResourceClient(Client parentClient, ORB orb, AdminManager adminManager, AuthManager authManager, ResourceManager resourceManager, EventManager eventManager, ServiceManager serviceManager, String user, String pwd, String title, String basename) {
    // The superclass holds the managers, user and password; only the ServiceManager is kept here.
    super(parentClient, orb, adminManager, authManager, resourceManager, eventManager, user, pwd);
    
    this.serviceManager = serviceManager;
    
    // Set values that are not yet assigned
    if (this.title == null) {
     this.title = title;
    }
    
    if (config == null) {
      // Built from the inherited user name, not from the basename parameter.
      config = new Credentials(userName);
    }
    if (memberFile == null) {
      // Each filename is basename plus a fixed suffix, e.g. basename "Res" gives "ResMember.xml".
      memberFile = basename+"Member.xml";
    }
    if (projectFile == null) {
      projectFile = basename+"Project.xml";
    }
    if (accountFile == null) {
      accountFile = basename+"Account.xml";
    }
    if (roleFile == null) {
      roleFile = basename+"Role.xml";
    }
    if (serviceFile == null) {
      serviceFile = basename+"Service.xml";
    }
    if (inputPanelsFile == null) {
      inputPanelsFile = basename+"InputPanels.xml";
    }
    if (addPanelsFile == null) {
      addPanelsFile = basename+"AddPanels.xml";
    }
  }

  /**
  Builds the graphical user interface and shows it in a new frame.
  The search panel is built from the property names of the
  member, project, account, role and service panels.
  */
  public final void build() {
	  contentPanel = new JPanel(new BorderLayout());

    // Create search panel from the panel files
    String[][] propertyNames = {
      (new ConfigPanel(memberFile, null)).getPropertyNames(),
      (new ConfigPanel(projectFile, null)).getPropertyNames(),
      (new ConfigPanel(accountFile, null)).getPropertyNames(),
      (new ConfigPanel(roleFile, null)).getPropertyNames(),
      (new ConfigPanel(serviceFile, null)).getPropertyNames()
    };
    // Move the property called "name" to the front of each list.
    for (int p=0; p<propertyNames.length; p++) {
      // Swaps each match into position 0, so with several matches the last one ends up first. For
      // ["id","Name"] the result is ["Name","id"]. A list without "name" is left unchanged.
      for (int i=0; i<propertyNames[p].length; i++) {
        if (propertyNames[p][i].equalsIgnoreCase("name")) {
          String tmp = propertyNames[p][0];
          propertyNames[p][0] = propertyNames[p][i];
          propertyNames[p][i] = tmp;
        }
      }
    }
    // Label i names the property list propertyNames[i].
    listPanel = new SearchPanel(this, new String[]{"Members", "Projects", "Accounts", "Roles", "Services"}, propertyNames);

    // Initialize instance variables
    tabs = new JTabbedPane();
    // Every tab must be an RecordTab or the cast fails. addTab accepts only RecordTab.
    tabs.addChangeListener(new ChangeListener() {
      public final void stateChanged(ChangeEvent e) {
        // Refresh the newly selected tab
        Component comp = tabs.getSelectedComponent();
        // Null once the last tab has been removed.
        if (comp != null) {
          ((RecordTab)comp).refresh();
        }
      }
    });

	  // Build panel containing tabs
    JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, listPanel, tabs);
    // The search panel gets the first 250 pixels.
    split.setDividerLocation(250);
    split.setDividerSize(15);
	  contentPanel.add(split);
	  
    // Put everything together
	  frame = new JFrame("Resource Client");
    frame.setSize(1000, 600);
    // A null argument centers the frame on the screen.
    frame.setLocationRelativeTo(null);
	  frame.getContentPane().add(contentPanel);
	  // Closing the window disposes only this frame; the JVM keeps running.
	  frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	  frame.setVisible(true);
  }
  
  /**
   * Close the window frame and dispose resources.
   */
	public final void close() {
	  // build() must have run first, otherwise frame is null.
	  frame.setVisible(false);
	  frame.dispose();
  }
  
 /**
  * Returns the Resource Manager Panel title
  * @return the name of this Panel
  */
  @Override
  public final String getManagerName() {
    // A constant name, independent of the title field.
    return "Resource Manager";
  }
  
  /**
  Returns the base name held by the client: the user name it signed in with.
  @return the base name
  */
  public final String getBaseName() {
    return userName;
  }
  
  /**
  Returns the resource configuration
  @return the resource config
  */
  public final Credentials getConfig() {
    return config;
  }
  
  /**
  Returns the Resource Panel title
  @return the title
  */
  public final String getTitle() {
    return title;
  }

  /**
  Returns the reference to the frame containing this panel.
  @return the parent frame
  */
  final JFrame getFrame() {
    return frame;
  }

  /**
  Returns the filename for the member template.
  @return the filename of the ConfigPanel for members
  */
  public final String getMemberFile() {
    return memberFile;
  }

  /**
  Returns the filename for the project template.
  @return the filename of the ConfigPanel for projects
  */
  public final String getProjectFile() {
    return projectFile;
  }

  /**
  Returns the filename for the account template.
  @return the filename of the ConfigPanel for accounts
  */
  public final String getAccountFile() {
    return accountFile;
  }

  /**
  Returns the filename for the role template.
  @return the filename of the ConfigPanel for roles
  */
  public final String getRoleFile() {
    return roleFile;
  }

  /**
  Returns the filename for the service template.
  @return the filename of the ConfigPanel for services
  */
  public final String getServiceFile() {
    return serviceFile;
  }

  /**
  Returns the filename for the account and member edit dialogues.
  @return the filename of the XMLConfig for edit dialogues
  */
  public final String getInputPanelsFile() {
    return inputPanelsFile;
  }

  /**
  Returns the filename of the add panels.
  @return the filename of the add panels
  */
  public final String getAddPanelsFile() {
    return addPanelsFile;
  }


  /**
  Returns the resource manager being used.
  @return the reference to the resource manager
  */
  final ResourceManager getResourceManager() {
    return resourceManager;
  }

  /**
  Returns the service manager being used.
  @return the reference to the service manager
  */
  final ServiceManager getServiceManager() {
    return serviceManager;
  }

  /**
  Add a new tab to the client tab panel.
  The new tab is automatically selected.
  @param title title to display on tab
  @param component RecordTab to add
  */
  public final void addTab(String title, RecordTab component) {
    tabs.add(title, component);
    // The new tab is always last. Selecting it fires the change listener, which refreshes it.
    tabs.setSelectedIndex(tabs.getTabCount()-1);
  }

  /**
  Removes a tab in the client tab panel.
  @param component component to remove
  */
  public final void removeTab(Component component) {
    // If the selected tab is removed, the selection moves and the listener refreshes the newly
    // selected tab.
    tabs.remove(component);
  }
}
