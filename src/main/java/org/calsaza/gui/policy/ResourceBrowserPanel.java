/*
 * Shows the policy rule tree on the left and, on the right, the lab, action, resource ids and
 * description of the selected rule node. Selections in the panel's own tree go through an inner
 * listener to showNode. The panel also listens to a tabbed pane and to outside tree selections.
 * stateChanged records whether the tab at resourceTabIndex is showing, and valueChanged records
 * the target id and type from a MachineAdapter source. Either one calls reloadTree only while that
 * tab is showing. reloadTree collapses the tree, then highlights and reveals the make and delete
 * rules that the catalog finds for the current target.
 */
package org.calsaza.gui.policy;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Enumeration;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.calsaza.corba.MachineAdapter;

public final class ResourceBrowserPanel extends JSplitPane
                                        implements ChangeListener, TreeSelectionListener {
  /**
   * stateChanged compares the tabbed pane's selected index with this value. It is static, so every
   * instance shares it.
   */
  private static int resourceTabIndex = 3;
  private PolicyClient catalog;
  private String targetId;
  private String targetType;
  /**
   * True only while the tab at resourceTabIndex is selected. It gates reloadTree in both listener
   * methods, so a target chosen while the tab is hidden is applied at the next switch to it.
   */
  private boolean tabSelected;
  /**
   * Nodes highlighted by the last reloadTree, kept so the next reload can unmark them. It is null
   * until the first reload.
   */
  private PolicyTreeNode[] nodes;
  private JPanel rightPanel;
  private JPanel targetPanel;
  private JPanel labelPanel;
  private JTree tree;
  private JTextArea descriptionArea;
  private JList resourceList;
  private JLabel labLabel;
  private JLabel actionLabel;

  public ResourceBrowserPanel(PolicyClient catalog) {
    super(HORIZONTAL_SPLIT);
    this.catalog = catalog;

    // set-up the panel and its sub-components
    this.rightPanel = new JPanel(new GridLayout(2,1));
    this.targetPanel = new JPanel(new BorderLayout());
    this.labelPanel = new JPanel(new GridLayout(2,1));

    Border line = LineBorder.createGrayLineBorder();
    this.targetPanel.setBorder(new TitledBorder(line, "Target"));
    this.tree = new JTree(catalog.getTreeRoot());
    this.tree.setRootVisible(false);
    this.tree.setCellRenderer(new PolicyTreeCellRenderer());
    this.descriptionArea = new JTextArea(6, 35);
    this.descriptionArea.setEditable(false);
    this.descriptionArea.setLineWrap(true);
    this.descriptionArea.setWrapStyleWord(true);
    this.resourceList = new JList();
    // The list sizes every cell from this prototype string instead of measuring each entry.
    this.resourceList.setPrototypeCellValue("000000000000000000");
    this.resourceList.setBorder(new TitledBorder(line, "Resources:"));
    this.labLabel = new JLabel("Lab: ");
    this.actionLabel = new JLabel("Action: ");
    this.labelPanel.add(labLabel);
    this.labelPanel.add(actionLabel);
    this.targetPanel.add(this.labelPanel, BorderLayout.NORTH);
    this.targetPanel.add(new JScrollPane(this.resourceList), BorderLayout.CENTER);
    this.rightPanel.add(this.targetPanel);
    this.rightPanel.add(new JScrollPane(this.descriptionArea));
    setLeftComponent(new JScrollPane(this.tree));
    setRightComponent(this.rightPanel);
    setDividerLocation(300);

    // Selections in this tree reach showNode through this inner listener. The panel's own
    // valueChanged handles sources that are a MachineAdapter or a String.
    tree.addTreeSelectionListener(new TreeSelectionListener() {
      public final void valueChanged(TreeSelectionEvent event) {
        showNode((TreeNode)tree.getLastSelectedPathComponent());
      }
    });

    // This first reload runs before any target is set, so findRules receives null type and id.
    reloadTree();
  }

  /** showNode accepts a PolicyTreeNode node and displays
   * that node's infomration in the panel.  If an invalid or
   * non PolicyTreeNode object is supplied, the description pane
   * is cleared.
   */
  public final void showNode(TreeNode node) {
    // Any other input, including the null given when the selection is cleared, resets both labels
    // to their bare prefixes and empties the list.
    if (node != null && node instanceof PolicyTreeNode) {
      PolicyTreeNode policyNode = (PolicyTreeNode)node;
      descriptionArea.setText(policyNode.getDescription());
      labLabel.setText("Lab: " + policyNode.getLab());
      actionLabel.setText("Action: " + policyNode.getAction());
      resourceList.setListData(policyNode.getResourceIds());
    } else {
      descriptionArea.setText("");
      labLabel.setText("Lab: ");
      actionLabel.setText("Action: ");
      resourceList.setListData(new String[0]);
    }
  }

  /** reloadTree clears any highlighted nodes using setHighlighted in
   * the current nodes.  If a server is selected, the tree highlights
   * the nodes for the selected server. If a server administrator
   * is selected, the tree is colapsed and all rules are displayed.
   */
  private void reloadTree() {
    // The previous matches are unmarked first, so nodes that no longer match do not stay
    // highlighted.
    if (nodes != null) {
      for (int i = 0; i < nodes.length; i++) 
        nodes[i].setHighlighted(false);
    }

    PolicyTreeNode[] makeNodes = catalog.findRules(targetType, targetId, "make");
    PolicyTreeNode[] deleteNodes = catalog.findRules(targetType, targetId, "delete");
    // Make rules come first, and delete rules start at offset makeNodes.length. For example, 2
    // make and 3 delete rules fill indices 0-1 and 2-4.
    PolicyTreeNode[] allNodes =
      new PolicyTreeNode[makeNodes.length+deleteNodes.length];

    for(int i=0; i<makeNodes.length; i++)
      allNodes[i] = makeNodes[i];
    for (int i=0; i<deleteNodes.length; i++)
      allNodes[i+makeNodes.length] = deleteNodes[i];

    TreeModel model = this.tree.getModel();
    TreeNode root = (TreeNode) model.getRoot();
    // Everything is collapsed first, so the only branches left open are those leading to this
    // target's rules.
    collapseRecursively(tree, new TreePath(root));
    DefaultTreeModel treeModel = (DefaultTreeModel) tree.getModel();
    // makeVisible expands every ancestor of the path, so each highlighted rule appears even inside
    // a collapsed branch. getPathToRoot needs each node to belong to this tree's model.
    for (int i = 0; i < allNodes.length; i++) {
      allNodes[i].setHighlighted(true);
      TreePath path = new TreePath(treeModel.getPathToRoot(allNodes[i]));
      tree.makeVisible(path);
    }
    this.nodes = allNodes;

    // The root is hidden, so its direct children are made visible too. This keeps the top level
    // listed even when no rule matched.
    Enumeration children = root.children();
    while (children.hasMoreElements()) {
      TreeNode child = (TreeNode)children.nextElement();
      TreePath path = new TreePath(treeModel.getPathToRoot(child));
      tree.makeVisible(path);
    }
    tree.validate();
  }

  public final void stateChanged(ChangeEvent event) {
    // Any source that is not a JTabbedPane, or a different selected index, sets tabSelected to
    // false.
    if (event.getSource() instanceof JTabbedPane)
      if (((JTabbedPane)event.getSource()).getSelectedIndex() == resourceTabIndex)
        tabSelected = true;
      else
        tabSelected = false;
    else
      tabSelected = false;

    if (tabSelected)
      reloadTree();
  }

  public final void valueChanged(TreeSelectionEvent event) {
    try {
      Object source = event.getSource();

      // A String source clears the target to empty strings. Any other source leaves the target
      // unchanged.
      if (source instanceof MachineAdapter) {
        MachineAdapter machineAdapter = (MachineAdapter)source;
        this.targetId = machineAdapter.getId();
        this.targetType = machineAdapter.getType();
      } else if (source instanceof String) {
        this.targetId = "";
        this.targetType = "";
      }

      if (tabSelected)
        reloadTree();
    } catch (Exception e) {
      System.err.println("PolicyPanel.valueChanged: " + e.toString());
    }
  }

  /**
   * Children are collapsed before their parent. JTree remembers the expanded state of nodes under
   * a collapsed parent, and collapsing only the root would let them reopen when it is expanded
   * again.
   */
  private void collapseRecursively(JTree tree, TreePath parentPath) {
    TreeNode parentNode = (TreeNode) parentPath.getLastPathComponent();
    if (parentNode.getChildCount() >= 0) {
      Enumeration children = parentNode.children();
      while (children.hasMoreElements()) {
        TreeNode node = (TreeNode) children.nextElement();
        TreePath path = parentPath.pathByAddingChild(node);
        collapseRecursively(tree, path);
      }
    }
    tree.collapsePath(parentPath);
  }
}
