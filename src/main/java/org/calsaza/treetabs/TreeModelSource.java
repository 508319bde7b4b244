package org.calsaza.treetabs;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.tree.DefaultTreeModel;

import org.calsaza.corba.Supply;
import org.calsaza.idl.ProblemEntry;
import org.calsaza.idl.Service.ServiceManager;
import org.calsaza.util.tree.DataTreeNode;
import org.calsaza.util.tree.TabTreeNode;

/**
 * The supplies of the Service Manager as one tree per tab: the tab is a supply's lab, the folders
 * are the parts of its area ("Chemicals/Acids") and the leaf is the supply. A folder's data is its
 * path within the tab.
 */
public final class TreeModelSource {

    private static final Map<String, DefaultTreeModel> models = new LinkedHashMap<String, DefaultTreeModel>();

    /** Reads the active supplies and builds their trees, replacing those built before. */
    public TreeModelSource(ServiceManager serviceManager) throws Exception {
        ProblemEntry[] entries;
        try {
            entries = serviceManager.findSupplies("name", "*", true);
        } catch (org.calsaza.idl.SupplyNotFoundSignal e) {
            entries = new ProblemEntry[0];
        }
        synchronized (models) {
            models.clear();
            for (ProblemEntry entry : entries) {
                Supply supply = new Supply(entry);
                String tab = supply.getAttribute("lab");
                DefaultTreeModel model = models.get(tab);
                if (model == null) {
                    model = new DefaultTreeModel(new TabTreeNode(tab, tab));
                    models.put(tab, model);
                }
                TabTreeNode parent = (TabTreeNode) model.getRoot();
                String path = "";
                for (String part : supply.getArea().split("/")) {
                    if (part.isEmpty()) {
                        continue;
                    }
                    path = path.isEmpty() ? part : path + "/" + part;
                    parent = DataTreeNode.folder(parent, part, tab, path);
                }
                parent.add(new DataTreeNode(supply.getName(), tab, supply));
            }
        }
    }

    /** The names of the tabs, one per lab that has supplies. */
    public final Vector getTabNames() {
        synchronized (models) {
            return new Vector(models.keySet());
        }
    }

    /** The tree of a tab; an empty one for a tab without supplies. */
    public static DefaultTreeModel createTreeModel(String tabName) {
        synchronized (models) {
            DefaultTreeModel model = models.get(tabName);
            return model != null ? model : new DefaultTreeModel(new TabTreeNode(tabName, tabName));
        }
    }

    /**
     * The supply chosen last, or null when the choice is not one supply. The trees do not depend
     * on it, and nothing reads it back.
     */
    public final void setSelectedSupply(Supply supply) {
    }

    /** The tab chosen last. The trees do not depend on it, and nothing reads it back. */
    public static void selectTab(String tabName) {
    }
}
