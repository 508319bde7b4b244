package org.calsaza.equipment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.calsaza.client.AbstractClient;
import org.calsaza.corba.ActivityRecord;
import org.calsaza.corba.DateValue;
import org.calsaza.corba.MachineAdapter;
import org.calsaza.corba.ProblemRecord;
import org.calsaza.corba.ShutdownRecord;
import org.calsaza.idl.Admin.AdminManager;
import org.calsaza.idl.Admin.Client;
import org.calsaza.idl.Auth.AuthManager;
import org.calsaza.idl.EventSearchException;
import org.calsaza.idl.Equipment.EquipmentManager;
import org.calsaza.idl.Equipment.EquipmentManagerHelper;
import org.calsaza.idl.Resource.EventManager;
import org.calsaza.idl.Resource.ResourceManager;
import org.calsaza.idl.Shutdown;
import org.calsaza.idl.Activity;
import org.calsaza.idl.Event;
import org.calsaza.idl.ActivityHelper;
import org.calsaza.idl.Problem;
import org.calsaza.idl.Timestamp;
import org.calsaza.idl.ShutdownHelper;
import org.calsaza.idl.InvalidResourceSignal;
import org.calsaza.idl.ProblemHelper;
import org.calsaza.idl.TertiarySignal;
import org.calsaza.util.CalendarDate;
import org.calsaza.util.tree.EquipmentTree;
import org.calsaza.util.tree.EquipmentTreeNode;

/**
 * The status model keeps track of equipment status and serves
 * up the data to tables, according to the current filter
 * attributes.  This code obtains records of current enabled equipment and
 * current equipment problems and shutdowns.  A problem or shutdown entry
 * has the status of the item and the earliest date reported for that status.
 */
public final class EquipmentStatusModel
                            extends AbstractClient {

    /****************************************************************/
    /* attributes                                                   */
    /****************************************************************/

    // filter attributes
    private boolean showProblems;
    private boolean showShutdowns;
    private boolean showUp;
    private boolean showEnabled;
    /**
     * statusByItem maps an item to its row vector [name, status, since] holding "shutdown",
     * "problem" or "up". enabledByItem maps an item to a row whose status is "enabled by" and the
     * agent.
     */
    private HashMap statusByItem;
    private HashMap enabledByItem;

    private String[] treeItems;
    private int  rowTotal;
    private int  treeCount;

    /**
     * rows holds every item, matchingRows holds clones of those rows on the current path, and
     * displayRows holds matchingRows after filtering and sorting.
     */
    private Vector rows;
    private Vector matchingRows;
    private Vector displayRows;
    private Vector columnNames;

    private Hashtable shutdownsByItem;
    private Hashtable problemsByItem;

    private String  currentPath;
    private boolean recursive;

    private long enableEventId;
    private long disableEventId;
    private long shutdownEventId;
    private long problemEventId;
    private long clearProblemEventId;
    private long clearShutdownEventId;

    private int sortColumn;
    private boolean sortAscending;

    private ArrayList listeners;

    private EquipmentManager equipmentManager;

    /****************************************************************/
    /* the constructor                                              */
    /****************************************************************/

    /**
     * Instantiates the EquipmentStatusModel and initializes its invariant attributes
     * such as column names. It also registers for "EquipmentEnable",
     * "EquipmentDisable", "EquipmentShutdown", "EquipmentProblem",
     * "EquipmentClearProblem" and "EquipmentClearShutdown" events.
     *
     * @param client the client
     * @param orb ORB object
     * @param ad A reference to the Admin Manager
     * @param au A reference to the Auth Manager
     * @param res A reference to the Res Manager
     * @param events A reference to the Event Manager
     * @param agent The Agent name
     * @param password The password
     * @param enabledOnly			<code>true</code> if model is to show only
     *			enabled instruments initially
     * @exception EventSearchException
     * @exception TertiarySignal
     */
    public EquipmentStatusModel(
                         Client client,
                         ORB orb,
                         AdminManager ad,
                         AuthManager au,
                         ResourceManager res,
                         EventManager events,
                         String agent,
                         String password,
                         boolean enabledOnly
                         )
                         throws EventSearchException,
                                TertiarySignal {

        // initialize superclass
        super(client, orb, ad, au, res, events, agent, password);

        // enabledOnly shows only enabled rows. Otherwise problems and shutdowns are shown. Up rows
        // start hidden either way.
        showProblems = !enabledOnly;
        showShutdowns = !enabledOnly;
        showUp = false;
        showEnabled = enabledOnly;
        treeItems = new String[0];
        sortColumn = 0;
        sortAscending = true;
        currentPath = "";
        recursive = true;

        // Column order is name, status, since. Index 0 is used for path matching and index 1 for
        // filtering.
        columnNames = new Vector(3);
        columnNames.addElement("Equipment Name");
        columnNames.addElement("Equipment Status");
        columnNames.addElement("Status Since");

        /****************************************************************/
        /* set up table attributes
        /****************************************************************/

        statusByItem = new HashMap();
        enabledByItem = new HashMap();
        shutdownsByItem = new Hashtable();
        problemsByItem = new Hashtable();
        rows = new Vector();
        matchingRows = new Vector();
        this.displayRows = new Vector();
        listeners = new ArrayList();

        /****************************************************************/
        /* Retrieve the equipment manager
        /****************************************************************/

        equipmentManager = EquipmentManagerHelper.narrow(
                            orb.string_to_object(
                            ad.getManagerIor("Equipment Manager")));

        /****************************************************************/
        /* Register for table-updating events.
        /****************************************************************/

        enableEventId = res.findEventNamed(
                            "EquipmentEnable");
        // Event ids must be resolved before they can be registered below.
        disableEventId = res.findEventNamed(
                            "EquipmentDisable");
        shutdownEventId = res.findEventNamed(
                            "EquipmentShutdown");
        problemEventId = res.findEventNamed(
                            "EquipmentProblem");
        clearProblemEventId = resourceManager.findEventNamed(
                            "EquipmentClearProblem");
        clearShutdownEventId = resourceManager.findEventNamed(
                            "EquipmentClearShutdown");
        // Events with these tags reach onEvent or onUpdates. Any other tag is rejected in
        // applyEvent.
        super.registerEvent(enableEventId);
        super.registerEvent(disableEventId);
        super.registerEvent(shutdownEventId);
        super.registerEvent(problemEventId);
        super.registerEvent(clearProblemEventId);
        super.registerEvent(clearShutdownEventId);

        /****************************************************************/
        /* initialize data model
        /****************************************************************/

        loadData();

    }


    /****************************************************************/
    /* methods defined by superclass                                */
    /****************************************************************/

    /**
     * Returns the name of the context.
     *
     * @return    the name of the context
     */
    @Override
    public final String getManagerName() {
        return "Equipment Manager";
    }


    /****************************************************************/
    /* interface to lower layers                                    */
    /****************************************************************/

    /**
     * Handles a single event. The method invokes the applyEvent method
     * to process changes and refreshes the rows if the table changed.
     *
     * @param  timestamp Timestamp of event
     * @param  eventTag int tag of event
     * @param  data Any object with message data
     */
    @Override
    public final synchronized void onEvent(
                            Timestamp timestamp,
                            long eventTag,
                            Any data) {

        if (this.applyEvent(timestamp, eventTag, data)) {
            // Reapply the current path and recursion flag so the matching, filtered and sorted
            // rows reflect the rebuilt row list.
            this.setPath(this.currentPath, this.recursive);
        }
    }


    /**
     * Handles a batch of events. The method invokes the applyEvent method
     * for each of them to process changes.
     *
     * @param updates unread updates array
     */
    @Override
    public final synchronized void onUpdates(
                        Event[] updates) {

        boolean visible = false;

        for (int i = 0; i < updates.length; i++) {
            // The flags are OR-ed, so the rows are refreshed when any event in the batch changed
            // them.
            visible |= this.applyEvent(
                        updates[i].time,
                        updates[i].tag,
                        updates[i].data);
        }
        if (visible) {
             this.setPath(this.currentPath, this.recursive);
        }
    }


    /**
     * Sets the the path for which events are shown. If parameter recurse is true, then
     * the filters are applied to the path and any children of the path.
     *
     * @param   path of items to be filtered
     * @param   recurse flag to recurse path
     */
    public final synchronized void setPath(String path, boolean recurse) {

        /****************************************************************/
        /* set new current path
        /****************************************************************/

        this.currentPath = path;
        this.recursive = recurse;

        /****************************************************************/
        /* remove current matching events and regenerate
        /****************************************************************/

        this.matchingRows.removeAllElements();
        if (recurse) {
            // With recurse, every path returned by EquipmentTree for this path is matched. Without
            // it, only the path itself is matched.
            String[] paths = EquipmentTree.getPaths(path, true);
            for (int i = 0; i < paths.length; i++) {
                this.collectMatchingRows(paths[i]);
            }
        } else {
            this.collectMatchingRows(path);
        }
        this.applyFilters();
    }


    /**
     * collect event rows with path
     */
    private void collectMatchingRows(String path) {

        Vector currentRow;
        String    rowPath;
        // Rows are scanned from the end. The resulting order does not matter because applyFilters
        // sorts.
        for (int i = this.rows.size(); i > 0; i--) {

            // take the row and extract its path
            currentRow = (Vector)this.rows.elementAt(i - 1);
            rowPath = ((String)currentRow.get(0));

            // add to matching rows if paths match
            if (rowPath.equals(path)) {
                // Matching is exact string equality on column 0. The row is cloned so that
                // filtering and sorting do not reorder the status vectors shared with rows. The
                // clone is shallow, and its elements are Strings.
                this.matchingRows.addElement((Vector)currentRow.clone());
            }
        }
    }

    final void loadData() {

        CalendarDate calDate = new CalendarDate("NULL");
        Timestamp noBound = calDate.toTimestamp();

        // A reload starts from the server's data alone, so entries cleared since the last load go.
        this.statusByItem.clear();
        this.enabledByItem.clear();
        this.shutdownsByItem.clear();
        this.problemsByItem.clear();

        Shutdown[] shutdowns = new Shutdown[0];
        try {
            // The same timestamp is passed as both bounds, and "*" is passed for both patterns.
            shutdowns = this.equipmentManager.getShutdowns("*", "*", noBound, noBound, true);
        } catch (InvalidResourceSignal e) {
            System.err.println("Unable to get equipment shutdowns.");
        }
        for (int i = 0; i < shutdowns.length; i++) {

            ShutdownRecord currentShutdown = null;
            String item = null;
            String value = null;

            // create a Shutdown object from the generic Any
            currentShutdown = new ShutdownRecord(shutdowns[i]);

            // extract the data
            item = currentShutdown.getAttribute("item");
            value = currentShutdown.getAttribute("reported");

            // id is unique for this event
            String id = currentShutdown.getId();

            // setup shutdown table with ids
            Vector previous = null;
            // shutdownsByItem maps an item to its distinct shutdown ids. addShutdown and
            // removeShutdown use it to count open shutdowns.
            previous = (Vector)this.shutdownsByItem.get(item);
            if (previous == null) {
                previous = new Vector();
                previous.add(id);
                this.shutdownsByItem.put(item, previous);
            }
            else {
                if (!previous.contains(id)) {
                    previous.add(id);
                }
            }

            // build status array for table
            previous = null;
            previous = (Vector)this.statusByItem.get(item);
            if (previous == null) {
                previous = new Vector(3);
                previous.add(0, item);
                previous.add(1, "shutdown");
                previous.add(2, value);
                this.statusByItem.put(item, previous);
            }
            else {
                // Keep the earliest reported date for the status. If T2 is stored and T1 arrives
                // with T1 before T2, then T1 is kept.
                CalendarDate current = new CalendarDate((String)previous.get(2));
                CalendarDate earliest = new CalendarDate(value);
                if (earliest.before(current)) {
                    previous.set(2, value);
                }
            }
        }

        Problem[] problems = new Problem[0];
        try {
            problems = this.equipmentManager.getProblems("*", "*", noBound, noBound, true);
        } catch (InvalidResourceSignal e) {
            System.err.println("Unable to get equipment problems.");
        }
        for (int i = 0; i < problems.length; i++) {

            ProblemRecord currentProblem = null;
            String item = null;
            String value = null;

            // create a Problem object from the generic Any
            currentProblem = new ProblemRecord(problems[i]);

            // extract the data
            item = currentProblem.getAttribute("item");
            value = currentProblem.getAttribute("reported");

            // id is unique for this event
            String id = currentProblem.getId();

            // setup problem table with ids
            Vector previous = null;
            // problemsByItem maps an item to its distinct problem ids. addProblem and
            // removeProblem use it to count open problems.
            previous = (Vector)this.problemsByItem.get(item);
            if (previous == null) {
                previous = new Vector();
                previous.add(id);
                this.problemsByItem.put(item, previous);
            }
            else {
                if (!previous.contains(id)) {
                    previous.add(id);
                }
            }

            // build status array for table
            previous = null;
            previous = (Vector)this.statusByItem.get(item);
            if (previous == null) {
                previous = new Vector(3);
                previous.add(0, item);
                previous.add(1, "problem");
                previous.add(2, value);
                this.statusByItem.put(item, previous);
            }
            else {
                // Shutdowns are loaded before problems. A problem only moves the date of an item
                // already marked "problem", so an item with both stays "shutdown" with its
                // shutdown date.
                String currentStatus = (String)previous.get(1);
                if (currentStatus.equals("problem")) {
                    CalendarDate current = new CalendarDate((String)previous.get(2));
                    CalendarDate earliest = new CalendarDate(value);
                    if (earliest.before(current)) {
                        previous.set(2, value);
                    }
                }
            }
        }

        Activity[] activities = this.equipmentManager.getCurrentEquipment();
        for (int i = 0; i < activities.length; i++) {

            ActivityRecord activity = null;
            String item = null;
            String agent = null;
            String since = null;
            String status = null;

            // create an Activity object from the generic Any
            activity = new ActivityRecord(activities[i]);

            // extract the data
            item = activity.getAttribute("item");
            since = activity.getAttribute("bdate");
            agent = activity.getAttribute("agent");
            status = "enabled by " + agent;

            // generate status array for table
            Vector newRow = new Vector(3);
            newRow.add(0, item);
            newRow.add(1, status);
            newRow.add(2, since);
            // Enabled rows are kept apart from statusByItem, so enabling never hides a problem or
            // shutdown status.
            this.enabledByItem.put(item, newRow);
        }

        this.treeItems = EquipmentTree.getItems();
        this.treeCount = this.treeItems.length;
        // Same layout as the rebuild in applyEvent: tree rows first, then one row per enabled
        // item.
        this.rowTotal = this.treeItems.length + this.enabledByItem.size();
        this.rows = new Vector(this.rowTotal);
        for (int i = 0; i < this.treeCount; i++) {
            String item = this.treeItems[i];
            Vector possibleRow = (Vector)this.statusByItem.get(item);
            if (possibleRow == null) {
                possibleRow = new Vector(3);
                possibleRow.add(0, item);
                possibleRow.add(1, "up");
                possibleRow.add(2, "");
            }
            this.rows.add(i, possibleRow);
        }
        Object[] enabledArray = this.enabledByItem.values().toArray();
        for (int i = this.treeCount; i < this.rowTotal; i++) {
            this.rows.add(i, (Vector)enabledArray[i - this.treeCount]);
        }
    }


    /**
     * Applies event to lower layer attributes, and if event defines a change
     * to lower layer data, rebuilds the rows of the table.
     *
     * @param  time Timestamp of event
     * @param  tag tag of event
     * @param  data Any object with message data
     * @return              <code>true</code> if event produced a change to
     *                      the table
     */
    private boolean applyEvent(
                             Timestamp time,
                             long tag,
                             Any data) {

        String item = null;
        String statusSince = null;

        /****************************************************************/
        /* get message data
        /****************************************************************/

        // conditional for "EquipmentEnable", "EquipmentDisable", "EquipmentShutdown",
        // "EquipmentProblem", "EquipmentClearShutdown", and "EquipmentClearProblem" events
        if (tag == this.enableEventId) {

            ActivityRecord activity = null;
            String agent = null;
            String since = null;
            String status = null;

            // create an Activity object from the generic Any
            activity = new ActivityRecord(ActivityHelper.extract(data));

            // extract the data
            item = activity.getAttribute("item");
            since = activity.getAttribute("bdate");
            agent = activity.getAttribute("agent");
            Vector previous = null;
            status = "enabled by " + agent;

            // The machine in the tree is updated and its node refreshed before the table data, for
            // enabled as well as disabled items.
            MachineAdapter machineAdapter = EquipmentTree.getMachine(item);
            if (machineAdapter != null) {
                machineAdapter.setAgent(agent);
                machineAdapter.setEnabled(true);
                EquipmentTreeNode tableNode = EquipmentTree.getNode(item);
                if (tableNode != null) {
                    QualifyPanel.updateNode(tableNode);
                }
            }

            previous = null;
            previous = (Vector)this.enabledByItem.get(item);
            if (previous == null) {
                Vector newRow = new Vector(3);
                newRow.add(0, item);
                newRow.add(1, status);
                newRow.add(2, since);
                this.enabledByItem.put(item, newRow);
            }
            else {
                // A repeated enable for the same item updates the agent and since date in place.
                previous.set(1, status);
                previous.set(2, since);
            }
        }
        else if (tag == this.disableEventId) {

            // extract the machine name from the Any
            String name = data.extract_string();

            MachineAdapter machineAdapter = EquipmentTree.getMachine(name);
            if (machineAdapter != null) {
                machineAdapter.setAgent("");
                machineAdapter.setEnabled(false);
                EquipmentTreeNode tableNode = EquipmentTree.getNode(name);
                if (tableNode != null) {
                    QualifyPanel.updateNode(tableNode);
                }
            }

            // Disabling removes only the enabled row. The item's status row in statusByItem is
            // untouched.
            this.enabledByItem.remove(name);
        }
        else if (tag == this.shutdownEventId) {

            // extract the data
            Shutdown thisShutdown = ShutdownHelper.extract(data);

            // setup shutdown table with ids
            this.addShutdown(thisShutdown);

            item = thisShutdown.item;
            // For live events the "Status Since" value is the event timestamp, not a "reported"
            // field as in loadData.
            statusSince = (new DateValue(time)).toString();
            String status = "shutdown";

            // build status array for display
            Vector previous = null;
            previous = (Vector)this.statusByItem.get(item);
            if (previous == null) {
                previous = new Vector(3);
                previous.add(0, item);
                previous.add(1, status);
                previous.add(2, statusSince);
                this.statusByItem.put(item, previous);
            }
            else {
                // A shutdown overrides any other status and takes the event time. A repeated
                // shutdown keeps the earlier of the stored and new times.
                String currentStatus = (String)previous.get(1);
                if (currentStatus.equals(status)) {
                    CalendarDate current = new CalendarDate((String)previous.get(2));
                    CalendarDate earliest = new CalendarDate(statusSince);
                    if (earliest.before(current)) {
                        previous.set(2, statusSince);
                    }
                }
                else {
                    previous.set(1, status);
                    previous.set(2, statusSince);
                }
            }
        }
        else if (tag == this.problemEventId) {

            // extract the data
            Problem thisProblem = ProblemHelper.extract(data);

            // setup problem table with ids
            this.addProblem(thisProblem);

            item = thisProblem.item;
            statusSince = (new DateValue(time)).toString();
            String status = "problem";

            // build status array for display
            Vector previous = null;
            previous = (Vector)this.statusByItem.get(item);
            if (previous == null) {
                previous = new Vector(3);
                previous.add(0, item);
                previous.add(1, status);
                previous.add(2, statusSince);
                this.statusByItem.put(item, previous);
            }
            else {
                // A problem only replaces "up". A "shutdown" status wins over a problem and is
                // left as it is. A repeated problem keeps the earlier time.
                String currentStatus = (String)previous.get(1);
                if (currentStatus.equals("up")) {
                    previous.set(1, status);
                    previous.set(2, statusSince);
                }
                else if (currentStatus.equals(status)) {
                    CalendarDate current = new CalendarDate((String)previous.get(2));
                    CalendarDate earliest = new CalendarDate(statusSince);
                    if (earliest.before(current)) {
                        previous.set(2, statusSince);
                    }
                }
            }
        }
        else if (tag == this.clearProblemEventId) {

            // extract the data
            Problem thisProblem = ProblemHelper.extract(data);

            // update problem table with ids
            int numberOfProblems = this.removeProblem(thisProblem);

            // Only when no problem ids remain does the status change. Even then it reverts to "up"
            // only from "problem", so a shutdown status survives the clearing of problems.
            if (numberOfProblems == 0) {
                item = thisProblem.item;
                statusSince = "";
                String status = "up";

                // build status array for display
                Vector previous = null;
                previous = (Vector)this.statusByItem.get(item);
                // With no status entry yet, the clear creates an explicit "up" entry.
                if (previous == null) {
                    previous = new Vector(3);
                    previous.add(0, item);
                    previous.add(1, status);
                    previous.add(2, statusSince);
                    this.statusByItem.put(item, previous);
                }
                else {
                    String currentStatus = (String)previous.get(1);
                    if (currentStatus.equals("problem")) {
                        previous.set(1, status);
                        previous.set(2, statusSince);
                    }
                }
            }
        }
        else if (tag == this.clearShutdownEventId) {

            // extract the data
            Shutdown thisShutdown = ShutdownHelper.extract(data);

            // update shutdown table with ids
            int numberOfShutdowns = this.removeShutdown(thisShutdown);

            // removeShutdown also returns 0 when the item had no tracked shutdowns, so clearing an
            // unknown shutdown still leads to the fallback below.
            if (numberOfShutdowns == 0) {
                item = thisShutdown.item;
                statusSince = "";
                String status = "up";

                // build status array for display
                Vector previous = null;
                previous = (Vector)this.statusByItem.get(item);
                // With no status entry yet, the clear creates an explicit "up" entry.
                if (previous == null) {
                    previous = new Vector(3);
                    previous.add(0, item);
                    previous.add(1, status);
                    previous.add(2, statusSince);
                    this.statusByItem.put(item, previous);
                }
                else {
                    String currentStatus = (String)previous.get(1);
                    // A cleared shutdown whose remaining count is zero falls back to the item's
                    // open problems, queried again from the equipment manager. The status becomes
                    // "problem" with the earliest reported date, or "up" with an empty date when
                    // none are found. Only a "shutdown" status is touched here.
                    if (currentStatus.equals("shutdown")) {
                        // a cleared shutdown falls back to any open problems
                        Problem[] problems = new Problem[0];
                        CalendarDate calDate = new CalendarDate("NULL");
                        Timestamp noBound = calDate.toTimestamp();
                        try {
                            problems = this.equipmentManager.getProblems(item, "*", noBound, noBound, true);
                        } catch (InvalidResourceSignal e) {
                            System.err.println("Unable to get equipment problems.");
                        }
                        if (problems.length > 0) {
                            previous.set(1, "problem");
                            // The first problem's date seeds the minimum, and the loop keeps the
                            // earliest. For example, with problems reported at A and then B, where
                            // B is before A, the result is B.
                            previous.set(2, new ProblemRecord(problems[0]).getAttribute("reported"));
                            for (int i = 0; i < problems.length; i++) {
                                ProblemRecord currentProblem = null;
                                String value = null;
                                currentProblem = new ProblemRecord(problems[i]);
                                value = currentProblem.getAttribute("reported");
                                CalendarDate current = new CalendarDate((String)previous.get(2));
                                CalendarDate earliest = new CalendarDate(value);
                                if (earliest.before(current)) {
                                    previous.set(2, value);
                                }
                            }
                        }
                        else {
                            previous.set(1, "up");
                            previous.set(2, "");
                        }
                    }
                }
            }
        }
        else { return false; }

        // Rebuild the full row list after every accepted event. Tree items come first, in tree
        // order, and each enabled item is appended after them. An item that is both in the tree
        // and enabled therefore has two rows: one with its up/problem/shutdown status and one with
        // "enabled by". For example, 40 tree items and 3 enabled items give 43 rows, and indexes
        // 40 to 42 are filled from enabledArray[0] to [2].
        this.rowTotal = this.treeItems.length + this.enabledByItem.size();
        this.rows = new Vector(this.rowTotal);
        // The loop bound is treeCount while rowTotal uses treeItems.length. Both are set together
        // in loadData only, so they agree. Tree items added later get no row until loadData runs
        // again.
        for (int i = 0; i < this.treeCount; i++) {
            String itemName = this.treeItems[i];
            Vector possibleRow = (Vector)this.statusByItem.get(itemName);
            // A tree item with no status entry gets a fresh "up" row. That row is not stored in
            // statusByItem, so it is rebuilt every time.
            if (possibleRow == null) {
                possibleRow = new Vector(3);
                possibleRow.add(0, itemName);
                possibleRow.add(1, "up");
                possibleRow.add(2, "");
            }
            this.rows.add(i, possibleRow);
        }
        // Enabled rows follow HashMap iteration order, which is not stable. Display order comes
        // only from the sort in applyFilters.
        Object[] enabledArray = this.enabledByItem.values().toArray();
        for (int i = this.treeCount; i < this.rowTotal; i++) {
            this.rows.add(i, (Vector)enabledArray[i - this.treeCount]);
        }
        return true;
    }


    /**
     * Applies filters to selected rows and notifies attribute listeners.
     * Filters the table data that is copied from the selected path list
     */
    private synchronized void applyFilters() {

        // copy events matching current path into display array
        this.displayRows = (Vector)this.matchingRows.clone();

        // remove problem events unless they are to be displayed
        if (this.showProblems == false) {
            // Column 1 holds the status text that every filter tests.
            this.displayRows = TableFilter.exclude(1, this.displayRows, "problem");
        }

        // remove shutdown events unless they are to be displayed
        if (this.showShutdowns == false) {
            this.displayRows = TableFilter.exclude(1, this.displayRows, "shutdown");
        }

        // remove up events unless they are to be displayed
        if (this.showUp == false) {
            this.displayRows = TableFilter.exclude(1, this.displayRows, "up");
        }

        // remove enabled events unless they are to be displayed
        if (this.showEnabled == false) {
            this.displayRows = TableFilter.exclude(1, this.displayRows, "enabled");
        }

        // sort the display array
        Collections.sort(
                        this.displayRows,
                        new ColumnComparator(
                                this.sortColumn,
                                this.sortAscending));

        // Notify all registered observers
        for (int i = 0, size = this.listeners.size(); i < size; i++) {
            ((ChangeListener)this.listeners.get(i)).stateChanged(
                        new ChangeEvent(this.displayRows));
        }
    }


    /****************************************************************/
    /* interface to UI                                              */
    /****************************************************************/

    /**
     * Adds a ChangeListener to this class instance.
     */
    public final void addChangeListener(ChangeListener listener) {
        this.listeners.add(listener);
    }


    /**
     * Returns displayRows instance variable. The attribute contains a Vector of Vectors,
     * each containing row data.
     *
     * @return Vector shows the displayRows instance variable
     */
    public final Vector getRows() {
        // applyFilters assigns a new Vector on every pass, so a caller holding an earlier result
        // keeps the old contents.
        return this.displayRows;
    }


    /**
     * Returns columnNames instance variable. The columnNames vector
     * contains a list of the column names.
     *
     * @return Vector of column names
     */
    public final Vector getColumnNames() {
        return this.columnNames;
    }


    /**
     * Set the sort column and direction for the table. Sorts the table
     * and notifies listeners as a side effect.
     */
    public final void setSortColumn(int column) {
        // Selecting the column already sorted ascending switches it to descending. A new column,
        // or one currently descending, sorts ascending. For example, three clicks on column 2 give
        // ascending, descending, ascending.
        if ((this.sortColumn == column) && this.sortAscending) {
            this.sortAscending = false;
        }
        else {
            this.sortAscending = true;
        }
        this.sortColumn = column;
        this.applyFilters();
    }


    /**
     * Set flag to show/hide problem events.
     */
    public final void setShowProblems(boolean show) {
        this.showProblems = show;
        if (this.showProblems) {
            // Enabled is exclusive with the problem, shutdown and up views, so turning any of them
            // on turns enabled off.
            this.showEnabled = false;
        }
        this.applyFilters();
    }


    /**
     * Set flag to show/hide shutdown events.
     */
    public final void setShowShutdowns(boolean show) {
        this.showShutdowns = show;
        if (this.showShutdowns) {
            this.showEnabled = false;
        }
        this.applyFilters();
    }


    /**
     * Set flag to show/hide up events.
     */
    public final void setShowUp(boolean show) {
        this.showUp = show;
        if (this.showUp) {
            this.showEnabled = false;
        }
        this.applyFilters();
    }


    /**
     * Set flag to show/hide enabled events.
     */
    public final void setShowEnabled(boolean show) {
        this.showEnabled = show;
        if (this.showEnabled) {
            // Showing enabled turns the other three views off.
            this.showProblems = false;
            this.showShutdowns = false;
            this.showUp = false;
        }
        this.applyFilters();
    }


    /**
     * Get the current path.
     *
     * @return path String showing the current path
     */
    public final String getPath() {
        return this.currentPath;
    }


    public final boolean isRecursive() {
        return this.recursive;
    }


    /**
     * removes a shutdown event from the shutdown list and adjusts
     * numerical status, if indicated, and returns the new shutdownCount
     *
     * @return              the number of shutdowns remaining
     * @param theShutdown shutdown to remove from shutdown list
     */
    private synchronized int removeShutdown(Shutdown theShutdown) {

        /****************************************************************/
        /* Does this item have any shutdowns?
        /****************************************************************/

        Vector instrumentShutdowns = (Vector)this.shutdownsByItem.get(
                    theShutdown.item);
        // The early return reports 0 without touching the machine's count, even though nothing was
        // removed.
        if ((instrumentShutdowns == null) ||
                            (instrumentShutdowns.size() == 0)) {
            return 0;
        }

        /****************************************************************/
        /* remove this shutdown
        /****************************************************************/

        instrumentShutdowns.remove(theShutdown.id);

        /****************************************************************/
        /* send down the equipment Status
        /****************************************************************/

        int shutdownCount = instrumentShutdowns.size();
        MachineAdapter machine = EquipmentTree.getMachine(
                            theShutdown.item);
        if (machine != null) {

            /****************************************************************/
            /* set the equipment status
            /****************************************************************/

            machine.setShutdownCount(
                        shutdownCount);

            /****************************************************************/
            /* show equipment status
            /****************************************************************/

            EquipmentTreeNode tableNode = EquipmentTree.getNode(
                         theShutdown.item);
            if (tableNode != null) {
                // The tree node is refreshed only when the last shutdown is removed.
                if (shutdownCount == 0) {
                    QualifyPanel.updateNode(tableNode);
                }
            }
        }

        /****************************************************************/
        /* return with the number of shutdowns
        /****************************************************************/

        return shutdownCount;
    }


    /**
     * removes a problem event from the problem list and adjusts
     * numerical status, if indicated, and returns the new problemCount
     *
     * @param problem problem to remove from problem list
     * @return              the number of problems remaining
     */
    private synchronized int removeProblem(Problem problem) {

        /****************************************************************/
        /* Does this item have any problems?
        /****************************************************************/

        Vector instrumentProblems = (Vector)this.problemsByItem.get(
                        problem.item);
        // The early return reports 0 without touching the machine's count, even though nothing was
        // removed.
        if ((instrumentProblems == null) ||
                            (instrumentProblems.size() == 0)) {
            return 0;
        }

        /****************************************************************/
        /* remove this problem
        /****************************************************************/

        instrumentProblems.remove(problem.id);

        /****************************************************************/
        /* send down the equipment Status
        /****************************************************************/

        int problemCount = instrumentProblems.size();
        MachineAdapter machine = EquipmentTree.getMachine(
                            problem.item);
        if (machine != null) {

            /****************************************************************/
            /* set the equipment status
            /****************************************************************/

            machine.setProblemCount(
                        problemCount);

            /****************************************************************/
            /* show equipment status
            /****************************************************************/

            EquipmentTreeNode tableNode = EquipmentTree.getNode(
                         problem.item);
            if (tableNode != null) {
                // The tree node is refreshed only when the last problem is removed. The machine's
                // count is updated on every removal.
                if (problemCount == 0) {
                    QualifyPanel.updateNode(tableNode);
                }
            }
        }

        /****************************************************************/
        /* return with the number of problems
        /****************************************************************/

        return problemCount;
    }


    /**
     * Adds a problem event to the problem list and adjusts
     * numerical status, if indicated.
     *
     * @param problem problem to add to problem list
     */
    private synchronized void addProblem(Problem problem) {

        /****************************************************************/
        /* get the counter for this item
        /****************************************************************/

        Vector instrumentProblems = (Vector)this.problemsByItem.get(
                        problem.item);

        /****************************************************************/
        /* add this problem to the counter
        /****************************************************************/

        if (instrumentProblems == null) {
            instrumentProblems = new Vector();
            instrumentProblems.add(problem.id);
            this.problemsByItem.put(
                            problem.item, instrumentProblems);
        }
        else {
            // Ids are kept unique per item, so the count is the number of distinct open problems.
            if (!instrumentProblems.contains(problem.id)) {
                instrumentProblems.add(problem.id);
            }
        }

        /****************************************************************/
        /* set the equipment status
        /****************************************************************/

        int problemCount = instrumentProblems.size();
        MachineAdapter machine = EquipmentTree.getMachine(
                            problem.item);
        if (machine != null) {
            machine.setProblemCount(
                        problemCount);

            /****************************************************************/
            /* show equipment status
            /****************************************************************/

            EquipmentTreeNode tableNode = EquipmentTree.getNode(
                         problem.item);
            if (tableNode != null) {
                // The tree node is refreshed whenever the count is exactly one, that is, when the
                // item has a single open problem. A second distinct problem does not refresh it
                // again.
                if (problemCount == 1) {
                    QualifyPanel.updateNode(tableNode);
                }
            }
        }

        return;
    }


    /**
     * Adds a shutdown event to the shutdown list and adjusts
     * numerical status, if indicated.
     *
     * @param theShutdown shutdown to add to shutdown list
     */
    private synchronized void addShutdown(Shutdown theShutdown) {

        /****************************************************************/
        /* get the counter for this item
        /****************************************************************/

        Vector instrumentShutdowns = (Vector)this.shutdownsByItem.get(
                    theShutdown.item);

        /****************************************************************/
        /* add this shutdown to the counter
        /****************************************************************/

        if (instrumentShutdowns == null) {
            instrumentShutdowns = new Vector();
            instrumentShutdowns.add(
                        theShutdown.id);
            this.shutdownsByItem.put(
                        theShutdown.item, instrumentShutdowns);
        }
        else {
            // Ids are kept unique per item, so the count is the number of distinct open shutdowns.
            if (!instrumentShutdowns.contains(
                        theShutdown.id)) {
                instrumentShutdowns.add(
                            theShutdown.id);
            }
        }

        /****************************************************************/
        /* set the equipment status
        /****************************************************************/

        int shutdownCount = instrumentShutdowns.size();
        MachineAdapter machine = EquipmentTree.getMachine(
                            theShutdown.item);
        if (machine != null) {
            machine.setShutdownCount(
                        shutdownCount);

            /****************************************************************/
            /* show equipment status
            /****************************************************************/

            EquipmentTreeNode tableNode = EquipmentTree.getNode(
                         theShutdown.item);
            if (tableNode != null) {
                // The tree node is refreshed whenever exactly one shutdown id is held.
                if (shutdownCount == 1) {
                    QualifyPanel.updateNode(tableNode);
                }
            }
        }

        return;
    }
}
