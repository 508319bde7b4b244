/*
 * Checks the tabbed supply trees of the main window through a logged-in session. A listener
 * registered once in start appends the source of each selection event to sources, and the tests
 * read the newest entry after choosing nodes with select. select looks the nodes up by label with
 * node, in the JTree held by each tab's scroll pane. The session and sources are shared by both
 * tests, so sources also keeps the events of earlier tests.
 */
package org.calsaza.treetabs;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import org.calsaza.corba.Supply;
import org.calsaza.main.Started;

/**
 * The supply trees of the main window: one tab per lab, and what a choice hands to the listeners.
 */
public class TreeTabbedPaneTest {

    static Started started;
    static TreeTabbedPane pane;
    /**
     * Event sources in arrival order; only the last entry is ever read.
     */
    static final List<Object> sources = new ArrayList<Object>();

    @BeforeClass
    public static void start() throws Exception {
        Started.server();
        started = new Started("bob", "bob-pw");
        pane = started.find(TreeTabbedPane.class);
        // The source is a Supply[], a Supply or a path string, depending on what was chosen.
        pane.addSelectionListener(e -> sources.add(e.getSource()));
    }

    @AfterClass
    public static void stop() throws Exception {
        started.exit();
    }

    @Test
    public void eachLabIsATabOfItsActiveSupplies() throws Exception {
        assertEquals(2, pane.getTabCount());
        assertEquals("Cleanroom", pane.getTitleAt(0));
        assertEquals("Imaging", pane.getTitleAt(1));
        // node returns null for Old Developer, so that supply has no node in the first lab's tree.
        assertEquals(null, node(0, "Old Developer"));
        // Acids is a folder under Chemicals, which the second test uses as a folder choice.
        assertEquals("Chemicals", node(0, "Acids").getParent().toString());
    }

    /** Several supplies give a Supply[], a folder its path, and a tab its own last choice. */
    @Test
    public void aChoiceIsHandedOnAsSuppliesOrAPath() throws Exception {
        // Two leaves chosen together are handed on as one Supply[] of length two.
        select(0, "Acetone", "Buffered HF");
        Supply[] several = (Supply[]) last();
        assertEquals(2, several.length);

        select(0, "Acids");
        // A folder is handed on as its path below the root, joined with slashes.
        assertEquals("Chemicals/Acids", last());

        select(1, "SEM Stubs");
        assertEquals("SEM Stubs", ((Supply) last()).getName());
        // Switching back to tab 0 hands on that tab's last choice again, the Acids path, and
        // returning to tab 1 gives SEM Stubs again.
        SwingUtilities.invokeAndWait(() -> pane.setSelectedIndex(0));
        assertEquals("Chemicals/Acids", last());
        SwingUtilities.invokeAndWait(() -> pane.setSelectedIndex(1));
        assertEquals("SEM Stubs", ((Supply) last()).getName());
    }

    private static Object last() {
        return sources.get(sources.size() - 1);
    }

    private static JTree tree(int tab) {
        // Each tab holds a JScrollPane whose view is the tab's JTree; any other component there
        // fails the cast.
        return (JTree) ((JScrollPane) pane.getComponentAt(tab)).getViewport().getView();
    }

    /**
     * Searches the whole tree depth first and returns the first node whose text equals the label,
     * or null when none does.
     */
    private static DefaultMutableTreeNode node(int tab, String label) {
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree(tab).getModel().getRoot();
        for (java.util.Enumeration e = root.depthFirstEnumeration(); e.hasMoreElements();) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
            if (node.toString().equals(label)) {
                return node;
            }
        }
        return null;
    }

    /**
     * On the event thread, switches to the tab, then sets every path in one call so that the
     * labels form a single selection; an unknown label makes node return null and getPath fail.
     */
    private static void select(int tab, String... labels) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            pane.setSelectedIndex(tab);
            TreePath[] paths = new TreePath[labels.length];
            for (int i = 0; i < labels.length; i++) {
                paths[i] = new TreePath(node(tab, labels[i]).getPath());
            }
            tree(tab).setSelectionPaths(paths);
        });
    }
}
