package org.calsaza.gui.reservation;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Calendar;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.TableCellRenderer;

import org.calsaza.corba.MachineAdapter;
import org.calsaza.dialog.CoralFrame;
import org.calsaza.dialog.ReservationInfoDialog;
import org.calsaza.dialog.ScheduleEvent;
import org.calsaza.errors.CoralException;
import org.calsaza.idl.Activity;
import org.calsaza.util.CalendarDate;

/**
 * Panel showing machine reservations, either as multiple days for one machine
 * or as multiple machines for one day.
 */
public final class ReservationPanel extends JPanel implements ListSelectionListener, TableModelListener, TreeSelectionListener { 
  private CoralFrame errorHandler;

  private JPanel cardPanel;
  private ButtonGroup viewGroup;
  private JRadioButton machinesPerDayButton;
  private JRadioButton multipleDaysButton;
  private JPanel singleViewPanel;
  private JTable machineTable;
  private JTable rowHeaderTable;
  private JScrollPane machineScroll;
  private JSplitPane multiViewSplit;
  private JPanel equipmentPanel;
  private JTable equipmentTable;
  private JTable equipmentRowHeader;
  private JScrollPane equipmentScroll;
  private JPanel dayPanel;
  private JTable dayTable;
  private JTable dayRowHeader;
  private JScrollPane dayScroll;
  private JScrollBar daySyncBar;          // scrollbar controlling the schedule day table in the multi view
  private JScrollBar equipmentSyncBar;    // scrollbar controlling the equipment table in the multi view
  /**
   * True while the next adjustment event is expected to come from one bar being moved to follow
   * the other. That event is skipped and clears the flag, so the two listeners do not keep driving
   * each other.
   */
  private boolean scrollSyncing;
  private TableCellRenderer cellRenderer;

  private MachineTableModel tableModel;
  private PageState scheduleModel;
  private boolean multiViewLoaded;
  private int[] selectedRange = null;     // range of currently selected timeslots (for shading)

  public ReservationPanel(CoralFrame errorHandler,
                          MachineTableModel tableModel,
                          PageState scheduleModel) { 
    super();
    this.errorHandler = errorHandler;
    this.scheduleModel = scheduleModel; /* model to use for multi view */
    multiViewLoaded = false;        /* flag to allow us to load multi view on demand */
    this.tableModel = tableModel;
    // Layout is {firstRow, firstColumn, lastRow, lastColumn}, and the renderer reads all four. A
    // negative firstRow means there is no range.
    selectedRange = new int[4]; /* row/col values for starting and ending cells of a range within a row or column */
    // Only index 0 marks emptiness. The other entries are ignored while it is negative.
    selectedRange[0] = -1;
    // Starts true, so the first adjustment event from either scroll bar is swallowed and only
    // resets the flag.
    scrollSyncing = true;

    // Create all of the GUI components for the ReservationPanel
    cardPanel = new JPanel();
    viewGroup = new ButtonGroup();
    multipleDaysButton = new JRadioButton(); /* user selects multiple days single machine view */
    machinesPerDayButton = new JRadioButton(); /* user selects single machine type multiple machine single day view */
    singleViewPanel = new JPanel();
    machineTable = new JTable();
    rowHeaderTable = new JTable();
    machineScroll = new JScrollPane(machineTable);
    equipmentPanel = new JPanel(); /* holds label and equipment table for multivew */
    equipmentTable = new JTable();
    equipmentRowHeader = new JTable();
    equipmentScroll = new JScrollPane(equipmentTable);
    dayPanel = new JPanel(); /* holds label and schedule table for multiview */
    dayTable = new JTable();
    dayRowHeader = new JTable();
    dayScroll = new JScrollPane(dayTable);

    // Create the multi-view JSplitPane
    equipmentPanel.setLayout(new BorderLayout());
    equipmentPanel.add(new JLabel("  Equipment Listing"), BorderLayout.NORTH);
    equipmentPanel.add(equipmentScroll, BorderLayout.CENTER);
    dayPanel.setLayout(new BorderLayout());
    dayPanel.add(new JLabel("  Day Schedule for (" + scheduleModel.getScheduleName() + ")"), BorderLayout.NORTH);
    dayPanel.add(dayScroll, BorderLayout.CENTER);
    multiViewSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, dayPanel, equipmentPanel);
    multiViewSplit.setOneTouchExpandable(true);
    multiViewSplit.setDividerLocation(216);
    daySyncBar = dayScroll.getVerticalScrollBar();
    equipmentSyncBar = equipmentScroll.getVerticalScrollBar();

    // Create the renderer that draws all of the cells
    cellRenderer = new CellRenderer();

    // Layout the main JPanel
    setLayout(new GridBagLayout());
    setBorder(new TitledBorder(
                      new EmptyBorder(10,10,10,10),
                      "Reservations"));

    // Layout the radio buttons
    viewGroup.add(multipleDaysButton);
    viewGroup.add(machinesPerDayButton);
    multipleDaysButton.setText("Multiple Days Per Machine View");
    GridBagConstraints c;
    c = new GridBagConstraints();
    c.gridx = 0;
    c.gridy = 0 ;
    c.insets = new Insets(0, 0, 0, 0);     // top padding
    c.anchor = GridBagConstraints.NORTHWEST;
    add(multipleDaysButton, c);

    multipleDaysButton.addActionListener(new ActionListener() {
        @Override
        public final void actionPerformed(ActionEvent e) {
          scheduleModel.setMultiView(false);
          CardLayout cl = (CardLayout)(cardPanel.getLayout());
          cl.show(cardPanel, "SINGLE_VIEW");
          // Set the title of the panel
          String machineLabel;
          // With no machine label yet, the border keeps its previous title, which may still be the
          // day title from the multi view.
          if ((machineLabel = tableModel.getMachineLabel()) != null) {
            setBorder(new TitledBorder(
                        new EmptyBorder(10,10,10,10),
                        machineLabel + " Reservations"));
          }
        }
      });

    machinesPerDayButton.setText("Multiple Machines Per Day View");
    c = new GridBagConstraints();
    c.gridx = 1;
    c.gridy = 0 ;
    c.insets = new Insets(0, 0, 0, 0);     // top padding
    c.anchor = GridBagConstraints.NORTHWEST;
    add(machinesPerDayButton, c);

    machinesPerDayButton.addActionListener(new ActionListener() {
        @Override
        public final void actionPerformed(ActionEvent e) {
          // Multi view models are attached on the first switch only. Repeating the
          // addTableModelListener calls would register this panel twice and run tableChanged twice
          // per event.
          if (!multiViewLoaded) {
            /* create tables for multi view */
            equipmentTable.setModel(scheduleModel.getEquipmentTableModel());
            equipmentRowHeader.setModel(scheduleModel.getEquipmentRowHeaderModel());
            dayTable.setModel(scheduleModel.getDayTableModel());
            dayRowHeader.setModel(scheduleModel.getDayRowHeaderModel());
            /* listen for table model events */
            scheduleModel.getEquipmentTableModel().addTableModelListener(ReservationPanel.this);
            scheduleModel.getDayTableModel().addTableModelListener(ReservationPanel.this);
            multiViewLoaded = true;
          }
          scheduleModel.setMultiView(true);
          CardLayout cl = (CardLayout)(cardPanel.getLayout());
          cl.show(cardPanel, "MULTI_VIEW");
          // Refreshed after the card is shown and multi view is set, so the page state is
          // re-evaluated for the view now visible.
          scheduleModel.refresh(); /* force values in page state to be re-evaluated */
        }
      }); 

    // Layout the single view display JPanel
    singleViewPanel.setLayout(new GridBagLayout());

    // Create the main JTable
    machineTable.setModel(tableModel);
    machineTable.setShowGrid(true);
    machineTable.setAutoCreateColumnsFromModel(true);
    machineTable.setRowSelectionAllowed(false);
    machineTable.setCellSelectionEnabled(true);
    // Add a Mouse Listener
    machineTable.addMouseListener(new MouseHandler());

    // Select multiple cells
    machineTable.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
    machineTable.getColumnModel().getSelectionModel().setSelectionMode(
            ListSelectionModel.SINGLE_SELECTION);

    // Add the ListSelectionEventListener
    machineTable.getSelectionModel().addListSelectionListener(this);

    // With auto resize off, columns keep their own widths and the table scrolls horizontally
    // instead of squeezing them.
    machineTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    machineTable.getTableHeader().setReorderingAllowed(false); /* keep column contents in order */

    // instruct the table to use a custom rendered
    try {
      // Registered for Object, so it is the fallback for every column class without its own
      // renderer. Any failure here ends the whole program.
      machineTable.setDefaultRenderer(Object.class, cellRenderer);
    } catch (Exception e) {
      System.err.println(e);
      System.exit(1);
    }

    // Create and start the row header table
    rowHeaderTable.setModel(tableModel.getRowHeaderModel());
    rowHeaderTable.setShowGrid(false);
    rowHeaderTable.setAutoCreateColumnsFromModel(true);
    rowHeaderTable.setRowSelectionAllowed(false);
    rowHeaderTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    JViewport viewport = new JViewport();
    viewport.setView(rowHeaderTable);
    // The scroll pane layout takes only the width of the row header's preferred size, fixing that
    // column at 72 pixels.
    viewport.setPreferredSize(new Dimension(72,1000));

    // start the single view scroll JPanel
    machineScroll.setViewportView(machineTable);
    machineScroll.setRowHeader(viewport);
    machineScroll.setViewportBorder(new EtchedBorder());

    c = new GridBagConstraints();
    c.gridx = 0;
    c.gridy = 0 ;
    c.insets = new Insets(0, 0, 0, 0);     // top padding
    c.fill = GridBagConstraints.BOTH;
    c.ipadx = 300;
    c.ipady = 150;
    c.weightx = 1.0;
    c.weighty = 1.0;
    singleViewPanel.add(machineScroll, c);

    /* set up the equipment panel */
    equipmentTable.setShowGrid(true);
    equipmentTable.setAutoCreateColumnsFromModel(true);
    equipmentTable.setRowSelectionAllowed(false);
    equipmentTable.setCellSelectionEnabled(true);
    // Add a Mouse Listener
    equipmentTable.addMouseListener(new MouseHandler());
    // Select multiple cells
    equipmentTable.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
    equipmentTable.getColumnModel().getSelectionModel().setSelectionMode(
            ListSelectionModel.SINGLE_SELECTION);
    // Add the ListSelectionEventListener
    equipmentTable.getSelectionModel().addListSelectionListener(this);
    equipmentTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    equipmentTable.getTableHeader().setReorderingAllowed(false); /* keep column contents in order */
    // instruct the table to use a custom rendered
    try {
      equipmentTable.setDefaultRenderer(Object.class, cellRenderer);
    } catch (Exception e) {
      System.err.println(e);
      System.exit(1);
    }

    equipmentRowHeader.setShowGrid(false);
    equipmentRowHeader.setAutoCreateColumnsFromModel(true);
    equipmentRowHeader.setRowSelectionAllowed(false);
    equipmentRowHeader.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    viewport = new JViewport();
    viewport.setPreferredSize(new Dimension(72,1000));
    viewport.setView(equipmentRowHeader);

    equipmentScroll.setViewportView(equipmentTable);
    equipmentScroll.setRowHeader(viewport);
    equipmentScroll.setViewportBorder(new EtchedBorder());

    /* start to set up the day panel. */
    dayTable.setShowGrid(true);
    dayTable.setAutoCreateColumnsFromModel(true);
    dayTable.setRowSelectionAllowed(false);
    dayTable.setCellSelectionEnabled(false); /* don't allow selection of individual cells */
    dayTable.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
    dayTable.getColumnModel().getSelectionModel().setSelectionMode(
            ListSelectionModel.SINGLE_SELECTION);
    // Add the ListSelectionEventListener
    dayTable.getSelectionModel().addListSelectionListener(this);
    dayTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    dayTable.getTableHeader().setReorderingAllowed(false); /* keep column contents in order */
    dayRowHeader.setShowGrid(false);
    dayRowHeader.setAutoCreateColumnsFromModel(true);
    dayRowHeader.setRowSelectionAllowed(false);
    dayRowHeader.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    viewport = new JViewport();
    viewport.setPreferredSize(new Dimension(72,1000));
    viewport.setView(dayRowHeader);
    dayScroll.setViewportView(dayTable);
    dayScroll.setRowHeader(viewport);
    dayScroll.setViewportBorder(new EtchedBorder());

    cardPanel.setLayout(new CardLayout());
    cardPanel.add(singleViewPanel, "SINGLE_VIEW");
    cardPanel.add(multiViewSplit, "MULTI_VIEW");

    c = new GridBagConstraints();
    c.gridx = 0;
    c.gridy = 1 ;
    c.gridwidth = 2;
    c.insets = new Insets(0, 0, 0, 0);     // top padding
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.SOUTH;
    c.weightx = 1.0;
    c.weighty = 1.0;
    add(cardPanel, c);

    // listen to Model events
    this.tableModel.addTableModelListener(this);

    /* listen to user changes to day panel scroll bar */
    daySyncBar.addAdjustmentListener(new AdjustmentListener() {
        @Override
        public final void adjustmentValueChanged(AdjustmentEvent ae) {
          // Align the centres rather than the tops. The middle of this bar's view, as a fraction
          // of its range, becomes the middle of the equipment bar's view.
          if (!scrollSyncing){
            int value = daySyncBar.getValue();
            int extent = daySyncBar.getVisibleAmount();
            int max = daySyncBar.getMaximum();
            int min = daySyncBar.getMinimum();
            // Set before setValue, so the equipment bar's listener treats the event that follows
            // as an echo.
            scrollSyncing = true;
            // Example: value 100, extent 50, min 0 and max 500 give a middle of 125 and a fraction
            // of 0.25. With an equipment maximum of 1000 and a visible amount of 200, the new
            // value is 250 - 100 = 150.
            float middle = value + extent / 2.0f;
            float normalMiddle = (middle - min) / (max - min);
            // An empty range divides zero by zero, giving NaN in float arithmetic, so the fraction
            // falls back to the top.
            if ((max - min) == 0.0f) {
              normalMiddle = 0.0f;
            }
            normalMiddle *= equipmentSyncBar.getMaximum();
            // Near the top this can go negative. JScrollBar.setValue clamps the value into
            // min..max-extent.
            normalMiddle -= equipmentSyncBar.getVisibleAmount() / 2;
            equipmentSyncBar.setValue((int)normalMiddle);
            // setValue fires no event when the value stays, so the flag is cleared here as well.
            scrollSyncing = false;
          }
          else {
            // This event is the echo of a sync from the other bar, or the first event after
            // construction. Consume the flag without moving anything.
            scrollSyncing = false;
          }
        }
      });
    /* listen to user changes to equipment panel scroll bar */
    equipmentSyncBar.addAdjustmentListener(new AdjustmentListener() {
        @Override
        public final void adjustmentValueChanged(AdjustmentEvent ae) {
          // Mirror of the day bar listener: it maps the equipment bar's middle onto the day bar.
          if (!scrollSyncing){             
            int value = equipmentSyncBar.getValue();
            int extent = equipmentSyncBar.getVisibleAmount();
            int max = equipmentSyncBar.getMaximum();
            int min = equipmentSyncBar.getMinimum();
            scrollSyncing = true;
            float middle = value + extent / 2.0f;
            float normalMiddle = (middle - min) / (max - min);
            if ((max - min) == 0.0f) {
              normalMiddle = 0.0f;
            }
            normalMiddle *= daySyncBar.getMaximum();
            normalMiddle -= daySyncBar.getVisibleAmount() / 2;
            daySyncBar.setValue((int)normalMiddle);
            scrollSyncing = false;
          }
          else {
            scrollSyncing = false;
          }
        }
      }); 
    // setSelected fires no action event, so the single view state is set by hand below. The card
    // layout already shows the first card added, which is the single view.
    multipleDaysButton.setSelected(true);
    // start in the single view
    this.scheduleModel.setMultiView(false);
  }

  /* A ScheduleEvent causes the masthead of the page to update */
  @Override
  public final void tableChanged(TableModelEvent e) {
    // Only title-change schedule events touch the border, and all other table events are ignored
    // here. The title follows whichever radio button is selected, not which model fired the event.
    if ((e instanceof ScheduleEvent) &&
        (((ScheduleEvent)e).getKind()==ScheduleEvent.Kind.TITLE_CHANGED)) {
      // UPDATE THE MASTHEAD
      if (multipleDaysButton.isSelected()) {
        String machineLabel;
        if ((machineLabel = tableModel.getMachineLabel()) != null) {
          setBorder(new TitledBorder(
                      new EmptyBorder(10,10,10,10),
                      machineLabel + " Reservations"));
        }
      }
      else if (machinesPerDayButton.isSelected()) {
        // Requires the schedule model to have a day to show. The title is rebuilt from it on every
        // title change.
        CalendarDate showDay = scheduleModel.getShowDay();
        // format label for day being displayed
        int dayOfWeek = showDay.get(Calendar.DAY_OF_WEEK);
        int dayOfMonth = showDay.get(Calendar.DATE);
        int month = showDay.get(Calendar.MONTH);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 and is used directly as an index. MONTH runs from
        // 0 to 11 and is shifted by one. Both name arrays are therefore indexed from 1 and need at
        // least 8 and 13 entries.
        String date = CalendarDate.DAY_NAMES[dayOfWeek] + ", " + 
            CalendarDate.MONTH_NAMES[month + 1] + " " + dayOfMonth;
        // Set the title of the panel
        setBorder(new TitledBorder(
                    new EmptyBorder(10,10,10,10),
                    "Reservations for " + date));
      }
    }
  }

  // This method is called whenever a selection event occurs within the GUI.
  @Override
  public final void valueChanged(ListSelectionEvent e) {
    // switching to a new selection, so set the selected range to nonexistent
    selectedRange[0] = -1;
    // Save the selected columns once the selection has settled
    if (!e.getValueIsAdjusting()) {
      // This listener is shared by the machine, equipment and day tables. On every event it reads
      // both selectable tables, whatever the source. Columns are saved only once a drag ends, but
      // rows below are saved on every event.
      tableModel.setSelectedColumn(machineTable.getSelectedColumn());
      scheduleModel.setSelectedColumn(equipmentTable.getSelectedColumn());
    }

    // Save the current selected row range into the models
    ListSelectionModel rowSelectionModel = machineTable.getSelectionModel();
    tableModel.setMinSelectedRow(rowSelectionModel.getMinSelectionIndex());
    tableModel.setMaxSelectedRow(rowSelectionModel.getMaxSelectionIndex());
    ListSelectionModel equipSelectionModel = equipmentTable.getSelectionModel();
    scheduleModel.setRowSelection(equipSelectionModel);
  } 

  /* selecting a tree tab causes the schedule to update for either the entire tab or
     just the selected machines */
  @Override
  public final void valueChanged(TreeSelectionEvent e){
    // A single machine updates both models, and an array updates only the multi view model. A
    // String source clears the multi view machine list, and any other source is ignored.
    try {
      ArrayList names = new ArrayList();
      ArrayList models = new ArrayList();
      ArrayList serials = new ArrayList();
      if (e.getSource() instanceof MachineAdapter) {
        MachineAdapter m = (MachineAdapter)e.getSource();
        String name = m.getName();
        String model = m.getModel();
        String serial = m.getSerial();
        names.add(name);
        models.add(model);
        serials.add(serial);
        scheduleModel.setMachines(names, models, serials);
        tableModel.setMachine(name, model, serial);
      } else if (e.getSource() instanceof MachineAdapter[]) {
        MachineAdapter[] machines = (MachineAdapter[])e.getSource();
        for (int i=0; i < machines.length; i++) {
          names.add(machines[i].getName());
          models.add(machines[i].getModel());
          serials.add(machines[i].getSerial());
        }
        scheduleModel.setMachines(names, models, serials);
      } else if (e.getSource() instanceof String){
        scheduleModel.setMachines(names, models, serials); // send empty lists
      }
    } catch (CoralException ce) {
      // A CoralException reports its code. Anything else falls back to its message.
      errorHandler.showErrorCode(ce.getCode());
    } catch (Exception ex) {
      errorHandler.showError(ex.getMessage());
    }
  }

  /* a CellRenderer is responsible for highlighting reserved cells and the
     currently selected range */
  final class CellRenderer extends JLabel implements TableCellRenderer {
    private ReservationPanel owner = null;

    // Creates a new CellRenderer.
    public CellRenderer(){
      super();
      owner = ReservationPanel.this;
      setOpaque(true);
      setMinimumSize(new Dimension(100,0));
    }

    // Returns the component used to draw a cell
    @Override
    public final Component getTableCellRendererComponent(JTable table,
      Object obj, 
      boolean isSelected, 
      boolean hasFocus,
      int row, 
      int column) {
      // Colour precedence: first reserved or free, chosen by isSelected. Then a cell inside the
      // saved range is overridden with the selected colour of its kind.
      Color background = Color.white;
      boolean isReservation = false;
      // Alpha 127 makes these colours half transparent.
      final Color reservedBackground = new Color(255,228,196,127); 
      final Color selectedReservedBackground = new Color(152, 251, 152, 127);
      Color selectedBackground = UIManager.getColor("Table.selectionBackground");
      Activity activity = null;

      // change color if timeslot is reserved
      if (obj instanceof org.calsaza.corba.Activity) {
        // retrieve underlying Activity from CORBA Activity wrapper
        activity = (Activity)(((org.calsaza.corba.Activity)obj).getActivity());
        // if activity is not free, render it as a reservation 
        if (!activity.freeLabel.equals(activity.label)) {
          isReservation = true;
          if (isSelected) {
            background = selectedReservedBackground;
          } else {
            background = reservedBackground;
          }
        }
        else if (isSelected) {
          background = selectedBackground;
        }
      }
      else if (isSelected) {
        background = selectedBackground;
      }

      // render a selected range if there is one 
      int[] range = owner.getSelectedRange();
      int firstRow = range[0];
      int firstColumn = range[1];
      int lastRow = range[2];
      int lastColumn = range[3];
      boolean inRange = false;
      // A negative first row means no range, whatever the other entries hold.
      if (firstRow < 0) {
        inRange = false;
      } else if (firstColumn == lastColumn) { // range within a single column
        inRange = ((column == firstColumn) && (firstRow <= row) && (row <= lastRow));
      } 
      else {
        if ((column < firstColumn) || (column > lastColumn)) {
          inRange = false;
        } else if (column == firstColumn) {
          inRange = (row >= firstRow);
        } else if (column == lastColumn) {
          inRange = (row <= lastRow);
        } else {
          inRange = true;
        }
      }
      if (inRange) {
        if (isReservation) {
          background = selectedReservedBackground;
        } else {
          background = selectedBackground;
        }
      }

      setBackground(background);

      // One renderer instance draws every cell of both tables, so every branch must set the text.
      // Otherwise the previous cell's label would show through.
      if (obj != null){
        if (activity != null) {
         setText(activity.label);
        }
        else if (obj instanceof String){
          setText((String) obj);
        }
        else {
          setText("");
        }
      } else {
        setText("");
      }

      return this;
    }
  }

  // This nested class handles mouse clicks within the reservation tables.
  // A click selects the range of the clicked activity; a double click on a
  // timeslot with an activity opens a ReservationInfoDialog for it.
  final class MouseHandler extends MouseAdapter {
    private ReservationPanel owner;

    // Creates a new MouseHandler
    public MouseHandler(){
      super();
      owner = ReservationPanel.this;
    }

    /**
     * The table read is chosen by the radio button, not by the table that was clicked. A click on
     * an empty slot still passes a null activity to getReservationRange, replacing the shaded
     * range.
     */
    @Override
    public final void mouseClicked(MouseEvent MEvent){ 
        int clickCount = MEvent.getClickCount();
        Point clickPoint = new Point(MEvent.getX(),MEvent.getY());
        JTable eventTable; /* the table where the click was occured */
        org.calsaza.corba.Activity cell;
        Activity activity = null;
        if (owner.multipleDaysButton.isSelected()) {
          eventTable = owner.machineTable;
          int column = eventTable.columnAtPoint(clickPoint);
          int row = eventTable.rowAtPoint(clickPoint);
          // check indices
          if (column < 0 || row < 0) {
            return;
          }
          cell = owner.tableModel.getValueAt(row, column);
          if (cell != null) {
            // retrieve underlying Activity object from CORBA Activity wrapper
            activity = (Activity) cell.getActivity();
          }
          // Add the selected range data to the model 
          owner.selectedRange = owner.tableModel.getReservationRange(activity);
          // force panel to repaint 
          owner.repaint();
          // open the dialog if a double click has occured on a timeslot with an activity.
          if (activity != null) {
            // Any click count above 1 opens a dialog, so a triple click opens another one.
            if (clickCount > 1) {
              String title = new String("Machine Reservation Information") ;
              ReservationInfoDialog resinfo = 
                new ReservationInfoDialog(owner.errorHandler,
                                          activity, title);
              resinfo.setVisible(true);
            }
           }
        }
        else if (owner.machinesPerDayButton.isSelected()) {
          eventTable = owner.equipmentTable;
          int column = eventTable.columnAtPoint(clickPoint);
          int row = eventTable.rowAtPoint(clickPoint);
          // check indices
          if (column < 0 || row < 0) {
            return;
          }
          cell = owner.scheduleModel.getActivityAt(row, column);
          if (cell != null) {
            // retrieve underlying Activity object from CORBA Activity wrapper
            activity = (Activity) cell.getActivity();
          }
          // Add the selected range data to the model 
          owner.selectedRange = owner.scheduleModel.getReservationRange(activity);
          // force panel to repaint 
          owner.repaint();
          // open the dialog if a double click has occured on a timeslot with an activity.
          if (activity != null) {
            if (clickCount > 1) {
              String title = new String("Machine Reservation Information") ;
              ReservationInfoDialog resinfo = 
                new ReservationInfoDialog(owner.errorHandler,
                                          activity, title);
              resinfo.setVisible(true);
            }
           }                         
        }        
    }
  }

  /* return the currently selected range in the currently displayed default table */
  final int[] getSelectedRange() {
    // Returns the live array, not a copy. The renderer reads it on every cell paint.
    return selectedRange;
  }
}
