package org.calsaza.equipment;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

import org.calsaza.corba.MachineAdapter;

/**
 * Table of equipment records for the path chosen in a tree, filtered by four check boxes and
 * refreshed from the EquipmentStatusModel. The panel listens to tree selections itself; model
 * changes reach it through a ModelRefresher.
 */
public final class RecordsPanel extends JPanel implements TreeSelectionListener 
{
	/** The EquipmentStatusModel designated at construction. */
	EquipmentStatusModel source;

    private JScrollPane scrollPane;
    /**
     * Package-private, along with tableModel, statusLabel and source, so that ModelRefresher can
     * rewrite the table and the status line.
     */
    JTable table;
    DefaultTableModel tableModel;

    private JCheckBox problemBox;
    private JCheckBox shutdownBox;
    private JCheckBox upBox;
    private JCheckBox enabledBox;
    private JButton refreshButton;
    JLabel statusLabel;
    
    /** True if we are presenting the editable view of equipment;
     * false if we are presenting the view for other users. */
    private boolean editable;
    
    public RecordsPanel(EquipmentStatusModel m, boolean editable) 
    {
    	// Received as argument
    	this.source = m;
    	this.editable = editable;
    	
        scrollPane = new JScrollPane();
        table = new JTable();
        problemBox = new JCheckBox();
        shutdownBox = new JCheckBox();
        upBox = new JCheckBox();
        enabledBox = new JCheckBox();
        refreshButton = new JButton();
        statusLabel = new JLabel();

        // Grid: check boxes in column 0, rows 0 to 3; the status label and Refresh button share
        // row 4; the table fills row 5 across both columns.
        setLayout(new GridBagLayout());

        scrollPane.setViewportView( table);
        GridBagConstraints gridBagConstraint19 = new GridBagConstraints();
        gridBagConstraint19.gridx = 0;
        gridBagConstraint19.gridy = 5;
        gridBagConstraint19.gridwidth = 2;
        gridBagConstraint19.fill = GridBagConstraints.BOTH;
        gridBagConstraint19.insets = new Insets( 5, 5, 5, 5);
        gridBagConstraint19.weightx = 1.0d;
        // Only the table has weights, so it takes all extra space when the panel grows.
        gridBagConstraint19.weighty = 1.0d;
        add( scrollPane, gridBagConstraint19);

        // Problem box off by default for editable view
        problemBox.setText("problem");
        problemBox.setSelected(!editable);
        GridBagConstraints gridBagConstraint11 = new GridBagConstraints();
        gridBagConstraint11.gridx = 0;
        gridBagConstraint11.gridy = 0;
        gridBagConstraint11.fill = GridBagConstraints.BOTH;
        gridBagConstraint11.insets = new Insets( 5, 5, 5, 5);
        add( problemBox, gridBagConstraint11);

        problemBox.addActionListener(new ActionListener() 
        {
            public final void actionPerformed( ActionEvent e) 
            {
                // "problem", "shutdown" and "up" exclude "enabled". Choosing any of them clears
                // "enabled", and choosing "enabled" clears all three.
                if( problemBox.isSelected()) {
                	enabledBox.setSelected(false);
                	source.setShowProblems(true);
                } else
                	source.setShowProblems(false);
            }
        });

        // Shutdown box off by default for editable view
        shutdownBox.setText("shutdown");
        shutdownBox.setSelected(!editable);
        GridBagConstraints gridBagConstraint14 = new GridBagConstraints();
        gridBagConstraint14.gridx = 0;
        gridBagConstraint14.gridy = 1;
        gridBagConstraint14.fill = GridBagConstraints.BOTH;
        gridBagConstraint14.insets = new Insets( 5, 5, 5, 5);
        add( shutdownBox, gridBagConstraint14);

        shutdownBox.addActionListener(new ActionListener() 
        {
            public final void actionPerformed( ActionEvent e) 
            {
                if( shutdownBox.isSelected()) {
                	enabledBox.setSelected(false);
                	source.setShowShutdowns(true);
                } else 
                	source.setShowShutdowns(false);
            }
        });

        // Up box off by default even for editable view
        upBox.setText("up");
        upBox.setSelected(false);
        GridBagConstraints gridBagConstraint17 = new GridBagConstraints();
        gridBagConstraint17.gridx = 0;
        gridBagConstraint17.gridy = 2;
        gridBagConstraint17.fill = GridBagConstraints.BOTH;
        gridBagConstraint17.insets = new Insets( 5, 5, 5, 5);
        add( upBox, gridBagConstraint17);

        upBox.addActionListener(new ActionListener() 
        {
            public final void actionPerformed( ActionEvent actionEvent) 
            {
                if( upBox.isSelected()) {
                	enabledBox.setSelected(false);
                	source.setShowUp(true);
                } else 
                	source.setShowUp(false);
                
            }
        });

        // Enabled box on by default for editable view
        enabledBox.setText("enabled");
        enabledBox.setSelected(editable);
        GridBagConstraints gridBagConstraint15 = new GridBagConstraints();
        gridBagConstraint15.gridx = 0;
        gridBagConstraint15.gridy = 3;
        gridBagConstraint15.fill = GridBagConstraints.BOTH;
        gridBagConstraint15.insets = new Insets( 5, 5, 5, 5);
        add( enabledBox, gridBagConstraint15);

        enabledBox.addActionListener(new ActionListener() 
        {
            public final void actionPerformed( ActionEvent e) 
            {
                if( enabledBox.isSelected()) {
                	// setSelected fires no action event, so clearing these boxes changes only
                	// their display and sends nothing to the source.
                	problemBox.setSelected(false);
                	shutdownBox.setSelected(false);
                	upBox.setSelected(false);
                	source.setShowEnabled(true);
                } else
                	source.setShowEnabled(false);
            }
        });

        statusLabel.setText("");
        GridBagConstraints gridBagConstraint23 = new GridBagConstraints();
        gridBagConstraint23.gridx = 0;
        gridBagConstraint23.gridy = 4;
        gridBagConstraint23.insets = new Insets( 5, 5, 5, 5);
        gridBagConstraint23.anchor = GridBagConstraints.SOUTHWEST;
        add( statusLabel, gridBagConstraint23);

        refreshButton.setText("Refresh");
        GridBagConstraints refreshButtonConstraint = new GridBagConstraints();
        refreshButtonConstraint.gridx = 1;
        refreshButtonConstraint.gridy = 4;
        refreshButtonConstraint.fill = GridBagConstraints.VERTICAL;
        refreshButtonConstraint.insets = new Insets( 5, 5, 5, 5);
        refreshButtonConstraint.anchor = GridBagConstraints.SOUTHEAST;
        add( refreshButton, refreshButtonConstraint);

        refreshButton.addActionListener( new ActionListener() {
        	public final void actionPerformed( ActionEvent event)
        	{
        		// Reload the model data and reapply the current path
        		try {
        			// Reload first, then reapply the same path and recursion flag so the new data
        			// is filtered as before.
        			source.loadData();
        			source.setPath( source.getPath(), source.isRecursive());
        		  	statusLabel.setText( "Showing " + table.getRowCount() + " record(s) for " + 
        	            			     source.getPath());
        		} catch( Exception e) {
					// Any failure in reload or filtering is shown in a dialog over this panel, and
					// the status line is left as it was.
					JOptionPane.showMessageDialog( RecordsPanel.this,
							e.toString() + e.getMessage(), "Error",
							JOptionPane.ERROR_MESSAGE);
					e.printStackTrace();
				}
	    	}
        });
        
        // Set the table to use our data table model for contents:
        tableModel = new DefaultTableModel( source.getRows(), source.getColumnNames());
        // The table model must exist before the change listener is added below, because each
        // change rewrites panel.tableModel in place.
        table.setModel( tableModel);

        // Add this panel as a listener to machines changes notifications, so that
        // we will be notified each time the source model changes.
        source.addChangeListener( new ModelRefresher( this));

        // Add table header column click listener, to support table 
        // sorting by clicking the column header
        JTableHeader tableHeader = table.getTableHeader(); 
        tableHeader.addMouseListener(new MouseAdapter() 
        {
            public void mouseClicked( MouseEvent e) 
            {
                TableColumnModel colModel = table.getColumnModel();
                // getColumnIndexAtX returns -1 for a click beyond the last column, which sorts
                // nothing; a moved column sorts by its model index.
                int columnModelIndex = colModel.getColumnIndexAtX( e.getX());
                if( columnModelIndex < 0)
                	return;
                int modelIndex = colModel.getColumn( columnModelIndex).getModelIndex();
                source.setSortColumn( modelIndex);
            }
        });
        
        table.setSelectionMode( ListSelectionModel.SINGLE_SELECTION);
        table.getSelectionModel().addListSelectionListener( new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) 
            {
            }
        });

    } // end of constructor for records panel
    
    /** This event handler is part of the implementation of the TreeSelectionListener class. 
     * The source of the TreeSelectionEvent is either a MachineAdapter, whose path
     * is shown without recursion, or a String path, which is shown with recursion.
     */
    public final void valueChanged (TreeSelectionEvent event )
    {
    	// The event source is the selected tree object itself, not the tree. Any type other than
    	// MachineAdapter or String leaves the current path in place.
    	Object selectedNodeObj = event.getSource();
        
        try 
        {
	        if(selectedNodeObj instanceof MachineAdapter) 
	        {
                MachineAdapter machine = (MachineAdapter)selectedNodeObj;
                String specificPath = machine.getPath();
                // set the path without recursion, so that we 
                // select all the events for the specific machine.
                source.setPath( specificPath, false);
	        } else if( selectedNodeObj instanceof String) {
	        	// Called to select the top-level shop
	        	String specificPath = (String)selectedNodeObj;
	        	// Set the path with recursion, so we show all events for this shop.
	        	source.setPath( specificPath, true);
	        }
        } catch( Exception e) {
			// Failures from setPath are reported in a dialog, and nothing is rethrown to the tree.
			JOptionPane.showMessageDialog( RecordsPanel.this,
					e.toString() + e.getMessage(), "Error",
					JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
    } // valueChanged
    
} // class RecordsPanel implements TreeSelectionListener
