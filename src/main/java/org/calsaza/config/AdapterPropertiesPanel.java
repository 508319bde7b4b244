package org.calsaza.config;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.calsaza.corba.Adapter;

/**
Editing panel for setting adapter properties.
Given a ConfigPanel implementation for an adapter, this
class will provide an actual editing panel for changes to this
adapter.  The adapter itself can be set or retrieved as an
Adapter object.

@see ConfigPanel
@see Adapter
*/

public final class AdapterPropertiesPanel extends ConfigPanel {
  private Adapter adapter;  // adapter under configuration
  
  /**
  Creates a new adapter property configuration panel
  @param panelFilename filename for ConfigPanel
  @param file file passed on to the ConfigPanel
  */
  public AdapterPropertiesPanel(String panelFilename, File file) {
    super(panelFilename, file);
  }

  /**
  Sets the adapter being configured
  @param adapter the adapter object being set
  */
  public final void setAdapter(Adapter adapter) {
    // Only the names this panel declares are read from the adapter and loaded into the fields.
    this.adapter = adapter;
    // Load the adapter's values for all panel properties
    String[] propertyNames = super.getPropertyNames();
    Properties input = new Properties();
    for (int i=0; i<propertyNames.length; i++) {
      input.setProperty(propertyNames[i], adapter.getAttribute(propertyNames[i]));
    }
    super.loadProperties(input);
  }

  /**
  Gets the adapter being configured.
  Failures to set single properties are printed and skipped.
  @return the configured adapter or null if no adapter was set
  */
  public final Adapter getAdapter() {
    // Null when setAdapter was never called.
    if (adapter == null) {
      return null;
    }
    // Every output property is written back to the same adapter object that was passed in. A
    // property that fails is logged and skipped, so the adapter can end up partly updated.
    Properties p = super.buildOutput();
    Iterator iterator = p.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry mapEntry = (Map.Entry)iterator.next();
      try {
        adapter.setAttribute((String)(mapEntry.getKey()),
                                  (String)(mapEntry.getValue()));
      } catch (Exception e) {
        System.out.println("AdapterPropertiesPanel: " + e);
      }
    }
    return adapter;
  }

}
