package org.calsaza.util.tree;

/**
 * A tree node that stands for a record, which its selection hands on.
 */
public class DataTreeNode extends TabTreeNode {

    private Object data;

    public DataTreeNode(String label, String tabName, Object data) {
        super(label, tabName);
        this.data = data;
    }

    public final Object getData() {
        return data;
    }

    /** The folder node under parent whose data is path, added with this label when missing. */
    public static TabTreeNode folder(TabTreeNode parent, String label, String tabName, String path) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            Object child = parent.getChildAt(i);
            if (child instanceof DataTreeNode && path.equals(((DataTreeNode) child).getData())) {
                return (TabTreeNode) child;
            }
        }
        TabTreeNode folder = new DataTreeNode(label, tabName, path);
        parent.add(folder);
        return folder;
    }
}
