package org.calsaza.hardware;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.ProgressMonitor;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.ui.RectangleInsets;
import org.calsaza.corba.MachineAdapter;

/**
   This Panel contains a chart over time of a server's sensor data
   and buttons for changing the scale of the time axis.
*/
public final class HardwarePanel extends JPanel
  implements ActionListener, ChangeListener, TreeSelectionListener {
  private HardwareSensorModel model;
  private JPanel controlPanel;
  private JButton oneHourButton;
  private JButton oneDayButton;
  private JButton oneWeekButton;
  private JButton oneMonthButton;
  private ProgressMonitor progressMonitor;

  private boolean layoutBuilt = false;
  private String facilityId;
  private String category;
  private boolean tabSelected = false;
  private int timeHorizon;
  /**
   * loading and cancelled are volatile because the loader thread reads cancelled through
   * isCancelled while Swing event code writes both.
   */
  private volatile boolean loading;
  private volatile boolean cancelled;

  public HardwarePanel(HardwareSensorModel model) {
    this.model = model;
    layoutBuilt = false;
    category = null;
    facilityId = null;
    tabSelected = false;
    // Starts on the horizon code of the "1 day" button.
    timeHorizon = Calendar.DATE;
    loading = false;
    cancelled = false;

    this.model.addChangeListener(this);
  }

  /**
     Listen for the selection of a new leaf or folder in the
     facility tree, and register the selection.
  */
  public final void valueChanged(TreeSelectionEvent event) {
    try {
      Object eventSource = event.getSource();
      if (eventSource instanceof MachineAdapter) {
	// Remember this Facility.
	MachineAdapter facility = (MachineAdapter)eventSource;
	category = facility.getCategory();
	facilityId = facility.getFacilityId();

	// Choosing a facility during a load cancels that load instead of starting another. The new
	// facility is remembered and loads on the next tab selection or button press.
	if (loading) {
	  cancelled = true;
	  reportProgress(100, "Cancelling.");
	  return;
	}
      } else if (eventSource instanceof String) {
	// A folder selection clears the facility, so tab and button events do nothing until a machine
	// is chosen. It cancels a load, as choosing a facility does.
	category = null;
	facilityId = null;

	if (loading) {
	  cancelled = true;
	  reportProgress(100, "Cancelling.");
	}
	return;
      } else {
	return;
      }

      // Loads only while this panel's tab is showing; otherwise the selection is just recorded.
      if (!tabSelected) {
	return;
      }

      // Set before refresh so a second event cannot start another loader.
      loading = true;
      beginLoading();
      model.refresh(category, facilityId, timeHorizon, this);
    } catch (Exception error) {
      System.err.println("HardwarePanel.valueChanged(): could not get MachineAdapter.");
      System.out.println(error);
      error.printStackTrace();
      return;
    }
  }

  /**
     Paint the time series and forward progress events from the model
     to the master progress monitor.
  */
  public final void stateChanged(ChangeEvent event) {
    // Check for progress report events and tap the model for data.
    try {

      Object eventSource = event.getSource();
      if (eventSource instanceof HardwareSensorModel) {
	// The model's loader thread reports here; the chart is built and shown on the Swing thread.
	if (!SwingUtilities.isEventDispatchThread()) {
	  SwingUtilities.invokeLater(() -> stateChanged(event));
	  return;
	}

	// Results of a cancelled load are dropped. The flag is checked again between steps, though a
	// cancel, coming through the Swing thread too, cannot arrive while the chart is built.
	if (cancelled) {
	  return;
	}

	// Retieve the result and plot the chart.
	JFreeChart chart =
	  ChartFactory.createTimeSeriesChart(model.getSeriesName(), "Time", model.getUnits(),
					     model.getDataset(), false, true, false);
	chart.setBackgroundPaint(Color.white);

	XYPlot plot = (XYPlot)chart.getPlot();
	plot.setBackgroundPaint(Color.lightGray);
	plot.setDomainGridlinePaint(Color.white);
	plot.setRangeGridlinePaint(Color.white);
	plot.setAxisOffset(new RectangleInsets(5.0, 5.0, 5.0, 5.0));
	plot.setDomainCrosshairVisible(true);
	plot.setRangeCrosshairVisible(true);

	if (cancelled) {
	  return;
	}

	reportProgress(75, "Plotting the sensor time series.");

	// The values are connected by lines without shape symbols.
	XYItemRenderer renderer = plot.getRenderer();
	if (renderer instanceof XYLineAndShapeRenderer) {
	  XYLineAndShapeRenderer shapeRenderer = (XYLineAndShapeRenderer)renderer;
	  shapeRenderer.setBaseShapesVisible(false);
	}

	// Set the time axis format to suit the time horizon.
	DateAxis timeAxis = (DateAxis)plot.getDomainAxis();
	// The cases must match the button action commands. Any other value returns before the chart is
	// laid out.
	switch (timeHorizon) {
	case Calendar.HOUR_OF_DAY:
	  timeAxis.setDateFormatOverride(new SimpleDateFormat("h:mm a"));
	  break;
	case Calendar.DATE:
	  timeAxis.setDateFormatOverride(new SimpleDateFormat("h:mm a"));
	  break;
	case Calendar.WEEK_OF_YEAR:
	  timeAxis.setDateFormatOverride(new SimpleDateFormat("EEE h a"));
	  break;
	case Calendar.MONTH:
	  timeAxis.setDateFormatOverride(new SimpleDateFormat("MMM d"));
	  break;
	default:
	  System.err.println("The current time horizon is not set to a legal value.");
	  return;
	}
	
	if (cancelled) {
	  return;
	}

	reportProgress(85, "Laying out the display.");

	ChartPanel timeChartPanel = new ChartPanel(chart, false);
	timeChartPanel.setMouseZoomable(true, false);

	// The controls are built once, on the first result, so code elsewhere checks layoutBuilt
	// before touching the buttons.
	if (!layoutBuilt) {
	  // Build the time horizon menu for rebuilding the chart.
	  controlPanel = new JPanel();
	  oneHourButton = new JButton("1 hour");
	  oneHourButton.setActionCommand(Integer.toString(Calendar.HOUR_OF_DAY));
	  oneDayButton = new JButton("1 day");
	  oneDayButton.setActionCommand(Integer.toString(Calendar.DATE));
	  oneWeekButton = new JButton("1 week");
	  oneWeekButton.setActionCommand(Integer.toString(Calendar.WEEK_OF_YEAR));
	  oneMonthButton = new JButton("1 month");
	  oneMonthButton.setActionCommand(Integer.toString(Calendar.MONTH));

	  controlPanel.setLayout(new BoxLayout(controlPanel, BoxLayout.X_AXIS));
	  controlPanel.add(Box.createHorizontalGlue());
	  controlPanel.add(oneHourButton);
	  controlPanel.add(oneDayButton);
	  controlPanel.add(oneWeekButton);
	  controlPanel.add(oneMonthButton);
	  controlPanel.add(Box.createHorizontalGlue());

	  oneHourButton.addActionListener(this);
	  oneDayButton.addActionListener(this);
	  oneWeekButton.addActionListener(this);
	  oneMonthButton.addActionListener(this);

	  setLayout(new BorderLayout());
	  layoutBuilt = true;
	}

	// Everything is removed and added again so the new chart replaces the old one.
	removeAll();
	setBorder(new TitledBorder(new EmptyBorder(10, 10, 10, 10),
				   category + " Sensor Readings"));
	add(controlPanel, BorderLayout.PAGE_END);
	add(timeChartPanel, BorderLayout.CENTER);

	oneHourButton.setEnabled(true);
	oneDayButton.setEnabled(true);
	oneWeekButton.setEnabled(true);
	oneMonthButton.setEnabled(true);

	// beginLoading created this monitor before refresh, so it is always set when a result arrives.
	// It is closed on the Swing thread after the progress reports queued before it, which would
	// otherwise show it again.
	SwingUtilities.invokeLater(progressMonitor::close);
	validate();

	loading = false;
	return;
      }

      // Check for tab panel events and note when the tab is selected.
      if (eventSource instanceof JTabbedPane) {
	JTabbedPane tabbedPane = (JTabbedPane)event.getSource();
	int selectedIndex = tabbedPane.getSelectedIndex();
	// Leaving the tab clears tabSelected, so later tree selections only record the facility.
	if (selectedIndex != 6) {
	  tabSelected = false;
	  return;
	}
	
	tabSelected = true;
	if (category == null) {
	  return;
	}

	if (loading) {
	  return;
	}

	loading = true;
	beginLoading();
	model.refresh(category, facilityId, timeHorizon, this);
      }

    } catch (Exception error) {
      System.err.println("HardwarePanel.stateChanged: could not get JTabbedPane.");
      System.err.println(error);

      return;
    }
  }

  /**
     Respond to time horizon menu action events.
  */
  public final void actionPerformed(ActionEvent event) {
    Object eventSource = event.getSource();
    if (eventSource instanceof JButton) {
      JButton button = (JButton)eventSource;
      // The action command holds the horizon code. It is stored even when nothing loads now, so
      // the next load uses it.
      timeHorizon = Integer.parseInt(button.getActionCommand());

      if (category == null) {
	return;
      }

      if (loading) {
	return;
      }

      loading = true;
      beginLoading();
      model.refresh(category, facilityId, timeHorizon, this);
    }
  }

  /**
     Forward a progress message to the swing thread.
  */
  public final void reportProgress(int percent, String status) {
    // The loader thread calls this too, so monitor updates are queued for the Swing thread.
    SwingUtilities.invokeLater(new ProgressUpdater(percent, status));
  }

  /**
     Return true when a background task has been cancelled.
  */
  public final boolean isCancelled() {
    return cancelled;
  }

  /**
     Reset the state of the panel to be not cancelled or cancelling.
  */
  public final void resetCancelled(boolean ignored) {
    // The argument has no effect; the flag is always cleared.
    cancelled = false;
  }

  /**
     Forward a progress update to the progress meter.
  */
  private final class ProgressUpdater implements Runnable {
    private int percent;
    private String note;

    public ProgressUpdater(int percent, String note) {
      this.percent = percent;
      this.note = note;
    }

    public final void run() {
      // A press of the monitor's cancel button is noticed only when the next progress report runs.
      // Setting cancelled makes the loader stop at its next check.
      if (progressMonitor.isCanceled()) {
	cancelled = true;

	progressMonitor.setNote("Cancelling.");
	progressMonitor.setProgress(80);

	if (layoutBuilt) {
	  oneHourButton.setEnabled(true);
	  oneDayButton.setEnabled(true);
	  oneWeekButton.setEnabled(true);
	  oneMonthButton.setEnabled(true);
	}
	progressMonitor.close();
	loading = false;

	return;
      }

      // A report of 100 percent is the cancel signal from valueChanged. It stops the loader and
      // ends the load the same way a cancel press does.
      if (percent >= 100) {
	cancelled = true;

	if (layoutBuilt) {
	  oneHourButton.setEnabled(true);
	  oneDayButton.setEnabled(true);
	  oneWeekButton.setEnabled(true);
	  oneMonthButton.setEnabled(true);
	}
	progressMonitor.close();
	loading = false;

	return;
      }

      progressMonitor.setNote(note);
      progressMonitor.setProgress(percent);
    }
  }

  /**
     Create a progress monitor for this panel and loading.
  */
  private void beginLoading() {
    if (layoutBuilt) {
      oneHourButton.setEnabled(false);
      oneDayButton.setEnabled(false);
      oneWeekButton.setEnabled(false);
      oneMonthButton.setEnabled(false);
    }
    
    // Each load gets a new monitor. The 10 ms delays make it pop up almost at once.
    progressMonitor = new ProgressMonitor(this, "Monitoring Progress", "Initializing.", 0, 100);
    progressMonitor.setMillisToDecideToPopup(10);
    progressMonitor.setMillisToPopup(10);

    reportProgress(0, "");
  }

}
