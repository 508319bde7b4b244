/*
 * Draws policy tree cells in the default style. A highlighted PolicyTreeNode gets a translucent
 * pale green background and a tooltip; any other cell goes back to transparent with no tooltip.
 */
package org.calsaza.gui.policy;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renderer is responsible to draw tree cells.
 *
 */
public final class PolicyTreeCellRenderer extends DefaultTreeCellRenderer {
	
	@Override
	public final Component getTreeCellRendererComponent(final JTree tree,
														final Object value,
														final boolean sel,
														final boolean expanded,
														final boolean leaf,
														final int row,
														final boolean hasFocus) {
		super.getTreeCellRendererComponent(
				tree, value, sel,
				expanded, leaf, row,
				hasFocus);

		// The same component is returned for every cell, so the else branch has to clear the
		// opacity and tooltip left over from a highlighted cell.
		if (value instanceof PolicyTreeNode && ((PolicyTreeNode) value).isHighlighted()) {
			setOpaque(true);
			setBackground(new Color(152, 251, 152, 127));
			setToolTipText("This rule applies to the selected equipment");
		} else {
			setOpaque(false);
			setToolTipText(null);
		}
		
		return this;
	}
	
}
