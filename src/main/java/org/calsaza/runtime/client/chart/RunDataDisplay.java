package org.calsaza.runtime.client.chart;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

import org.calsaza.dialog.CoralFrame;
import org.calsaza.idl.Runtime.RuntimeManager;
import org.calsaza.runtime.client.SelectionCriteriaPanel;
import org.calsaza.util.AppUtil;
import org.calsaza.util.Credentials;
import org.calsaza.util.Log;
import org.calsaza.util.ProcessException;

/**
 * This is the panel for displaying run data, by first choosing a process.
 * 
 */
public final class RunDataDisplay extends JFrame implements ActionListener, ItemListener {
	
	private CoralFrame owner;	// client browser
	/**
	 * Package-visible so the query thread can reach the server through the model's display.
	 */
	RuntimeManager runtimeManager;	// server remote object
	private Locale locale;

	private String equipmentName;	
	/**
	 * Stays at this placeholder if the server call in loadProcesses fails before returning an id.
	 */
	private String clientName = "<unknown>";
	
	private ComputedSelectionModel selectionModel;
	
	// scrollable panel with the selection criteria, based on the process
	private SelectionCriteriaPanel runDataTable;
	// resizable wrapper for the table (component + scroll bars)
	private JScrollPane tableScrollPane;
	private JComboBox processChooser;
	// keep the process IDs, which are shown as choices for the process chooser
	// (but process is chosen by 1-based index, ie choice 0 is invalid, real choices start at 1)
	private String[] processIds;
	private JButton displayButton;
	private JButton cancelButton;
	private JLabel statusLabel;
	private JLabel promptLabel;
	
	/**
	 * Build the process chooser and criteria panel.  Make these visible
	 * by causing pack() and setVisible().  A later process choice re-uses 
	 * the window with a newly built selection model.
	 * 
	 * @param ownerFrame
	 * @param runtimeManager
	 * @param locale
	 * @param equipName the selected equipment name
	 * @param chemClientName
	 * @param credentials
	 * @throws ProcessException 
	 */
	public RunDataDisplay(
			CoralFrame ownerFrame,
			RuntimeManager runtimeManager, Locale locale,
			String equipName,
			String chemClientName, Credentials credentials) 
	{		
		this.owner = ownerFrame;
		this.runtimeManager = runtimeManager;
		this.locale = locale;
		this.equipmentName = equipName;
		setTitle("Run Data Display: " + equipmentName);
		
		JPanel topPanel = new JPanel();
		JPanel centerPanel = new JPanel();
		// instructions and process chooser
		JPanel selectorPanel = new JPanel();
		
		JPanel bottomPanel = new JPanel();
		JPanel buttonPanel = new JPanel();
		JPanel statusPanel = new JPanel();
		runDataTable = new SelectionCriteriaPanel();
		tableScrollPane = new JScrollPane(runDataTable);

		topPanel.setLayout(new BorderLayout());
		bottomPanel.setLayout(new BorderLayout());
		centerPanel.setLayout(new BorderLayout());
		selectorPanel.setLayout(new FlowLayout());
		buttonPanel.setLayout(new BorderLayout());
		statusPanel.setLayout(new BorderLayout());

		topPanel.add(centerPanel, BorderLayout.CENTER);
		centerPanel.add(selectorPanel, BorderLayout.NORTH);

		bottomPanel.add(buttonPanel, BorderLayout.NORTH);
		bottomPanel.add(statusPanel, BorderLayout.SOUTH);

		getContentPane().add(topPanel, BorderLayout.NORTH);
		getContentPane().add(bottomPanel, BorderLayout.SOUTH);
		getContentPane().add(tableScrollPane, BorderLayout.CENTER);

		// construct the widgets 
		statusLabel = new JLabel("[status bar]");
		promptLabel = new JLabel("Display run data for process");
		displayButton = new JButton("Display");
		cancelButton = new JButton("Cancel");
		processChooser = new JComboBox();

		selectorPanel.add(promptLabel);
		selectorPanel.add(processChooser);
		
		statusPanel.add(statusLabel, BorderLayout.CENTER);
		buttonPanel.add(displayButton, BorderLayout.EAST);
		buttonPanel.add(cancelButton, BorderLayout.WEST);

		statusLabel.setBorder(BorderFactory.createLineBorder(Color.black));
		statusLabel.setVerticalTextPosition(JLabel.BOTTOM);
		statusLabel.setHorizontalTextPosition(JLabel.CENTER);
		
		// action commands
		displayButton.setActionCommand("displayButton");
		cancelButton.setActionCommand("cancelButton");
		// register listeners
		displayButton.addActionListener(this);
		cancelButton.addActionListener(this);
		// The title-bar close box does nothing; only Cancel, an empty model or a failed selection
		// disposes the frame.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		
		try {
			// Either shows the chooser or loads the only process, so the frame is already on
			// screen when construction ends.
			loadProcesses();
		} catch (ProcessException pe) {
			// passed on to the caller without being declared by the constructor
			throw rethrow(pe);
		}

	} // constructor
	
	/**
	 * Show processes.  If there is only one process defined for the 
	 * equipment, just load it.  Otherwise, enable the process chooser.
	 * @throws ProcessException
	 */
	private void loadProcesses() 
		throws ProcessException
	{
		// the available set of processes for the selected equipment
		String[] processIds = null;
		String[] processChoices = null;
		try {
			clientName = runtimeManager.getRuntimeId();
			processIds = runtimeManager.listResources(equipmentName);
			processChoices = runtimeManager.listDirectory(equipmentName);
		} catch (Exception e) {
			Log.write("Error listing the processes: " + e);
			throw new ProcessException("The processes could not be listed: " + e, e, 1);
		}
		if (processIds == null || processChoices == null || processIds.length == 0) {
			throw new ProcessException("There are no processes defined for this equipment.", 1);
		}
		this.processIds = processIds;
		// A single process is loaded directly, and the chooser is left empty.
		if (processIds.length > 1) {
			// show the process chooser, populate, and then wait for selection
			processChooser.addItem("[choose a process]");
			// Chooser item i + 1 holds processChoices[i] and stands for processIds[i], so both
			// lists must be in the same order and processChoices must be at least as long.
			for (int i = 0; i < processIds.length; i++) {
				processChooser.addItem( processChoices[i] );
			}
			// update the panel
			statusLabel.setText("<html><font color=\"blue\">Choose a process from the list.     </font></html>");
			// Display is hidden until a process is chosen, because no selection model exists yet;
			// Cancel stays, so the window can be closed without choosing one.
			displayButton.setVisible(false);
			cancelButton.setVisible(true);
			// Registered only after the items are added, so the selection events raised while the
			// combo box is filled reach no listener.
			processChooser.addItemListener(this);
			processChooser.setEnabled(true);
			processChooser.setVisible(true);
			// finally:  bring up the window and wait for input
			pack();
			setLocationRelativeTo(null);
			setVisible(true);
		} else {
			// only one process
			selectProcess(processIds[0]);
		}
	} // loadProcesses()
		
	/**
	 * This creates and loads the selection model for the specified process ID.
	 * This is only called directly by loadProcesses, when there is only one process,
	 * or by the item listener, for processChooser, when a process is selected
	 * from the list.
	 * 
	 * @param processId 
	 * @throws ProcessException
	 */
	private void selectProcess(String processId) throws ProcessException {
		this.setTitle("Run Data Display: " + equipmentName + "/" + processId);
		// enable our regular buttons and chooser
		displayButton.setVisible(true);
		displayButton.setEnabled(true);
		cancelButton.setVisible(true);
		cancelButton.setEnabled(true);
		processChooser.setEnabled(true);
		statusLabel.setText("<html><font color=\"blue\">Enter the requested information above and click display.     </font></html>");
		// de-serialize the Process resource pointed by processId
		try {
		String processXml = runtimeManager.getLocation(processId);
		// build the new model
			selectionModel = new ComputedSelectionModel( this, (org.calsaza.runtime.xml.Process)AppUtil.fromXml(processXml), locale);
		} catch (Exception e) {
			Log.write("Error creating selection model: " + e);
			throw new ProcessException("Unable to create a selection model.  Contact lab staff.", e, 0);
		}
		// A process with nothing to display closes the frame instead of leaving an empty criteria
		// panel.
		if (!selectionModel.hasVariables()) {
			JOptionPane.showMessageDialog(owner, 
				"There are no display variables defined for this process.", 
				"Display Run Data", JOptionPane.INFORMATION_MESSAGE);
			// drop the model and close the window
			selectionModel = null;
			dispose();
			return;
		}
		selectionModel.setEquipmentName(equipmentName);
		// install the query model into our criteria panel (this builds the UI)
		runDataTable.setSelectionModel(selectionModel);
		// changes to the components need a size adjustment
		pack();
		setLocationRelativeTo(null);
		// done loading
		AppUtil.endWork(this);
		// and resize, if necessary, to fit on the screen
		Dimension screenSize = this.getToolkit().getScreenSize();
		// The width becomes the preferred width plus 15 and the height the screen height minus
		// 100. Example: preferred 600 x 1300 on a 1080 high screen gives 615 x 980. A screen 100
		// pixels high or less gets a height of 80.
		if (this.getHeight() > screenSize.getHeight()) {
			Dimension maxSize = this.getPreferredSize();
			this.setSize(
					new Dimension((int)maxSize.getWidth() + 15, 
							(screenSize.getHeight() > 100.0 ? (int)(screenSize.getHeight() - 100.0) : 80)));
		}
		// show it, in case already invisible from previous process selection
		setVisible(true);
	}

	/**
	 * When button is pressed, get the run data for the criteria in a new thread, 
	 * and then hand it to the chart launcher.
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {
        // These strings must match the action commands set in the constructor.
        if (e.getActionCommand().equals("displayButton")) {   
        	// If the criteria are not accepted, nothing happens and the window stays open.
        	if (runDataTable.applySelection()) {
        		// Hidden, not disposed: the query thread still reaches runtimeManager through the
        		// model's display.
        		setVisible(false);
        		// Captured before the thread starts, so a later Cancel that nulls selectionModel
        		// does not affect the running query.
        		ComputedSelectionModel model = this.selectionModel;
        		// The server query runs on its own thread, not on the event thread.
        		model.startQuery();
            	return;
        	}
        } else if (e.getActionCommand().equals("cancelButton")) {
			AppUtil.endWork(this);
			setVisible(false);
			selectionModel = null;
			dispose();
			return;
        } else {
            // If this ever occurs, then an action command is not being set
            // properly for one of the button widgets.
            Log.write("Error - unrecognized action event in runtime display window!");
        }		
	}  // actionPerformed
	
	/**
	 * This currently only attends to process selection in the chooser.
	 */
	@Override
	public final void itemStateChanged(ItemEvent event) {
		// only react to the selection, not to the deselection of the previous item
		if (event.getStateChange() == ItemEvent.SELECTED
				&& (event.getSource() == processChooser && 
					// choice 0 is "choose a process"
					(processChooser.getSelectedIndex() > 0 || processChooser.getItemCount() == 1)) ){
			// Paired with AppUtil.endWork at the end of selectProcess.
			AppUtil.beginWork(this);
			// Chooser index i maps to processIds[i - 1] because entry 0 is the placeholder.
			try {
				// sets up the display
				selectProcess(processIds[(processChooser.getSelectedIndex() - 1)]);
			} catch (ProcessException pe) {
				// A failed selection hides and disposes the frame, and the error is reported on
				// the owner.
				setVisible(false);
				owner.showError("Cannot display run data for " + equipmentName + ".\n" + pe.getMessage());
				selectionModel = null;
				dispose();
				return;				
			}
		}
	}

	/**
	 * The generic cast lets a checked exception leave a method that does not declare it. This
	 * never returns normally; the return type only lets callers write "throw rethrow(...)".
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
