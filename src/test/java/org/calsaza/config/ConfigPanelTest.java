/*
 * Builds ConfigPanel instances from small XML snippets and checks how the panel reads groups,
 * properties, options and visibility rules. The panel helper wraps the group markup in an xml root
 * and writes it to a temp file. It then constructs the panel on the Swing event thread and hands
 * it back through a one-element array. Each test drives the panel on that thread with
 * setFieldNames or loadProperties, then reads back property names, values, editor components and
 * colors.
 */
package org.calsaza.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The rules of the panel files that the resource administration forms rest on.
 */
public class ConfigPanelTest {

    /**
     * Each call makes a new temp file, so tests share no panel state, and the file is deleted when
     * the JVM exits.
     */
    private static ConfigPanel panel(String groups) throws Exception {
        File file = File.createTempFile("panel", ".xml");
        file.deleteOnExit();
        Files.write(file.toPath(), ("<?xml version=\"1.0\"?><xml>" + groups + "</xml>")
                .getBytes(StandardCharsets.UTF_8));
        ConfigPanel[] panel = new ConfigPanel[1];
        // The constructor builds Swing components, so it runs through invokeAndWait; a lambda
        // cannot assign to a local variable, so the result goes into the one-element array
        // instead.
        SwingUtilities.invokeAndWait(() -> panel[0] = new ConfigPanel(file.toURI().toString(), null));
        return panel[0];
    }

    /** A property that is skipped (outside a group, or named twice) leaves the rest of the file in use. */
    @Test
    public void skippedPropertiesDoNotStopTheFile() throws Exception {
        // The property before any group and the second "kept" are both skipped, so four property
        // elements leave two names: kept and later.
        ConfigPanel panel = panel("<property name=\"lost\"/>"
                + "<group name=\"A\" visibility=\"editable\">"
                + "<property name=\"kept\" type=\"text\"><option>x</option></property>"
                + "<property name=\"kept\" type=\"text\"><option>y</option></property>"
                + "<property name=\"later\" type=\"text\"/></group>");
        List<String> names = Arrays.asList(panel.getPropertyNames());
        assertEquals(2, names.size());
        assertTrue(names.contains("later"));
        // For a duplicated name the first declaration wins: its option x becomes the value, not y.
        assertEquals("x", panel.getPropertyValue("kept"));
    }

    /** Choosing an option keeps the plain options; an option with a rule shows for its name only. */
    @Test
    public void optionsFollowTheirRules() throws Exception {
        ConfigPanel panel = panel("<group name=\"A\" visibility=\"editable\">"
                + "<property name=\"kind\" type=\"option\"><option>plain</option>"
                + "<option>special<visible role=\"admin\"/></option></property></group>");
        // The editor's component at index 1 is taken as its combo box; the cast fails if the
        // editor is laid out differently.
        JComboBox box = (JComboBox) panel.getPropertyEditor("kind").getComponent(1);
        SwingUtilities.invokeAndWait(() -> box.setSelectedItem("plain"));
        // With no field names set, the option with a visible rule for admin is absent, so only
        // plain is listed, even after a selection.
        assertEquals(1, box.getItemCount());
        assertEquals("plain", box.getItemAt(0));
        assertEquals("plain", panel.getPropertyValue("kind"));
        // Once admin is given as a field name, the ruled option shows and the count goes from 1 to
        // 2.
        SwingUtilities.invokeAndWait(() -> panel.setFieldNames(new String[] { "admin" }));
        assertEquals(2, box.getItemCount());
    }

    /** A field hidden by its rule shows again once no rule hides it. */
    @Test
    public void aHiddenFieldShowsAgain() throws Exception {
        ConfigPanel panel = panel("<group name=\"A\" visibility=\"editable\">"
                + "<property name=\"note\" type=\"text\"><invisible role=\"guest\"/></property></group>");
        SwingUtilities.invokeAndWait(() -> panel.setFieldNames(new String[] { "guest" }));
        assertFalse(panel.getPropertyEditor("note").isVisible());
        // An empty array leaves no names, so the invisible rule no longer applies and the editor
        // shows again.
        SwingUtilities.invokeAndWait(() -> panel.setFieldNames(new String[0]));
        assertTrue(panel.getPropertyEditor("note").isVisible());
    }

    /** Loading values highlights the fields left out, except those marked no-highlight. */
    @Test
    public void missingValuesAreHighlighted() throws Exception {
        ConfigPanel panel = panel("<group name=\"A\" visibility=\"editable\">"
                + "<property name=\"given\" type=\"text\"/><property name=\"left\" type=\"text\"/>"
                + "<property name=\"quiet\" type=\"text\"><no-highlight/></property></group>");
        Properties values = new Properties();
        values.setProperty("given", "1");
        // Loading is queued with invokeLater rather than waited on, so this thread stays free to
        // find and dispose of the New properties dialog it opens.
        SwingUtilities.invokeLater(() -> panel.loadProperties(values));
        JDialog dialog = null;
        // Polls up to 100 times, 50 ms apart (about five seconds), for a showing dialog with this
        // title; if none appears, dialog stays null and the dispose step fails.
        for (int tries = 0; tries < 100 && dialog == null; tries++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && "New properties".equals(((JDialog) w).getTitle())) {
                    dialog = (JDialog) w;
                }
            }
        }
        final JDialog shown = dialog;
        SwingUtilities.invokeAndWait(() -> shown.dispose());
        // Only "left" turns red, since it got no value and has no no-highlight marker; "given" had
        // a value and "quiet" is marked.
        assertEquals(Color.red, panel.getPropertyEditor("left").getComponent(0).getForeground());
        assertNotEquals(Color.red, panel.getPropertyEditor("given").getComponent(0).getForeground());
        assertNotEquals(Color.red, panel.getPropertyEditor("quiet").getComponent(0).getForeground());
        // Tab 0, group A, is reddened too because it holds a highlighted field.
        assertEquals(Color.red, panel.getTabbedPane().getForegroundAt(0));
    }
}
