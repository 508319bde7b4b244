package org.calsaza.chart;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.TableCellRenderer;

import org.calsaza.corba.Activity;
import org.calsaza.corba.MachineAdapter;
import org.calsaza.dialog.CoralFrame;
import org.calsaza.dialog.DetailsDialog;
import org.calsaza.equipment.QualifyPanel;

/**
 *  Contains a top-level view of staff activities and can respond to the selection
 *  of a particular staff member.
 */
public final class StaffPanel extends JPanel implements ChangeListener, ListSelectionListener, TreeSelectionListener {
  /**
   * Parent window passed to every DetailsDialog opened from this panel.
   */
  private CoralFrame owner = null;
//========CHART================================================================

  private StaffChargeTable model = null;
  private TableCellRenderer renderer = null;
  private JTable table = null;
  private JTable headerTable = null;
  private JScrollPane scrollPane = null;

  /**
   *  Highlighted cells.
   */
  private int[] selection = null;

//========CONSTRUCTORS=========================================================

  public StaffPanel (CoralFrame cf, StaffChargeTable model, String staffName) {
    this.owner = cf;
    this.model = model;
    this.staffName = staffName;

    // data table
    this.table = new JTable( model );
    this.table.setShowGrid( true );
    this.table.setAutoCreateColumnsFromModel( true );
    this.table.setRowSelectionAllowed( false );
    this.table.setCellSelectionEnabled( true );
    ChartMouseListener chartMouse = new ChartMouseListener( this );
    this.table.addMouseListener( chartMouse );
    // Rows may span one contiguous block while the column stays single. A selection is therefore
    // one column with a start and end row, which valueChanged hands to the model.
    this.table.setSelectionMode( ListSelectionModel.SINGLE_INTERVAL_SELECTION );
    this.table.getColumnModel().getSelectionModel().setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
    this.table.getSelectionModel().addListSelectionListener( this );
    // A click on another day of the same row changes only the column selection.
    this.table.getColumnModel().getSelectionModel().addListSelectionListener( this );
    // With auto-resize off, columns keep their widths and the scroll pane scrolls sideways instead
    // of squeezing them.
    this.table.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );

    // column header table
    this.headerTable = new JTable( model.getTableModel() );
    this.headerTable.setShowGrid( false );
    this.headerTable.setAutoCreateColumnsFromModel( true );
    this.headerTable.setRowSelectionAllowed( false );
    this.headerTable.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );

    // cell renderer
    this.renderer = new ChartCellRenderer( this );
    // renderer is called based on class of object in cell
    try {
      // A renderer registered for Object covers every cell whose class has no more specific
      // renderer, because JTable falls back along the superclass chain. Any failure here ends the
      // whole process.
      Class col = Object.class;
      this.table.setDefaultRenderer( col, renderer );
    } catch (Exception e) {
      System.err.println(e);
      System.exit(1);
    }

    // set up header
    JViewport header = new JViewport();
    header.setView( this.headerTable );
    // Fixes the row header at 72 pixels wide; the height only sets the preferred extent.
    header.setPreferredSize( new Dimension(72,1000) );
    // "heads" in scrollPane scroll with data table

    // set up scroll pane
    this.scrollPane = new JScrollPane( this.table );
    // The row header viewport follows the table's vertical scrolling, so header rows stay beside
    // their data rows as long as both tables use the same row height.
    this.scrollPane.setRowHeader( header );
    this.scrollPane.setViewportBorder( new EtchedBorder() );
    
    // layout panel
    this.setLayout(new GridLayout(1,1));
    TitledBorder titledBorder = new TitledBorder( new EmptyBorder(10,10,10,10), staffName+" Staff Charges" );
    this.setBorder(titledBorder);
    this.add(this.scrollPane);

    // set selection array to 4 slots
    this.selection = new int[4];
    // -1 in slot 0 means no cells are highlighted.
    this.selection[0] = -1;
  }

//========LISTENER IMPLEMENTATIONS=============================================

  /**
   *  Implementation of ListSelectionListener interface.  Notifies this class
   *  when a selection is made in the table.
   */
  @Override
  public final void valueChanged ( ListSelectionEvent e ) {
    // Any new table selection clears the highlight left by openDetails.
    this.selection[0] = -1;
    // The column is passed only once a drag has settled, while the row range below is passed on
    // every event, including intermediate ones.
    if ( ! e.getValueIsAdjusting() ) {
      int column = this.table.getSelectedColumn();
      this.model.setSelectedColumn( column );
    }
    // tell model about selection
    ListSelectionModel rowsm = this.table.getSelectionModel();
    // With nothing selected both indices are -1, and the model receives -1 for start and end.
    int endRow = rowsm.getMaxSelectionIndex();
    int startRow = rowsm.getMinSelectionIndex();
    this.model.setStartRow( startRow );
    this.model.setEndRow( endRow );
  }

  /**
   *  Catches tree selection events.
   */
  @Override
  public final void valueChanged ( TreeSelectionEvent tse ) {
    try {
      String clientCode = null;
      String staffId = null;
      String category = null;

      // A MachineAdapter source sets client, staff and category together. A String source clears
      // client and staff and takes the category from QualifyPanel. Any other source leaves the
      // model unchanged.
      if ( tse.getSource() instanceof MachineAdapter ) {

        // set client, staff and category
        MachineAdapter ma = (MachineAdapter)tse.getSource();
        clientCode = ma.getClientCode();
        staffId = ma.getStaffId();
        category = ma.getCategory();
        this.model.setContext( category, staffId, clientCode );

      } else if ( tse.getSource() instanceof String ) {
        // set category only
        this.model.setContext( QualifyPanel.getCode(), null, null );
      }

    } catch (Exception e) {
      // Failures are only logged, so the model may keep its previous context.
      System.err.println("StaffPanel.valueChanged(): could not get MachineAdapter.");
    }
  }

  /**
   *  Reloads panel data when the tab at index 5 is selected.
   */
  @Override
  public final void stateChanged ( ChangeEvent e ) {
    try {
      JTabbedPane pane = (JTabbedPane)e.getSource();
      int selectedIndex = pane.getSelectedIndex();
      // Only a change to index 5 reloads; switching to any other tab does nothing.
      if ( selectedIndex == 5 ) {
        // reload data
        this.model.reload();
      }
    } catch (Exception exc) {
      // A source that is not a JTabbedPane lands here and is only logged.
      System.err.println("StaffPanel.stateChanged: could not get JTabbedPane.");
    }
  }

//========UI METHODS===========================================================

  /**
   *  Highlights the selected activity and, on a double click, loads its details
   *  into a DetailsDialog object.
   */
  final void openDetails ( Point p, int index ) {
    // Points outside the table give -1 and return before the highlight changes.
    int column = this.table.columnAtPoint( p );
    int row = this.table.rowAtPoint( p );
    // return if point is out of bounds
    if ( column < 0 || row < 0 ) return;
    // open Details
    Activity activity = this.model.getValueAt( row, column );
    org.calsaza.idl.Activity iactivity = null;
    if ( activity != null ) // get activity's IDL struct
      iactivity = (org.calsaza.idl.Activity)activity.getActivity();
    // The highlight is replaced even for an empty cell, where getTimeSlots receives null.
    this.selection = this.model.getTimeSlots( iactivity ); // get selection
    this.repaint();
    // The dialog opens only for an activity and an index above 1; lower values only highlight.
    if ( iactivity != null && index > 1) {
      // set dialog title
      String title = "";
      // The match is exact and case-sensitive; every other type gets the staff charge title, and a
      // null type throws here.
      if ( iactivity.type.equals( "training" ) ) {
        title = "Training Information";
      } else {
        title = "Staff Charge Information";
      }

      DetailsDialog dv = new DetailsDialog( this.owner, iactivity, title );
      dv.setVisible(true);
    }

  }

//========ACCESSORS============================================================

  final int[] getSelection () {
    // Returns the live array, not a copy.
    return this.selection;
  }

//========ATTRIBUTES===========================================================

  private String staffName = null;
  
} // end class staffPanel
