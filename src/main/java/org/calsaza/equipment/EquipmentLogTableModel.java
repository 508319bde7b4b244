/*
 * Shows the comments, problems and shutdowns logged for one piece of equipment in a lab as a
 * read-only five-column Swing table. Rows are fetched from a remote equipment manager, wrapped as
 * ProblemReport rows, sorted by column 2 and passed through an EquipmentLogFilter. Any of six
 * registered event ids triggers a full reload, which notifies the ChangeListener at once and the
 * table listeners later on the Swing thread. The clear methods call the remote manager first and
 * then send a small record in an Any to the update listeners. setChangeListener must be called
 * before setItemAndLab or before any event arrives, because every refresh calls the change
 * listener.
 */
package org.calsaza.equipment;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.calsaza.client.AbstractClient;
import org.calsaza.client.ClientUpdateGUIListener;
import org.calsaza.corba.Comment;
import org.calsaza.corba.DateValue;
import org.calsaza.corba.ProblemRecord;
import org.calsaza.corba.ShutdownRecord;
import org.calsaza.idl.Admin.AdminManager;
import org.calsaza.idl.Admin.Client;
import org.calsaza.idl.Auth.AuthManager;
import org.calsaza.idl.InvalidProblemSignal;
import org.calsaza.idl.CommentHelper;
import org.calsaza.idl.EventSearchException;
import org.calsaza.idl.Equipment.EquipmentManager;
import org.calsaza.idl.Equipment.EquipmentManagerHelper;
import org.calsaza.idl.Event;
import org.calsaza.idl.Problem;
import org.calsaza.idl.ProblemHelper;
import org.calsaza.idl.InvalidCommentSignal;
import org.calsaza.idl.Resource.EventManager;
import org.calsaza.idl.Resource.ResourceManager;
import org.calsaza.idl.ServiceLookupSignal;
import org.calsaza.idl.Shutdown;
import org.calsaza.idl.ShutdownHelper;
import org.calsaza.idl.TertiarySignal;
import org.calsaza.idl.Timestamp;
import org.calsaza.idl.ResourceUnavailableSignal;
import org.calsaza.idl.InvalidShutdownSignal;
import org.calsaza.idl.NotAuthorizedSignal;
import org.calsaza.idl.InvalidSignal;
import org.calsaza.idl.InvalidResourceSignal;
import org.calsaza.util.CalendarDate;

/**
 * Three kinds of listener are kept apart: one ChangeListener, any number of TableModelListeners
 * for the tables, and ClientUpdateGUIListeners that only hear about clears made through this
 * model.
 */
public final class EquipmentLogTableModel extends AbstractClient implements
		TableModel {

	/**
	 * Sum of comments, problems and shutdowns from the last fetch, counted before the filter drops
	 * any rows.
	 */
	private int entryCount = 0;

	private EquipmentManager equipmentManager = null;

	private String item = null, lab = null;

	private ProblemRecord[] problemWrappers = null;

	private ShutdownRecord[] shutdownWrappers = null;

	private Comment[] commentWrappers = null;

	/**
	 * Holds ProblemReport objects; loadRows replaces the whole Vector rather than clearing it.
	 */
	private Vector rows = null;

	private EquipmentLogFilter filter = null;

	private ChangeListener changeListener = null;

	private Vector tableModelListeners = new Vector();

	private long problemEventId = -1;

	private long shutdownEventId = -1;

	private long commentEventId = -1;

	private long clearProblemEventId = -1;

	private long clearShutdownEventId = -1;

	private long clearCommentEventId = -1;

	private final String[] columnNames = { "Resolved?", "Type",
			"Time Submitted", "Submitter", "Subject" };

	/**
	 * Model column index chosen by the header listener, or -1 before any header click.
	 */
	protected int sortColumn = -1;

	protected boolean sortAscending = true;

	protected int mode;

	private Vector updateListeners;

	public EquipmentLogTableModel(Client client, ORB orb,
			AdminManager adminManager, AuthManager authManager,
			ResourceManager resourceManager, EventManager eventManager,
			String item_p, String lab_p, int mode_p)
			throws EventSearchException, ServiceLookupSignal, TertiarySignal {
		// The item and lab passed here go only to the superclass; the item and lab fields stay
		// null until setItemAndLab, so loadRows does nothing before then.
		super(client, orb, adminManager, authManager, resourceManager,
				eventManager, item_p, lab_p);
		mode = mode_p;

		// Look up the equipment manager
		String equipmentManagerString = adminManager
				.getManagerIor("Equipment Manager");
		equipmentManager = EquipmentManagerHelper.narrow(orb
				.string_to_object(equipmentManagerString));

		// Each ProblemReport change has a matching event id; handleEvent compares incoming event
		// types against all six.
		problemEventId = resourceManager.findEventNamed("EquipmentProblem");
		shutdownEventId = resourceManager.findEventNamed("EquipmentShutdown");
		commentEventId = resourceManager.findEventNamed("EquipmentComment");
		clearProblemEventId = resourceManager.findEventNamed("EquipmentClearProblem");
		clearShutdownEventId = resourceManager.findEventNamed("EquipmentClearShutdown");
		clearCommentEventId = resourceManager.findEventNamed("EquipmentClearComment");

		registerEvent(problemEventId);
		registerEvent(shutdownEventId);
		registerEvent(commentEventId);
		registerEvent(clearProblemEventId);
		registerEvent(clearShutdownEventId);
		registerEvent(clearCommentEventId);

		filter = new EquipmentLogFilter(this);

		updateListeners = new Vector();

		rows = new Vector();
	}

	@Override
	public final String getManagerName() {
		return "Equipment Manager";
	}

	/**
	 * Sorts rows when a header is clicked. Clicking the same column again reverses the direction,
	 * while a new column keeps the current direction.
	 */
	final class SortHeaderListener extends MouseAdapter {
		private JTable table;

		private EquipmentLogTableModel owner;

		public SortHeaderListener(JTable table, EquipmentLogTableModel owner) {
			this.table = table;
			this.owner = owner;
		}

		@Override
		public final void mouseClicked(MouseEvent e) {
			TableColumnModel columnModel = table.getColumnModel();
			int viewColumn = columnModel.getColumnIndexAtX(e.getX());
			int column = columnModel.getColumn(viewColumn).getModelIndex();

			if (column < 0) {
				return;
			}

			if (owner.sortColumn == column) {
				owner.sortAscending = !owner.sortAscending;
			} else {
				owner.sortColumn = column;
			}

			// Assumes the table shows all five model columns, since getColumn(i) is called for i
			// from 0 to 4.
			for (int i = 0; i < 5; i++) {
				TableColumn tableColumn = columnModel.getColumn(i);
				int columnIndex = tableColumn.getModelIndex();
				String columnName = owner.getColumnName(columnIndex);
				tableColumn.setHeaderValue(columnName);
			}

			// This ordering lasts only until the next loadRows, which always sorts by column 2
			// ascending again.
			Collections.sort(owner.rows, new ProblemReportComparator(column,
					owner.sortAscending));
			owner.fireStateChanged();

		}
	}

	public final void setItemAndLab(String item_p, String lab_p)
			throws InvalidResourceSignal {
		item = item_p;
		lab = lab_p;

		// Loads synchronously, so the remote calls run on the caller's thread before listeners
		// hear of the change.
		loadRows();
		fireStateChanged();
	}

	public final void setChangeListener(ChangeListener changeListener_p) {
		changeListener = changeListener_p;
	}

	/**
	 * setChangeListener must be called first. With no listener set this throws
	 * NullPointerException. The tables showing this model hear of the change on the Swing thread.
	 */
	private void fireStateChanged() {
		// The ChangeEvent is delivered on the calling thread, while a single TableModelEvent,
		// built here, is handed to each table later inside invokeLater.
		changeListener.stateChanged(new ChangeEvent(this));
		final TableModelEvent event = new TableModelEvent(this);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				for (int i = 0; i < tableModelListeners.size(); i++) {
					((TableModelListener) tableModelListeners.elementAt(i)).tableChanged(event);
				}
			}
		});
	}

	public final ProblemReport getRow(int index) {
		ProblemReport toReturn = null;

		try {
			// Negative indexes are not checked here; Vector.elementAt throws for them, and that
			// exception also goes through rethrow.
			if (index >= getRowCount()) {
				throw new Exception();
			}

			toReturn = (ProblemReport) rows.elementAt(index);
		} catch (Throwable thrown) {
			// Passes the failure on to the caller unchanged
			throw rethrow(thrown);
		}

		return toReturn;
	}

	@Override
	public final void addTableModelListener(TableModelListener t) {
		tableModelListeners.add(t);
	}

	@Override
	public final void removeTableModelListener(TableModelListener t) {
		tableModelListeners.remove(t);
	}

	public final void addUpdateListener(ClientUpdateGUIListener c) {
		updateListeners.add(c);
	}

	private void notifyUpdateListeners(Timestamp timestamp, long type,
			Any problem) {
		// Size is read once, so a listener added during the loop is not called in this round.
		int size = updateListeners.size();
		for (int i = 0; i < size; i++) {
			ClientUpdateGUIListener c = (ClientUpdateGUIListener) updateListeners
					.elementAt(i);
			c.clientUpdated(timestamp, type, problem);
		}
	}

	@Override
	public final Class getColumnClass(int columnIndex) {
		// getValueAt gives a Boolean in column 0 and Strings elsewhere.
		return columnIndex == 0 ? Boolean.class : String.class;
	}

	@Override
	public final int getColumnCount() {
		return 5;
	}

	@Override
	public final String getColumnName(int columnIndex) {
		return columnNames[columnIndex];
	}

	@Override
	public final int getRowCount() {
		return rows.size();
	}

	@Override
	public final Object getValueAt(int row, int column) {
		try {
			// Out-of-range rows and any exception while reading a row show as an empty string
			// rather than failing the table paint.
			if (row < 0 || row >= getRowCount()) {
				return "";
			}

			ProblemReport problemReport = (ProblemReport) rows
					.elementAt(row);

			switch (column) {
			case 0:
				return new Boolean(problemReport.isResolved());
			case 1:
				return problemReport.getType();
			case 2: {
				Calendar calendar = Calendar.getInstance();
				Timestamp timestamp = problemReport.getSubmissionDate()
						.toTimestamp();

				calendar.set(Calendar.YEAR, timestamp.year);
				// Timestamp months count from 1 and Calendar months from 0; a timestamp month of 3
				// becomes Calendar.MARCH, whose value is 2.
				calendar.set(Calendar.MONTH, timestamp.month - 1);
				calendar.set(Calendar.DATE, timestamp.day);
				calendar.set(Calendar.HOUR_OF_DAY, timestamp.hour);
				calendar.set(Calendar.MINUTE, timestamp.minute);
				calendar.set(Calendar.SECOND, timestamp.second);

				SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
						"yyyy/MM/dd HH:mm:ss");

				return simpleDateFormat.format(calendar.getTime());
			}
			case 3:
				return problemReport.getSubmitter();
			case 4:
				return problemReport.getSubject();
			}

			return "";
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 
	 * @param row
	 *            an <code>int</code> value
	 * @param column
	 *            an <code>int</code> value
	 * @return a <code>boolean</code> value
	 */
	@Override
	public final boolean isCellEditable(int row, int column) {
		// Editing is off for every cell, so the empty setValueAt below is never reached through
		// the table.
		return false;
	}

	@Override
	public final void setValueAt(Object value, int row, int column) {
	}

	public final void clearProblem(String id, String email, String name,
			String description) throws InvalidProblemSignal,
			ResourceUnavailableSignal, NotAuthorizedSignal,
			InvalidSignal, InvalidResourceSignal {
		// If the remote call throws, the method stops here and no update listener is told.
		equipmentManager.clearProblem(item, lab, id, email, name,
				description, userName);

		// Timestamp for the update notification

		DateValue dateValue = new DateValue();
		Timestamp timestamp = dateValue.toIdl();

		// Only item, id and lab are set, which is enough for listeners to identify the cleared
		// problem.
		ProblemRecord problemRecord = new ProblemRecord();
		problemRecord.setAttribute("item", item);
		problemRecord.setAttribute("id", id);
		problemRecord.setAttribute("lab", lab);
		Problem problem = (Problem) problemRecord.toRecord();
		// The no-argument ORB.init() returns the singleton ORB, which is able to create an Any
		// without a full ORB instance.
		Any any = ORB.init().create_any();
		ProblemHelper.insert(any, problem);

		notifyUpdateListeners(timestamp, clearProblemEventId, any);
	}

	public final void clearShutdown(String id, String email,
			String name, String description) throws ResourceUnavailableSignal,
			InvalidShutdownSignal, NotAuthorizedSignal, InvalidSignal,
			InvalidResourceSignal {
		// Follows the same order as clearProblem: remote clear, then a ShutdownRecord with item,
		// id and lab sent to the update listeners.
		equipmentManager.clearShutdown(item, lab, id, email, name,
				description, userName);

		DateValue dateValue = new DateValue();
		Timestamp timestamp = dateValue.toIdl();

		ShutdownRecord shutdownRecord = new ShutdownRecord();

		shutdownRecord.setAttribute("item", item);
		shutdownRecord.setAttribute("id", id);
		shutdownRecord.setAttribute("lab", lab);
		Shutdown shutdown = (Shutdown) shutdownRecord.toRecord();
		Any any = ORB.init().create_any();
		ShutdownHelper.insert(any, shutdown);

		notifyUpdateListeners(timestamp, clearShutdownEventId, any);
	}

	public final void clearComment(String id, String email, String name,
			String description) throws ResourceUnavailableSignal,
			NotAuthorizedSignal, InvalidSignal, InvalidResourceSignal,
			InvalidCommentSignal {
		// Follows the same order as clearProblem, but packs a Comment record with CommentHelper.
		equipmentManager.clearComment(item, lab, id, email, name,
				description, userName);

		DateValue dateValue = new DateValue();
		Timestamp timestamp = dateValue.toIdl();

		Comment commentRecord = new Comment();
		commentRecord.setAttribute("item", item);
		commentRecord.setAttribute("id", id);
		commentRecord.setAttribute("lab", lab);
		org.calsaza.idl.Comment comment = (org.calsaza.idl.Comment) commentRecord
				.toRecord();
		Any any = ORB.init().create_any();
		CommentHelper.insert(any, comment);

		notifyUpdateListeners(timestamp, clearCommentEventId, any);
	}

	@Override
	public final void onEvent(Timestamp timestamp, long type, Any event) {
		// The timestamp and payload are ignored; any matching event reloads every row.
		if (handleEvent(type)) {
			fireStateChanged();
		}
	}

	@Override
	public final void onUpdates(Event[] events) {
		boolean mustRefresh = false;
		for (int i = 0; i < events.length; i++) {
			// A batch with several matching events causes at most one reload notification, since
			// flags are ORed and fired once after the loop.
			mustRefresh |= handleEvent(events[i].tag);
		}
		if (mustRefresh) {
			fireStateChanged();
		}
	}

	public final void reload() {
		try {
			// Reloads the rows but fires no change, so tables repaint only when something else
			// notifies them; load failures are printed and the old rows are lost because loadRows
			// has already replaced them.
			loadRows();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void setShowProblems(boolean state) {
		// The show and date setters below change only the filter; the rows change at the next
		// loadRows.
		filter.setShowProblems(state);
	}

	public final void setShowShutdowns(boolean state) {
		filter.setShowShutdowns(state);
	}

	public final void setShowComments(boolean state) {
		filter.setShowComments(state);
	}

	public final void setShowClearedProblems(boolean state) {
		filter.setShowClearedProblems(state);
	}

	public final void setShowClearedShutdowns(boolean state) {
		filter.setShowClearedShutdowns(state);
	}

	public final void setDateRange(CalendarDate startDate, CalendarDate endDate) {
		filter.setDateRange(startDate, endDate);
	}

	private void loadRows() throws InvalidResourceSignal {
		if (item == null) {
			return;
		}

		// Locks on the model, so two reloads can't interleave; getValueAt and getRowCount don't
		// take this lock.
		synchronized (this) {
			int i, length;

			rows = new Vector();

			CalendarDate clientStartDate = new CalendarDate("NULL");
			Timestamp startDate = clientStartDate.toTimestamp();

			CalendarDate clientEndDate = new CalendarDate("NULL");
			Timestamp endDate = clientEndDate.toTimestamp();

			// Get all comments, problems, and shutdowns

			org.calsaza.idl.Comment[] comments = equipmentManager
					.getComments(item, lab, startDate, endDate, false);

			Problem[] problems = equipmentManager.getProblems(item,
					lab, startDate, endDate, false);

			Shutdown[] shutdowns = equipmentManager
					.getShutdowns(item, lab, startDate, endDate, false);

			// Example: two comments, one problem and no shutdowns give entryCount 3 and rows in
			// the order comment, comment, problem before sorting.
			entryCount = comments.length + problems.length + shutdowns.length;

			// Wrap each entry and add it as a row

			length = comments.length;

			if (length > 0) {
				// The wrapper arrays are replaced only when the fetch returns something, so an
				// empty result leaves the previous arrays in place.
				commentWrappers = new Comment[length];
				for (i = 0; i < length; i++) {
					commentWrappers[i] = new Comment(comments[i]);
					rows.add(new ProblemReport(commentWrappers[i]));
				}
			}

			length = problems.length;

			if (length > 0) {
				problemWrappers = new ProblemRecord[length];
				for (i = 0; i < length; i++) {
					problemWrappers[i] = new ProblemRecord(problems[i]);
					rows.add(new ProblemReport(problemWrappers[i]));
				}
			}

			length = shutdowns.length;

			if (length > 0) {
				shutdownWrappers = new ShutdownRecord[length];
				for (i = 0; i < length; i++) {
					shutdownWrappers[i] = new ShutdownRecord(
							shutdowns[i]);
					rows.add(new ProblemReport(shutdownWrappers[i]));
				}
			}

			// When nothing was fetched, the empty Vector is kept as is and neither the sort nor
			// the filter runs.
			if (entryCount > 0) {
				// Sort by submission time (column 2), then apply the filter
				Collections.sort(rows, new ProblemReportComparator(2, true));
				rows = QualificationModel.applyFilter(rows, filter);
			}

		}

	}

	private boolean handleEvent(long type) {
		if (type != clearProblemEventId && type != clearShutdownEventId
				&& type != clearCommentEventId && type != problemEventId
				&& type != shutdownEventId && type != commentEventId) {
			return false;
		}

		try {
			// Returns true even when loading failed, so listeners are still notified; the error is
			// only printed.
			loadRows();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * T is inferred as RuntimeException at the call site, and the cast is erased at runtime, so
	 * any Throwable, checked or not, propagates unchanged. The RuntimeException return type lets
	 * callers write throw rethrow(x).
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}// EquipmentLogTableModel
