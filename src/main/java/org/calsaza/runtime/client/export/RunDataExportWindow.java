/*
 * Lets the user pick one of an equipment's processes and export its run data. The constructor asks
 * the RuntimeManager for the process ids and names. With several processes it shows a selector and
 * waits for a choice in itemStateChanged; with one it loads that process at once. Loading parses
 * the process XML into an ExportSession and hands it to the selection panel. The Export button
 * then applies the panel's selection and starts the export, and Cancel disposes the window.
 */
package org.calsaza.runtime.client.export;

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
import javax.swing.SwingConstants;

import org.calsaza.dialog.CoralFrame;
import org.calsaza.idl.Runtime.RuntimeManager;
import org.calsaza.runtime.client.SelectionCriteriaPanel;
import org.calsaza.util.CoralException;
import org.calsaza.util.Credentials;
import org.calsaza.util.Log;
import org.calsaza.util.AppUtil;

  /**
   * This class creates and manages a window for selecting run data to export
   * with a process.
   **/
  public final class RunDataExportWindow extends JFrame implements ActionListener, ItemListener
  {
    //
    // External Connections
    private CoralFrame               owner;
    RuntimeManager                   runtimeManager;

    // Local data
    private Locale                   locale;
    private String                   equipmentId;
    private String                   agentName                = "<unknown>";

    // Process selection
    private ExportSession           selectionModel;
    /**
     * Gets its selection model only once a process is loaded, and decides whether an export may
     * start.
     */
    private SelectionCriteriaPanel        runDataTable;
    private JScrollPane              scrollPane;
    private JComboBox                processSelector;
    /**
     * Read by the same index as the names listed in the selector, offset by one because item 0 of
     * the selector is a placeholder.
     */
    private String[]                 processIds;

    // local gui component attributes
    private JButton                  exportButton;
    private JButton                  cancelButton;
    private JLabel                   statusLabel;
    private JLabel                   instructionLabel;

  /**
   * Creates the elements that compose the window.
   **/
    public RunDataExportWindow(CoralFrame owner, RuntimeManager runtimeManager,
                               Locale locale,
                               final java.lang.String equipmentId,
                               final java.lang.String agent,
                               Credentials credentials)
    {
      this.owner = owner;
      this.runtimeManager = runtimeManager;
      this.locale = locale;
      this.equipmentId = equipmentId;

      // Only the equipment is known here; loadProcess later adds the process id to the title.
      setTitle("Run Data Export: " + this.equipmentId);

      JPanel northPanel  = new JPanel();
      JPanel centerPanel = new JPanel();
      JPanel headerPanel = new JPanel();
      JPanel southPanel  = new JPanel();
      JPanel controlPanel = new JPanel();
      JPanel footerPanel = new JPanel();

      runDataTable = new SelectionCriteriaPanel ();
      scrollPane   = new JScrollPane (runDataTable);

      // set the layouts for each of the panels
      northPanel.setLayout(new BorderLayout());
      southPanel.setLayout(new BorderLayout());
      centerPanel.setLayout(new BorderLayout());
      headerPanel.setLayout(new FlowLayout());
      controlPanel.setLayout(new BorderLayout());
      footerPanel.setLayout(new BorderLayout());

      // add the sub panels to the application window
      northPanel.add(centerPanel, BorderLayout.CENTER);
      centerPanel.add(headerPanel, BorderLayout.NORTH);
      southPanel.add(controlPanel, BorderLayout.NORTH);
      southPanel.add(footerPanel, BorderLayout.SOUTH);
      this.getContentPane().add(northPanel, BorderLayout.NORTH);
      this.getContentPane().add(southPanel, BorderLayout.SOUTH);
      this.getContentPane().add(scrollPane, BorderLayout.CENTER);

      // get gui components ready
      statusLabel = new JLabel("[status bar]");

      instructionLabel = new JLabel("Export run data for process");

      //common gui components
      exportButton = new JButton("Export");
      cancelButton = new JButton("Cancel");

      processSelector = new JComboBox();

      headerPanel.add(instructionLabel);
      headerPanel.add(processSelector);
      footerPanel.add(statusLabel, BorderLayout.CENTER);
      controlPanel.add(exportButton, BorderLayout.EAST);
      controlPanel.add(cancelButton, BorderLayout.WEST);

      statusLabel.setBorder(BorderFactory.createLineBorder(Color.black));
      statusLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
      statusLabel.setHorizontalTextPosition(SwingConstants.CENTER);
      // actionPerformed tells the buttons apart by these command strings, so they must match the
      // strings it compares.
      exportButton.setActionCommand("exportButton");
      cancelButton.setActionCommand("cancelButton");

      // set up our event listening
      exportButton.addActionListener(this);
      cancelButton.addActionListener(this);

      // The window close button does nothing; the cancel button closes the window.
      setDefaultCloseOperation (DO_NOTHING_ON_CLOSE);

      // Create the selection model and do initial formatting of the gui elements
      loadProcesses();
    }

  /**
   * Look up the processes to be managed and proceed.
   **/
    private void loadProcesses()
    {
      // A CoralException from listing or from loading a single process is rethrown unchecked at
      // the end, so it leaves the constructor without a throws clause.
      try
      {
        String[] names = null;
        try
        {
          // Any failure of these three remote calls becomes a CoralException that carries the
          // cause.
          agentName = runtimeManager.getRuntimeId();
          processIds = runtimeManager.listResources(equipmentId);
          names = runtimeManager.listDirectory(equipmentId);
        }
        catch (Exception e)
        {
          Log.error("Error listing the processes: " + e);
          throw new CoralException("The processes could not be listed: " + e, e, 1);
        }
        // The loop below reads names by the same index as processIds, so names needs at least as
        // many entries as processIds.
        if ((processIds == null) || (names == null) || (processIds.length == 0))
        {
          throw new CoralException("There are no processes defined for this equipment.", 1);
        }

        // With exactly one process no selector is shown, and that process is loaded straight away.
        if (processIds.length > 1)
        {
          // Display the process names.
          processSelector.addItem("[choose a process]");
          // Item x + 1 shows names[x]. For example, with three processes, choosing item 2 later
          // loads processIds[1].
          for (int x = 0; x < processIds.length; ++x)
            processSelector.addItem(names[x]);
          statusLabel.setText("<html><font color=\"blue\">Choose a process from the list.     </font></html>");

          // Export stays hidden until a process is loaded, so it cannot be pressed while
          // selectionModel is still null; Cancel closes the window without a choice.
          exportButton.setVisible(false);
          cancelButton.setVisible(true);

          // The listener is added only after the items. Adding the first item to an empty combo
          // box selects it and fires a SELECTED event, which would otherwise reach
          // itemStateChanged for the placeholder.
          processSelector.addItemListener(this);
          processSelector.setEnabled(true);
          processSelector.setVisible(true);
          // The window is sized to its contents and centred on the screen before it is shown.
          pack();
          setLocationRelativeTo(null);
          setVisible(true);
        }
        else
        {
          // Only one process
          loadProcess(processIds[0]);
        }
      }
      catch (CoralException ce)
      {
        throw rethrow(ce);
      }
    }

  /**
   * Load the selected process and proceed with creating the selection model.
   **/
    private void loadProcess(String processId) throws CoralException
    {
      setTitle("Run Data Export: " + equipmentId + "/" + processId);

      // The selector stays enabled, so the user can choose another process. Each call builds a new
      // ExportSession that replaces the previous one.
      exportButton.setVisible(true);
      exportButton.setEnabled(true);
      cancelButton.setVisible(true);
      cancelButton.setEnabled(true);
      processSelector.setEnabled(true);
      statusLabel.setText("<html><font color=\"blue\">Enter the requested information above and click export.     </font></html>");

      try
      {
        // getLocation returns the process as XML text, which AppUtil parses. A parse failure or a
        // wrong result type is reported as a CoralException with level 0.
        String xml = runtimeManager.getLocation(processId);
        org.calsaza.runtime.xml.Process process = (org.calsaza.runtime.xml.Process) AppUtil.fromXml(xml);
        selectionModel = new ExportSession(this, process, locale);
      }
      catch(Exception e)
      {
        Log.error("Error creating selection model: " + e);
        throw new CoralException("Unable to create a selection model.  Contact lab staff.", e, 0);
      }
      // A process with no export variables ends the window after an information message, and
      // nothing is shown in the panel.
      if (!selectionModel.hasVariables())
      {
        JOptionPane.showMessageDialog(owner,
                                      "There are no export variables defined for this process.",
                                      "Export Run Data",
                                      JOptionPane.INFORMATION_MESSAGE);
        selectionModel = null;
        dispose();
        return;
      }
      selectionModel.setEquipmentId(equipmentId);

      runDataTable.setSelectionModel(selectionModel);
      pack();
      setLocationRelativeTo(null);
      // Ends the work state begun in itemStateChanged before a choice from the selector loads a
      // process.
      AppUtil.endWork(this);
      Dimension screenSize = getToolkit().getScreenSize();
      // If the packed window is taller than the screen, the height is cut to the screen height
      // minus 100, but never below 80, and the width becomes the preferred width plus 15. For
      // example, on a 900-pixel screen a 1000-pixel window becomes 800 high.
      if (getHeight() > screenSize.getHeight())
          setSize(new Dimension((int) getPreferredSize().getWidth() + 15,
                                (screenSize.getHeight() > 100) ? (int) (screenSize.getHeight() - 100) : 80));
      setVisible(true);
    }

  /**
   * Handle the export and cancel buttons.
   **/
    @Override
    public final void actionPerformed(ActionEvent e)
    {
      if (e.getActionCommand().equals("exportButton"))
      {
        // When applySelection returns false, the window stays open so the entries can be
        // corrected.
        if (runDataTable.applySelection())
        {
          // The window is hidden, not disposed, before the export starts.
          setVisible(false);
          selectionModel.startExport();
        }
      }
      else if (e.getActionCommand().equals("cancelButton"))
      {
        // Ends any work state, drops the session and releases the window.
        AppUtil.endWork(this);
        setVisible(false);
        selectionModel = null;
        dispose();
      }
      else
        Log.error("Error - unrecognized action event in runtime export window!");
    }

  /**
   * Respond to a process being selected from the select.
   **/
    @Override
    public final void itemStateChanged(ItemEvent e) {
      // A combo box fires a DESELECTED event for the old item as well as SELECTED for the new one,
      // so only SELECTED events from the selector go on.
      if ((e.getStateChange() != ItemEvent.SELECTED) || (e.getSource() != processSelector))
        return;

      // Index 0 is the placeholder, so choosing it loads nothing.
      if ((processSelector.getSelectedIndex() > 0) || (processSelector.getItemCount() == 1))
      {
        AppUtil.beginWork(this);
        // Proceed to the data selections.
        try
        {
          // Subtracting one skips the placeholder: item 1 maps to processIds[0].
          loadProcess(processIds[processSelector.getSelectedIndex() - 1]);
        }
        catch (CoralException ce)
        {
          // If loading fails, the window is hidden, the owner shows the error, and the window is
          // disposed.
          setVisible(false);
          owner.showError("Cannot export run data for " + equipmentId + ".\n" + ce.getMessage());
          selectionModel = null;
          dispose();
        }
      }
    }

  /**
   * Rethrows a checked exception without declaring it.
   **/
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
      // The unchecked cast lets the caller throw a checked exception from a method that does not
      // declare it.
      throw (T) thrown;
    }

  }
