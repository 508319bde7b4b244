/*
 * Adapts one process definition to the RunSource model that FormPanel shows, and opens a run-data
 * window for an equipment. The constructor builds one field per process input, keyed by input id
 * in input order. The static open method lists the equipment's processes, lets the user pick one
 * when there are several, parses the chosen definition and puts a FormPanel on this source in a
 * new frame. The wafer table model is created on the first editWaferData call and kept afterwards.
 */
package org.calsaza.runtime.client;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.calsaza.dialog.CoralFrame;
import org.calsaza.idl.Runtime.RuntimeManager;
import org.calsaza.runtime.xml.Process;
import org.calsaza.util.AppUtil;

/**
 * The run inputs of a process, as the run form (FormPanel) shows them, with the per-wafer data
 * edited in a DataCollectorFrame.
 */
public final class ProcessRunSource implements RunSource {

	private final Process process;
	private final Locale locale;
	private final Map<String, SelectionCriterion> fields;
	/**
	 * Kept after the first editWaferData call, so reopening the collector shows the wafer values
	 * entered before.
	 */
	private WaferTableModel waferModel = null;

	public ProcessRunSource(Process process, Locale locale) {
		this.process = process;
		this.locale = locale;
		this.fields = SelectionCriterion.forInputs(process.getInput());
	}

	public Enumeration fieldKeys() {
		return Collections.enumeration(fields.keySet());
	}

	public SelectionCriterion getField(String key) {
		return fields.get(key);
	}

	public boolean hasWaferInput() {
		return process.getWaferInputSet().length > 0;
	}

	public Process getDefinition() {
		return process;
	}

	/** Opens the data collector on the wafers of the first wafer input set. */
	public void editWaferData() {
		// Callers must check hasWaferInput first, because with no wafer input set the [0] lookups
		// throw ArrayIndexOutOfBoundsException.
		if (waferModel == null) {
			waferModel = new WaferTableModel(process.getWaferInputSet()[0]);
		}
		String alias = process.getWaferInputSet()[0].getWaferAlias();
		DataCollectorFrame collector = new DataCollectorFrame(locale, alias == null ? "wafer" : alias);
		collector.openRecord(waferModel, "");
	}

	public Vector validate() {
		return SelectionCriterion.validateAll(fields.values());
	}

	/**
	 * Opens the run form of a process of the equipment: the user chooses the process when the
	 * equipment has several.
	 */
	public static void open(CoralFrame owner, RuntimeManager runtimeManager, Locale locale, String equipmentId) {
		String[] ids = null;
		String[] names = null;
		try {
			ids = runtimeManager.listResources(equipmentId);
			names = runtimeManager.listDirectory(equipmentId);
		} catch (Exception e) {
			// reported below
		}
		// A failed listing call leaves ids or names null, so it gets the same message as an
		// equipment with no processes.
		if (ids == null || names == null || ids.length == 0) {
			owner.showError("Cannot collect run data for " + equipmentId + ".\nThere are no processes defined for this equipment.");
			return;
		}
		// ids and names are read as parallel arrays: the name the user picks selects the id at the
		// same position.
		int index = 0;
		if (ids.length > 1) {
			Object name = JOptionPane.showInputDialog(owner, "Collect run data for process", "Collect Run Data",
					JOptionPane.QUESTION_MESSAGE, null, names, names[0]);
			if (name == null) {
				return;
			}
			// indexOf returns the first match, so when two processes share a name the first one's
			// id is used.
			index = java.util.Arrays.asList(names).indexOf(name);
		}
		Object process = AppUtil.fromXml(runtimeManager.getLocation(ids[index]));
		// A null result from fromXml also fails this instanceof test and is reported as
		// unreadable.
		if (!(process instanceof Process)) {
			owner.showError("Cannot collect run data for " + equipmentId + ".\nUnable to read process " + ids[index] + ".");
			return;
		}
		final JFrame frame = new JFrame("Run Data: " + equipmentId + "/" + ids[index]);
		final FormPanel form = new FormPanel();
		form.setModel(new ProcessRunSource((Process) process, locale));
		JButton save = new JButton("Save");
		save.addActionListener(e -> form.commitValues());
		JButton close = new JButton("Close");
		// Close only disposes the frame; values not saved with Save are dropped.
		close.addActionListener(e -> frame.dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(save);
		buttons.add(close);
		frame.getContentPane().add(new JScrollPane(form), BorderLayout.CENTER);
		frame.getContentPane().add(buttons, BorderLayout.SOUTH);
		frame.pack();
		frame.setLocationRelativeTo(owner);
		frame.setVisible(true);
	}
}
