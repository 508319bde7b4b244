package org.calsaza.util.tree;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.tree.DefaultTreeModel;

import org.calsaza.corba.MachineAdapter;
import org.calsaza.idl.Machine;

/**
 * The equipment of the lab as one tree: a folder node for each part of a machine's path, and a
 * machine node at its end. A machine's item is its path, e.g. "Cleanroom/Lithography/Stepper 1".
 * Filled once at the start from the Equipment Manager's list.
 */
public final class EquipmentTree {

    private static final Map<String, EquipmentTreeNode> nodes = new LinkedHashMap<String, EquipmentTreeNode>();
    private static DefaultTreeModel model = new DefaultTreeModel(new TabTreeNode("Equipment", null));

    private EquipmentTree() {
    }

    /** Builds the tree of these machines, in their order, replacing the one before. */
    public static synchronized DefaultTreeModel build(Machine[] machines) {
        nodes.clear();
        TabTreeNode root = new TabTreeNode("Equipment", null);
        for (Machine machine : machines) {
            TabTreeNode parent = root;
            String[] parts = machine.path.split("/");
            String folderPath = "";
            for (int i = 0; i < parts.length - 1; i++) {
                folderPath = folderPath.isEmpty() ? parts[i] : folderPath + "/" + parts[i];
                parent = DataTreeNode.folder(parent, parts[i], null, folderPath);
            }
            EquipmentTreeNode node = new EquipmentTreeNode(new MachineAdapter(machine));
            parent.add(node);
            nodes.put(machine.path, node);
        }
        model = new DefaultTreeModel(root);
        return model;
    }

    public static synchronized DefaultTreeModel getModel() {
        return model;
    }

    /** The items of every machine. */
    public static synchronized String[] getItems() {
        return nodes.keySet().toArray(new String[0]);
    }

    /**
     * The items under a folder path (the path itself where it is a machine); with recurse, those
     * in its sub-folders too. The empty path is the root of the tree.
     */
    public static synchronized String[] getPaths(String path, boolean recurse) {
        List<String> items = new ArrayList<String>();
        for (String item : nodes.keySet()) {
            if (item.equals(path)) {
                items.add(item);
            } else if (path.isEmpty() && (recurse || item.indexOf('/') < 0)) {
                items.add(item);
            } else if (item.startsWith(path + "/")
                    && (recurse || item.indexOf('/', path.length() + 1) < 0)) {
                items.add(item);
            }
        }
        return items.toArray(new String[0]);
    }

    public static synchronized MachineAdapter getMachine(String item) {
        EquipmentTreeNode node = nodes.get(item);
        return node == null ? null : node.getMachine();
    }

    public static synchronized EquipmentTreeNode getNode(String item) {
        return nodes.get(item);
    }
}
