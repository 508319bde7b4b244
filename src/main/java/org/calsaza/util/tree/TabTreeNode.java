package org.calsaza.util.tree;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of a tree shown in a tab; the tab name is null where the node belongs to no tab.
 */
public class TabTreeNode extends DefaultMutableTreeNode {

    private String tabName;

    public TabTreeNode(String label, String tabName) {
        super(label);
        this.tabName = tabName;
    }

    public final String getTabName() {
        return tabName;
    }
}
