package org.calsaza.util.tree;

/**
 * A tree node that stands for a record, which its selection hands on.
 */
public class DataTreeNode extends TreeNode2 {

    private Object data;

    public DataTreeNode(String label, String tabName, Object data) {
        super(label, tabName);
        this.data = data;
    }

    public final Object getData() {
        return data;
    }
}
