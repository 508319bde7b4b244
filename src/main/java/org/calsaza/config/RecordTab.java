package org.calsaza.config;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.calsaza.corba.AccountBuilder;
import org.calsaza.corba.Adapter;
import org.calsaza.corba.PersonName;
import org.calsaza.corba.Project;
import org.calsaza.corba.Role;
import org.calsaza.corba.Utility;
import org.calsaza.idl.Charge;
import org.calsaza.idl.Item;
import org.calsaza.idl.Listing;

/**
 * A tab of the ResourceClient showing one record, or the records related to it, as read from the
 * managers. Kinds 1 to 5 show the properties of a member, project, account, role or service in an
 * AdapterPropertiesPanel built from the given panel file. Kinds 6 to 17 show a ResourceTablePanel
 * of type kind - 5: projects, roles and services of a member (6-8), members, accounts, roles and
 * services of a project (9-12), projects, roles and services of an account (13-15), members of a
 * role (16) and of a service (17). The data is read again on each refresh. Failures are shown by
 * report.
 *
 * @see ResourceClient
 * @see SearchPanel
 */
public final class RecordTab extends JPanel {
  private ResourceClient app;
  private int kind;
  /** The key of the record: login, name, or type:name for a role. */
  private String key;
  /** The properties of the record, for kinds 1 to 5. */
  private AdapterPropertiesPanel properties;
  /** The related records, for kinds 6 to 17. */
  private ResourceTablePanel table;

  /**
  Creates a new tab for one record.
  @param app the client whose managers are read
  @param panel the search panel the record was chosen in
  @param kind what is shown, 1 to 17
  @param key the key of the record
  @param panelFile the panel file for kinds 1 to 5, null otherwise
  @param file a properties file passed on to the panel, or null
  */
  public RecordTab(ResourceClient app, SearchPanel panel, int kind, String key, String panelFile, File file) {
    super(new BorderLayout());
    this.app = app;
    this.kind = kind;
    this.key = key;
    if (kind <= 5) {
      properties = new AdapterPropertiesPanel(panelFile, file);
      add(properties, BorderLayout.CENTER);
    } else {
      table = new ResourceTablePanel(kind - 5);
      add(table, BorderLayout.CENTER);
    }
  }

  /**
  Reads the record, or the related records, again and shows them.
  */
  public final void refresh() {
    try {
      if (table == null) {
        properties.setAdapter(read());
        properties.refreshFieldNames();
      } else if (kind == 8 || kind == 12 || kind == 15 || kind == 17) {
        table.loadServices(app.getServiceManager(), key);
      } else {
        table.loadResources(app.getResourceManager(), key);
      }
    } catch (Exception e) {
      report(e);
    }
  }

  /**
  Reads the record of kinds 1 to 5 from its manager.
  @return the record as an Adapter
  @throws Exception when the manager fails or has no such record
  */
  private Adapter read() throws Exception {
    if (kind == 1) {
      Listing[] members = app.getResourceManager().findMemberNames("name", key, false);
      for (int i=0; i<members.length; i++) {
        if (members[i].name.equals(key)) {
          return new PersonName(members[i]);
        }
      }
    } else if (kind == 2) {
      return new Project(app.getResourceManager().getProject(key));
    } else if (kind == 3) {
      return new AccountBuilder(app.getResourceManager().getAccount(key));
    } else if (kind == 4) {
      // The key is type:name.
      int c = key.indexOf(':');
      Charge[] roles = app.getResourceManager().findRoles("name", key.substring(c + 1), false);
      for (int i=0; i<roles.length; i++) {
        if (roles[i].type.equals(key.substring(0, c))) {
          return new Role(roles[i]);
        }
      }
    } else if (kind == 5) {
      Item[] services = app.getServiceManager().findUtilities("name", key, false);
      for (int i=0; i<services.length; i++) {
        if (services[i].name.equals(key)) {
          return new Utility(services[i]);
        }
      }
    }
    throw new Exception("No record was found for " + key + ".");
  }

  /**
  Shows an exception to the user.
  @param e the exception
  */
  public static void report(Exception e) {
    e.printStackTrace();
    JOptionPane.showMessageDialog(null, "The request failed: " + e,
                                  "Error", JOptionPane.ERROR_MESSAGE);
  }
}
