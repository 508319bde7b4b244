/*
 * Wraps an XACML policy tree element as a Swing TreeNode. The constructor builds the whole subtree
 * of child nodes at once from the element's children, and rules are the only leaves. The highlight
 * flag is only stored here; the cell renderer reads it. The lab, resource, action and description
 * lookups start at this node and climb through PolicyTreeNode parents until one supplies a value.
 * They fall back to empty results at an empty node or at a parent that is not a PolicyTreeNode.
 */
package org.calsaza.gui.policy;

import com.sun.xacml.PolicyTreeElement;
import com.sun.xacml.Rule;
import com.sun.xacml.Target;
import com.sun.xacml.TargetMatch;
import com.sun.xacml.TargetMatchGroup;
import com.sun.xacml.TargetSection;
import com.sun.xacml.attr.AttributeDesignator;
import com.sun.xacml.attr.StringAttribute;

import java.net.URI;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.TreeNode;

/**
 * TreeNode is responsible to encapsulates tree nodes.
 *
 */
public final class PolicyTreeNode implements TreeNode {

	/**
	 * Null only for a node built without a policy. Such a node also keeps a null parent and has no
	 * children.
	 */
	private PolicyTreeElement policyElement;

	private TreeNode parent;
	private PolicyTreeNode[] children;

	private boolean highlighted;

	/**
	 * Recurses once for each child element, so building the top-level node builds the entire tree.
	 * Each child gets this node as its parent.
	 */
	public PolicyTreeNode(final PolicyTreeElement policyElement,
			              final TreeNode parent) {
		// Without a policy the node stays empty
		if (policyElement == null) {
			System.err.println("No policy specified.");
			System.err.println("Policy client will not be available.");
			
			// An empty array rather than null lets getChildCount, getIndex and children work on an
			// empty node without extra checks.
			children = new PolicyTreeNode[0];
			return;
		}
			
		this.policyElement = policyElement;
		this.parent = parent;
		
		// fill the children array
		children =
			new PolicyTreeNode[this.policyElement.getChildren().size()];
	
		for (int i = 0; i < children.length; i++) {
			children[i] = new PolicyTreeNode(
				(PolicyTreeElement) this.policyElement.getChildren().get(i), this);
		}
	}

	// ----------
	// TreeNode interface implementation
	// ----------
	public final TreeNode getChildAt(final int childIndex) {
		// An index outside 0 to getChildCount()-1 throws ArrayIndexOutOfBoundsException.
		return children[childIndex];
	}

	public final int getChildCount() {
		return children.length;
	}

	public final TreeNode getParent() {
		return parent;
	}

	public final int getIndex(final TreeNode node) {
		// Compares by identity, so only the exact child instance is found.
		for (int i = 0; i < children.length; i++)
			if (children[i] == node)
				return i;
		return -1;
	}

	public final boolean getAllowsChildren() {
		// Every node that is not a rule allows children, including an empty node.
		if (!isLeaf())
			return true;
		return false;
	}

	public final boolean isLeaf() {
		if (policyElement instanceof Rule)
			return true;
		return false;
	}

	public final Enumeration children() {
		Enumeration enumeration = new Enumeration() {

			private int index = 0;

			// The caller checks hasMoreElements first, because reading past the end makes the
			// array access throw ArrayIndexOutOfBoundsException.
			public final Object nextElement() {
				return children[index++];
			}
			
			@Override
			public final boolean hasMoreElements() {
				if (index < children.length)
					return true;
				return false;
			}

		};
		return enumeration;
	}

	/**
	 * Sets this nodes highlight status.
	 * 
	 * @param _highlighted the new highlight status
	 */
	public final void setHighlighted(final boolean _highlighted) {
		highlighted = _highlighted;
	}

	/**
	 * @return true, if this node is highlighted.
	 */
	public final boolean isHighlighted() {
		return highlighted;
	}

	/**
	 * Returns the value of the first subject match whose designator id is exactly "lab", searching
	 * this node's target and then each ancestor's. The casts to StringAttribute and
	 * AttributeDesignator throw ClassCastException for any other types.
	 */
	public final String getLab() {
		
		PolicyTreeNode next = this;
		
		do {
			if (next.policyElement == null)
				return "";

			Target target = next.policyElement.getTarget();
			if (target != null) {
				
				TargetSection targetSection =
					target.getSubjectsSection();
			
				List targetMatches = null;
				
				if (targetSection != null)
					targetMatches = targetSection.getMatchGroups();
				
				if (targetMatches != null) {
					for (int i = 0; i < targetMatches.size(); i++) {
						List matches = ((TargetMatchGroup) targetMatches.get(i)).getMatches();
						for (int j = 0; j < matches.size(); j++) {
		
							StringAttribute sat = (StringAttribute) ((TargetMatch) matches
									.get(j)).getMatchValue();
							URI targetId = ((AttributeDesignator) ((TargetMatch) matches
									.get(j)).getMatchEvaluatable()).getId();
							
							if (targetId.toString().equals("lab"))
								return sat.getValue();
							
						}
					}
				}
			}

			// The climb ends at the top-level policy, because its parent is the client's anonymous
			// root rather than a PolicyTreeNode.
			if (next.getParent() != null &&
					next.getParent() instanceof PolicyTreeNode) {
				next = (PolicyTreeNode) next.getParent();
			}
			else {
				return "";
			}
		} while (true);
	}

	/**
	 * Uses the nearest target whose resources section has at least one match group. It returns one
	 * value per group, taking only each group's first match, so groups [[r1, x], [r2]] give {r1,
	 * r2}. Ancestors above that node are not read.
	 */
	public final String[] getResourceIds() {

		PolicyTreeNode next = this;
		
		do {
			if (next.policyElement == null)
				return new String[0];

			Target target = next.policyElement.getTarget();
			if (target != null) {

				TargetSection targetSection =
					target.getResourcesSection();

				List targetMatches = null;
				
				if (targetSection != null)
					targetMatches = targetSection.getMatchGroups();
				
				if (targetMatches != null && targetMatches.size() > 0) {
				
					String[] param =
						new String[targetMatches.size()];
					
					for (int i = 0; i < param.length; i++) {
						StringAttribute sAttr =
							(StringAttribute) ((TargetMatch) ((TargetMatchGroup) targetMatches
									.get(i)).getMatches().get(0))
									.getMatchValue();
						param[i] = sAttr.getValue();
					}
					return param;
				}
			}

			if (next.getParent() != null &&
					next.getParent() instanceof PolicyTreeNode) {
				next = (PolicyTreeNode) next.getParent();
			}
			else {
				return new String[0];
			}
			
		} while (true);
	}

	/**
	 * Follows the same upward search over the actions section. Every group's first value is read,
	 * but only the first group's value is returned.
	 */
	public final String getAction() {

		PolicyTreeNode next = this;

		do {
			if (next.policyElement == null)
				return "";

			Target target = next.policyElement.getTarget();
			if (target != null) {

				TargetSection targetSection =
					target.getActionsSection();

				List targetMatches = null;
				
				if (targetSection != null)
					targetMatches = targetSection.getMatchGroups();
				
				if (targetMatches != null && targetMatches.size() > 0) {
					String[] args =
						new String[targetMatches.size()];
					
					for (int i = 0; i < args.length; i++) {
						StringAttribute sAttr =
							(StringAttribute) ((TargetMatch) ((TargetMatchGroup) targetMatches
									.get(i)).getMatches().get(0))
									.getMatchValue();
						args[i] = sAttr.getValue();
					}

					return args[0];
				}
			}

			if (next.getParent() != null &&
					next.getParent() instanceof PolicyTreeNode) {
				next = (PolicyTreeNode) next.getParent();
			}
			else {
				return "";
			}
			
		} while(true);
	}

	/**
	 * Returns the description of the nearest node that has one, so a rule without its own
	 * description shows its policy's description.
	 */
	public final String getDescription() {

		PolicyTreeNode next = this;
		
		do {
			if (next.policyElement == null)
				return "";
			
			String description =
				next.policyElement.getDescription();
		
			if (description != null) {
				while (description.indexOf("\n") != -1) {
					description = description.replaceAll("\n", " ");
				}
				
				// Each replaceAll pass only halves a run of spaces, so the loop repeats until no
				// double space is left. For example, four spaces become two and then one.
				while(description.indexOf("  ") != -1) {
					description = description.replaceAll("  ", " ");
				}
				return description;
			}
	
			if (next.getParent() != null &&
					next.getParent() instanceof PolicyTreeNode) {
				next = (PolicyTreeNode) next.getParent();
			}
			else
				return "";

		} while(true);
	}

	public final PolicyTreeElement getPolicyElement() {
		return policyElement;
	}

	@Override
	public final String toString() {
		// An empty node shows "No policy"; any other node shows its element's id URI.
		if (policyElement == null)
			return "No policy";
		return policyElement.getId().toString();
	}
}
