/*
 * Drives the policy tab of a started program through its Swing components and checks the policy
 * trees, rule details and rule highlighting, plus the XACML functions and rule matching behind
 * them. One program instance is started before all tests. Its tab at index 3 is taken as the
 * ResourceBrowserPanel, and that panel's first JTree becomes the shared tree that the helpers
 * read. The labels, node, highlighted and path helpers walk that tree's model recursively, while
 * choose selects items in the QualifyPanel's equipment tree. Two tests instead build PolicyClient
 * objects on temporary XML files.
 */
package org.calsaza.gui.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.xacml.attr.DateTimeAttribute;
import com.sun.xacml.attr.StringAttribute;
import com.sun.xacml.attr.TimeAttribute;
import com.sun.xacml.cond.EvaluationResult;
import com.sun.xacml.cond.Function;
import com.sun.xacml.cond.FunctionFactory;

import org.calsaza.equipment.QualifyPanel;
import org.calsaza.main.Started;
import org.calsaza.util.tree.EquipmentTree;

public class PolicyBrowserTest {

    /**
     * Shared by every test, so tab and selection changes made by one test stay in place for the
     * next.
     */
    private static Started started;
    private static ResourceBrowserPanel panel;
    private static JTree tree;

    @BeforeClass
    public static void start() throws Exception {
        // Started once for the whole class with a user name and password.
        started = new Started("alice", "alice-pw");
        // Index 3 must hold the policy panel; if the tab order changes, this cast throws
        // ClassCastException before any test runs.
        panel = (ResourceBrowserPanel) started.tabs().getComponentAt(3);
        // Takes the first JTree in depth-first component order.
        tree = (JTree) components(panel, JTree.class).get(0);
    }

    @AfterClass
    public static void exit() throws Exception {
        // If the constructor in start threw, started is still null, and calling exit would throw a
        // NullPointerException over the real failure.
        if (started != null) {
            started.exit();
        }
    }

    /**
     * Depth-first collection: a component that matches is added but not searched further, so a
     * match nested inside another match is never found.
     */
    private static List<Component> components(Container container, Class<?> type) {
        List<Component> found = new ArrayList<Component>();
        for (Component c : container.getComponents()) {
            if (type.isInstance(c)) {
                found.add(c);
            } else if (c instanceof Container) {
                found.addAll(components((Container) c, type));
            }
        }
        return found;
    }

    /**
     * Only direct children, in model order, so the assertions also check the order of the nodes.
     */
    private static List<String> labels(TreeNode node) {
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < node.getChildCount(); i++) {
            labels.add(node.getChildAt(i).toString());
        }
        return labels;
    }

    /**
     * Pre-order search that returns the first node with the given label, or null when none has it;
     * only the matching node is cast, so a non-PolicyTreeNode match throws ClassCastException.
     */
    private static PolicyTreeNode node(TreeNode from, String label) {
        for (int i = 0; i < from.getChildCount(); i++) {
            TreeNode child = from.getChildAt(i);
            // A child is compared before its own subtree is searched, so a label in an earlier
            // sibling's subtree wins over the same label in a later sibling.
            PolicyTreeNode found = child.toString().equals(label) ? (PolicyTreeNode) child : node(child, label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Collects highlighted labels in pre-order and also asserts each one is visible, which needs
     * all its ancestors expanded; every node below the root is cast to PolicyTreeNode.
     */
    private static void highlighted(TreeNode from, List<String> into) {
        for (int i = 0; i < from.getChildCount(); i++) {
            PolicyTreeNode child = (PolicyTreeNode) from.getChildAt(i);
            if (child.isHighlighted()) {
                into.add(child.toString());
                assertTrue(child + " is not shown", tree.isVisible(path(child)));
            }
            highlighted(child, into);
        }
    }

    private static List<String> highlighted() {
        List<String> names = new ArrayList<String>();
        // The root is not itself checked, only its descendants.
        highlighted((TreeNode) tree.getModel().getRoot(), names);
        return names;
    }

    /**
     * getPathToRoot returns the nodes root first, which is the order TreePath expects; the model
     * must be a DefaultTreeModel.
     */
    private static TreePath path(TreeNode node) {
        return new TreePath(((DefaultTreeModel) tree.getModel()).getPathToRoot(node));
    }

    /** Chooses a machine, or a folder, in the equipment tree at the left of the window. */
    private static void choose(String item) throws Exception {
        final JTree equipment = started.find(QualifyPanel.class).getTree();
        final DefaultTreeModel model = (DefaultTreeModel) equipment.getModel();
        // EquipmentTree.getNode is tried first with the whole item; the slash walk below is used
        // only when it returns null.
        TreeNode node = EquipmentTree.getNode(item);
        if (node == null) {
            node = (TreeNode) model.getRoot();
            // A part that matches no child leaves node where it is, and the walk moves on to the
            // next part, so a misspelt path selects an ancestor instead of failing.
            for (String part : item.split("/")) {
                for (int i = 0; i < node.getChildCount(); i++) {
                    if (node.getChildAt(i).toString().equals(part)) {
                        node = node.getChildAt(i);
                        break;
                    }
                }
            }
        }
        final TreePath path = new TreePath(model.getPathToRoot(node));
        // Setting the selection on the event thread and waiting lets the selection listeners run
        // before the test reads the highlights.
        SwingUtilities.invokeAndWait(() -> equipment.setSelectionPath(path));
    }

    private static PolicyClient client(String first, String second) {
        // The two policy locations go in as the last two constructor arguments; the tests pass
        // file URIs there, or null for the second.
        return new PolicyClient(null, null, null, null, null, null, "localhost", "0", first, second);
    }

    private static String file(String policy) throws Exception {
        // The file is removed when the JVM exits; the method returns its URI string, the form the
        // tests pass to PolicyClient.
        File file = File.createTempFile("policy", ".xml");
        file.deleteOnExit();
        Files.writeString(file.toPath(), policy);
        return file.toURI().toString();
    }

    /** The policy tab shows both shipped policies as trees. */
    @Test
    public void policyTabShowsBothPolicies() {
        TreeNode root = (TreeNode) tree.getModel().getRoot();
        // The shipped policies appear as the root's children in this fixed order.
        assertEquals(List.of("ReservationPolicy", "EquipmentPolicy"), labels(root));
        assertEquals(List.of("Cleanroom-Reservations", "Imaging-Reservations"), labels(root.getChildAt(0)));
        // Searches the whole tree, because Lithography-Make sits deeper than the root's children.
        assertEquals(List.of("Lithography-Make-Staff", "Lithography-Make-Members"),
                labels(node(root, "Lithography-Make")));
    }

    /** Choosing a rule shows its lab, action, resources and description. */
    @Test
    public void choosingRuleShowsItsDetails() throws Exception {
        final TreePath rule = path(node((TreeNode) tree.getModel().getRoot(), "Lithography-Delete-Members"));
        // invokeAndWait returns only after the selection has been handled on the event thread, so
        // the detail components below already show the rule.
        SwingUtilities.invokeAndWait(() -> tree.setSelectionPath(rule));
        List<String> texts = new ArrayList<String>();
        for (Component label : components(panel, JLabel.class)) {
            texts.add(((JLabel) label).getText());
        }
        // containsAll lets the panel hold other labels besides these two.
        assertTrue(texts.toString(), texts.containsAll(List.of("Lab: Cleanroom", "Action: delete")));
        // The first JList in component order is taken to be the resource list.
        JList list = (JList) components(panel, JList.class).get(0);
        assertEquals(2, list.getModel().getSize());
        assertEquals("Cleanroom/Lithography/Stepper 1", list.getModel().getElementAt(0));
        assertEquals("Cleanroom/Lithography/Coater", list.getModel().getElementAt(1));
        assertEquals("Members may delete their own reservations of a lithography tool up to one day ahead.",
                ((JTextArea) components(panel, JTextArea.class).get(0)).getText());
    }

    /**
     * A machine chosen in the equipment tree highlights the make and delete rules that
     * name it, once the policy tab is shown; another machine replaces them, a folder clears them.
     */
    @Test
    public void choosingMachineHighlightsItsRules() throws Exception {
        // Choosing a machine while tab 0 is shown must give no highlight yet; the rules appear
        // only after switching to index 3 at the next step.
        started.chooseTab(0);
        choose("Cleanroom/Lithography/Coater");
        assertEquals(List.of(), highlighted());
        started.chooseTab(3);
        // Pre-order, so Make-Members comes before Delete-Members; highlighted also asserts that
        // both nodes are expanded into view.
        assertEquals(List.of("Lithography-Make-Members", "Lithography-Delete-Members"), highlighted());
        choose("Cleanroom/Etch/Plasma Etcher");
        assertEquals(List.of("Etch-Make-Members"), highlighted());
        // A single-part path that names a folder.
        choose("Imaging");
        assertEquals(List.of(), highlighted());
    }

    /** The program's own date functions are in the default function factory. */
    @Test
    public void customFunctionsAreRegistered() {
        DateTimeAttribute now = new DateTimeAttribute();
        // Looked up by name in the target function factory, where the program's functions have to
        // be registered for this to succeed.
        Function format = FunctionFactory.getTargetInstance().createFunction("formatted-string-from-dateTime");
        EvaluationResult year = format.evaluate(List.of(new StringAttribute("yyyy"), now), null);
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)),
                ((StringAttribute) year.getAttributeValue()).getValue());
        // A pattern the formatter rejects must give an indeterminate result and must not throw.
        assertTrue(format.evaluate(List.of(new StringAttribute("bad pattern"), now), null).isIndeterminate());
        Function time = FunctionFactory.getTargetInstance().createFunction("time-from-dateTime");
        TimeAttribute t = (TimeAttribute) time.evaluate(List.of(now), null).getAttributeValue();
        // Modulo 60000 keeps only the seconds and milliseconds within the minute, so 12:34:56.789
        // gives 56789 on both sides, and the hour, minute and date are not compared.
        assertEquals(now.getValue().getTime() % 60000, t.getValue().getTime() % 60000);
    }

    /** An unreadable policy is a "No policy" node, and no rule is found in it. */
    @Test
    public void unreadablePoliciesShowAsNoPolicy() throws Exception {
        // A lone Policy root instead of a PolicySet, used for both policy slots.
        String notASet = file("<Policy xmlns='urn:oasis:names:tc:xacml:2.0:policy:schema:os' PolicyId='p'/>");
        PolicyClient client = client(notASet, notASet);
        assertEquals(List.of("No policy", "No policy"), labels(client.getTreeRoot()));
        // Arguments are lab, resource and action, in the order the last test uses them as well.
        assertEquals(0, client.findRules("Cleanroom", "Imaging/SEM", "make").length);
    }

    /**
     * Prefix to which the helpers append XML Schema type names such as string or integer to form
     * DataType values.
     */
    private static final String XS = "http://www.w3.org/2001/XMLSchema#";
    /**
     * Opens the outer PolicySet without closing it, so every caller has to append the closing tags
     * itself.
     */
    private static final String SET = "<PolicySet xmlns='urn:oasis:names:tc:xacml:2.0:policy:schema:os'"
            + " PolicySetId='top'><Target/>";

    private static String value(String type, String text) {
        return "<AttributeValue DataType='" + XS + type + "'>" + text + "</AttributeValue>";
    }

    /**
     * Builds a Match element for the given section (Resource, Action or Subject), comparing a
     * literal value with an attribute designator of the same type.
     */
    private static String match(String section, String function, String type, String id, String text) {
        return "<" + section + "Match MatchId='urn:oasis:names:tc:xacml:1.0:function:" + function + "'>"
                + value(type, text) + "<" + section + "AttributeDesignator AttributeId='" + id
                + "' DataType='" + XS + type + "'/></" + section + "Match>";
    }

    /**
     * A Permit rule whose target holds only one subject match.
     */
    private static String rule(String id, String subjectMatch) {
        return "<Rule RuleId='" + id + "' Effect='Permit'><Target><Subjects><Subject>" + subjectMatch
                + "</Subject></Subjects></Target></Rule>";
    }

    /**
     * The program asks with its counters at their maximum: a rule on that value matches, one on a
     * smaller value does not, and in each policy only the first matching rule counts; another
     * action matches nothing.
     */
    @Test
    public void rulesMatchByTargetSections() throws Exception {
        // A single Resource that needs both resource-id A and lab L1, so a query must supply both
        // values to match.
        String resources = "<Resources><Resource>"
                + match("Resource", "string-equal", "string", "urn:oasis:names:tc:xacml:1.0:resource:resource-id", "A")
                + match("Resource", "string-equal", "string", "lab", "L1") + "</Resource></Resources>";
        // Nesting is top, then lab, then tools (carrying the resource target), then the make
        // policy, which carries the action target and three rules; the three closing PolicySet
        // tags match SET, lab and tools.
        String policy = SET + "<PolicySet PolicySetId='lab'><Target/><PolicySet PolicySetId='tools'><Target>"
                + resources + "</Target><Policy PolicyId='make'><Target><Actions><Action>"
                + match("Action", "string-equal", "string", "urn:oasis:names:tc:xacml:1.0:action:action-id", "make")
                + "</Action></Actions></Target>"
                + rule("small", match("Subject", "integer-equal", "integer", "totalReservations", "5"))
                + rule("max", match("Subject", "integer-equal", "integer", "totalReservations", "9223372036854775807"))
                + rule("later", match("Subject", "string-equal", "string", "lab", "L1"))
                + "</Policy></PolicySet></PolicySet></PolicySet>";
        PolicyClient client = client(file(policy), null);
        // The expected string relies on each returned element printing as its rule id.
        assertEquals("[max]", java.util.Arrays.toString(client.findRules("L1", "A", "make")));
        assertEquals(0, client.findRules("L1", "A", "delete").length);
    }
}
