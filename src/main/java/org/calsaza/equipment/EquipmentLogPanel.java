/*
 * Shows the equipment log of one machine in a single-selection table built over the given model,
 * and registers itself as that model's change listener so model changes repaint the table. Five
 * check boxes each pass their state to one filter setter of the model, then reload it and refresh
 * the table. Choosing a machine in the tree loads its log into the model and sets the title. The
 * clear button sends the selected row's report to every registered listener as the event source.
 */
package org.calsaza.equipment;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import org.calsaza.corba.MachineAdapter;

/**
 * The view of an EquipmentLogTableModel: the comments, problems and shutdowns of the machine
 * chosen in the equipment tree, the boxes of its filter, and a button that hands the chosen report
 * to the action listeners, the report being the event's source.
 */
public final class EquipmentLogPanel extends JPanel implements TreeSelectionListener, ChangeListener
{
	private final EquipmentLogTableModel model;
	private final JTable table;
	private final JLabel titleLabel = new JLabel( "No machine chosen");
	private final JButton clearButton = new JButton( "Clear Report");
	private final List<ActionListener> listeners = new ArrayList<ActionListener>();

	public EquipmentLogPanel( EquipmentLogTableModel model)
	{
		super( new BorderLayout());
		this.model = model;
		// Registering here lets stateChanged repaint the table whenever the model reports a
		// change.
		model.setChangeListener( this);

		table = new JTable( model);
		table.setSelectionMode( ListSelectionModel.SINGLE_SELECTION);
		// Header clicks go to the model's own listener, which gets the table as well.
		table.getTableHeader().addMouseListener( model.new SortHeaderListener( table, model));

		JPanel filters = new JPanel( new FlowLayout( FlowLayout.LEFT));
		filters.add( filterBox( "problems", model::setShowProblems));
		filters.add( filterBox( "shutdowns", model::setShowShutdowns));
		filters.add( filterBox( "comments", model::setShowComments));
		filters.add( filterBox( "cleared problems", model::setShowClearedProblems));
		filters.add( filterBox( "cleared shutdowns", model::setShowClearedShutdowns));

		JPanel top = new JPanel( new BorderLayout());
		top.add( titleLabel, BorderLayout.NORTH);
		top.add( filters, BorderLayout.CENTER);

		clearButton.addActionListener( new ActionListener() {
			public final void actionPerformed( ActionEvent e)
			{
				// With no row selected the click sends nothing, so listeners never get an event
				// without a report.
				int row = table.getSelectedRow();
				if( row < 0) {
					return;
				}
				// The view row is passed to the model as is; the table has no row sorter of its
				// own, so view and model rows match. The report becomes the event source, with
				// command "clear".
				ActionEvent clear = new ActionEvent( EquipmentLogPanel.this.model.getRow( row),
						ActionEvent.ACTION_PERFORMED, "clear");
				// Iterating a copy lets a listener add listeners during delivery without a
				// ConcurrentModificationException.
				for( ActionListener listener : new ArrayList<ActionListener>( listeners))
					listener.actionPerformed( clear);
			}
		});
		JPanel buttons = new JPanel( new FlowLayout( FlowLayout.RIGHT));
		buttons.add( clearButton);

		add( top, BorderLayout.NORTH);
		add( new JScrollPane( table), BorderLayout.CENTER);
		add( buttons, BorderLayout.SOUTH);
	}

	/**
	 * Each box starts checked; a click hands its new state to the model setter, reloads the model
	 * and tells the table its data changed.
	 */
	private JCheckBox filterBox( String label, final Consumer<Boolean> setShow)
	{
		final JCheckBox box = new JCheckBox( label, true);
		box.addActionListener( new ActionListener() {
			public final void actionPerformed( ActionEvent e)
			{
				setShow.accept( box.isSelected());
				model.reload();
				// An event naming only the model covers every row, so the table redraws in full
				// after the filter changes.
				table.tableChanged( new TableModelEvent( model));
			}
		});
		return box;
	}

	/** Adds a listener told of the report to clear. */
	public final void addActionListener( ActionListener listener)
	{
		listeners.add( listener);
	}

	public final JTable getTable()
	{
		return table;
	}

	/** A machine chosen in the tree shows its log; its lab is the first part of its path. */
	public final void valueChanged( TreeSelectionEvent event)
	{
		// Other sources, such as the MachineAdapter[] or String path sent for several machines or
		// a folder, are ignored.
		if( !( event.getSource() instanceof MachineAdapter))
			return;
		MachineAdapter machine = (MachineAdapter) event.getSource();
		String item = machine.getPath();
		// For example "LabA/Saw1" gives lab "LabA"; a path with no slash is its own lab.
		int slash = item.indexOf( '/');
		try {
			model.setItemAndLab( item, slash < 0 ? item : item.substring( 0, slash));
			titleLabel.setText( "Equipment Log for " + item);
		} catch( Exception e) {
			JOptionPane.showMessageDialog( this, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	public final void stateChanged( ChangeEvent e)
	{
		// The change may arrive off the event thread, so the repaint is queued onto it.
		SwingUtilities.invokeLater( new Runnable() {
			public final void run()
			{
				table.repaint();
			}
		});
	}
}
