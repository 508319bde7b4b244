package org.calsaza.treetabs;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.TreeCellRenderer;

import org.calsaza.util.tree.TabTreeNode;

/**
 * This class describes the appearance of the supply tree cells.
 *
 * @see javax.swing.tree.TreeCellRenderer
 * @see javax.swing.JTree
 */
public final class TreeCellPanel extends JPanel implements TreeCellRenderer {

    private JLabel label = new JLabel();

    public TreeCellPanel() {
        super(new GridLayout(1, 2), true);

        // The 5-pixel inset on every side adds to each row's height wherever the tree takes its
        // row height from the renderer.
        setBorder(new EmptyBorder(new Insets(5, 5, 5, 5)));
        add(label);
    }

    /**
     * Defines the painting behavior for the supply chart tree cells.
     *
     * @param tree
     * @param value
     * @param selected
     * @param expanded
     * @param leaf
     * @param row
     * @param hasFocus
     * @return this
     * @see javax.swing.tree.TreeCellRenderer#getTreeCellRendererComponent
     */
    public final Component getTreeCellRendererComponent(JTree tree,
            Object value,
            boolean selected,
            boolean expanded,
            boolean leaf,
            int row,
            boolean hasFocus) {
        // Every node in the tree must be a TabTreeNode, or this cast throws.
        TabTreeNode n = (TabTreeNode) value;

        String txt = n.toString();

        if (selected) {
            setBackground(UIManager.getColor("Tree.selectionBackground"));
        } else {
            setBackground(Color.white);
        }

        // One instance paints every cell, so the icon is cleared on each call.
        label.setIcon(null);
        label.setText(txt);
        invalidate();

        return this;
    }
}
