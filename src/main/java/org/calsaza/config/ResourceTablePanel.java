/*
 * Shows relationship records in a Swing table whose columns, headers and data source all depend on
 * an integer type from 1 to 16 fixed at construction. loadResources, loadServices and
 * reloadEquipment each fill the shared rows array from a manager according to that type, record
 * the looked-up name and tell the table model to refresh, and the anonymous model reads rows on
 * demand. For types 13 to 16 the name must first be recorded through loadResources or
 * loadServices. reloadEquipment must have run before the Add and Remove buttons are used, because
 * they go through the manager it stores. Clicking a column header sorts rows in place and keeps
 * the parallel rowOwners array aligned with it.
 */
package org.calsaza.config;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumnModel;

import org.calsaza.idl.Relationship;
import org.calsaza.idl.Equipment.EquipmentManager;
import org.calsaza.idl.Equipment.signals.MachineNotFoundSignal;
import org.calsaza.idl.Persona;
import org.calsaza.idl.Record;
import org.calsaza.idl.Resource.ResourceManager;
import org.calsaza.idl.Service.ServiceManager;
import org.calsaza.idl.SubscriptionNotFoundSignal;
import org.calsaza.idl.AccountNotFoundSignal;
import org.calsaza.idl.ProjectSignal;
import org.calsaza.idl.MemberNotFoundSignal;
import org.calsaza.util.CalendarDate;

/**
 *  Panel that displays a table of <code>Relationship</code> records.
**/
public final class ResourceTablePanel
        extends JPanel 
{
    
    /**
     * Panel type from 1 to 16, set once in the constructor; the model, the sort, the loaders and
     * the buttons all branch on it.
     */
    int
        kind;
    /**
     * Passed as the last argument of every equipment add and drop; the public constructor leaves
     * it as the empty string.
     */
    private String
        owner = "";
    AbstractTableModel
        tableModel;
    JTable
        table;
    /**
     * Name given to the last loadResources or loadServices call; reloadEquipment queries with it
     * and the Add button puts it on one side of the new relation.
     */
    private String
        currentName;
    /**
     * Records currently shown, indexed by model row; null until a loader fills it, which
     * getRowCount reports as zero rows. The header sort replaces it with a reordered array.
     */
    Relationship[]
        rows;
    /**
     * Parallel to rows with one entry per row, filled only by loadServices with each subscription
     * record's id; while it is null, getSelectedOwner answers "not assigned".
     */
    private String[]
        rowOwners = null;
    /**
     * The equipment manager last given to reloadEquipment; the Add and Remove buttons change the
     * equipment through it.
     */
    private EquipmentManager
        equipmentManager;
    
    /**
     *  Constructor.
     *
     *  @param  type            the type of display, from 1 to 16
    **/
    public ResourceTablePanel(final int type) {
        // Panels built this way have an empty owner.
        this(type, "");
    }
    
    private JPanel
        buttonPanel;
    private JButton
        addButton,
        removeButton;
    
    private ResourceTablePanel(final int type, final String owner) {
        super(new BorderLayout());
        this.owner = owner;
        
        // Rejecting the type here means every later test of kind sees a value from 1 to 16; for
        // example 0 or 17 throws before any component is added.
        if(type <= 0 || type > 16) {
            throw new IllegalArgumentException("Invalid type: " + type);
        }
        
        if(type == 13 || type == 14 || type == 15 || type == 16) {
            //  Equipment table, include add & remove buttons
            this.buttonPanel = new JPanel(new FlowLayout());
            this.addButton = new JButton("Add");
            this.removeButton = new JButton("Remove");
            
            //  add button listener
            this.addButton.addActionListener(new ActionListener() {
                // The current name takes the first argument position for types 13 and 14 and the
                // second for 15 and 16, with "uses" for 13 and 15 and "requires" for 14 and 16.
                // For example, a type 14 panel on "press" where the user enters "pump" calls
                // addEquipmentRelation("press", "pump", "requires", owner).
                public final void actionPerformed(ActionEvent ae) {
                    String
                        uses = null,
                        usedby = null,
                        predicate = null;
                    if(kind == 13) {
                        uses = currentName;
                        predicate = "uses";
                        usedby = promptText(
                                     "Enter name of new optional equipment for "
                                   + uses + ":"
                                   );
                    } else if(kind == 14) {
                        uses = currentName;
                        predicate = "requires";
                        usedby = promptText(
                                     "Enter name of new required equipment for "
                                   + uses + ":"
                                   );
                    } else if(kind == 15) {
                        usedby = currentName;
                        predicate = "uses";
                        uses = promptText(
                                     "Enter name of equipment that uses "
                                   + usedby + ":"
                                   );
                    } else if(kind == 16) {
                        usedby = currentName;
                        predicate = "requires";
                        uses = promptText(
                                     "Enter name of equipment that requires "
                                   + usedby + ":"
                                   );
                    }
                    // Cancelling the dialog gives null, as does a current name that was never set,
                    // and either one ends the click without a call. An empty entry is not null and
                    // still goes on to the manager.
                    if(uses == null || usedby == null) {
                        return;
                    }
                    try {
                        // Writes the relation and the owner to standard output before the manager
                        // call.
                        System.out.println(
                                    uses + " " + predicate + " "
                                        + usedby + " " + owner
                                        );
                        //  the equipment manager last given to reloadEquipment
                        final EquipmentManager
                            manager = equipmentManager;
                        // equipmentManager stays null until reloadEquipment has run. Any exception
                        // here, including one from a null manager, goes to RecordTab.report, and
                        // then the table is not reloaded.
                        manager.addEquipmentRelation(
                                         uses,
                                         usedby,
                                         predicate,
                                         owner
                                         );
                        // Refetching after the change makes the table show the manager's current
                        // list rather than patching rows locally.
                        reloadEquipment(manager);
                    } catch(final Exception e) {
                        RecordTab.report(e);
                    }
                }
            });
            
            //  remove button listener
            this.removeButton.addActionListener(new ActionListener() {
                // Drops the selected record's subject and object, in that order, with the
                // predicate for this type, and then refetches the list.
                public final void actionPerformed(ActionEvent ae) {
                    Relationship
                         r = getSelectedRecord();
                    String
                        pred = null;
                    // This listener is attached only for types 13 to 16, so one of these two
                    // branches always sets pred.
                    if(kind == 13 || kind == 15) {
                        pred = "uses";
                    } else if(kind == 14 || kind == 16) {
                        pred = "requires";
                    }
                    // With no selection, no call is made.
                    if(r == null) {
                        return;
                    }
                    try {
                        final EquipmentManager
                            manager = equipmentManager;
                        manager.dropEquipmentRelation(r.subject, r.object, pred, owner);
                        reloadEquipment(manager);
                    } catch(final Exception e) {
                        RecordTab.report(e);
                    }
                }
            });
            
            // The buttons sit below the table in a flow layout; other types have no south
            // component.
            buttonPanel.add(this.addButton);
            buttonPanel.add(this.removeButton);
            super.add(this.buttonPanel, BorderLayout.SOUTH);
        }
        
        // The button listeners read kind only when clicked, so setting it after they are built is
        // enough.
        kind = type;
        // Computes every cell from rows and kind on demand and holds no copy of its own, so each
        // loader only swaps rows and fires a data-changed event.
        tableModel = new AbstractTableModel() {
            public final int getRowCount() {
                return rows == null ? 0 : rows.length;
            }
            public final int getColumnCount() {
                // Types 2, 3, 6, 7, 9, 10, 11 and 12 get an extra column at model index 1 (Target
                // or Member), making seven. The others have six: the name, Active, Approver, Begin
                // date, Revoker and End date.
                return kind == 11 || kind == 2 || kind == 6 || kind == 9 || kind == 12 || kind == 3 || kind == 7 || kind == 10 ? 7 : 6;
            }
            public final String getColumnName(final int column_) {
                int column = column_;
                // For seven-column types, index 1 is the extra column and every later index is
                // moved down one so the shared labels below apply; for example, type 3 column 4
                // becomes 3, "Begin date".
                if(kind == 11 || kind == 2 || kind == 12 || kind == 3) {
                    if(column == 1) {
                        return "Target";
                    } else if(column != 0) {
                        column--;
                    }
                } else if(kind == 6 || kind == 9 || kind == 7 || kind == 10) {
                    if(column == 1) {
                        return "Member";
                    } else if(column != 0) {
                        column--;
                    }
                }
                if(column == 0) {
                    if(kind == 1 || kind == 8) {
                        return "Project";
                    } else if(kind == 4) {
                        return "Member";
                    } else if(kind == 5) {
                        return "Account";
                    } else if(kind == 11) {
                        return "Member";
                    } else if(kind == 12) {
                        return "Member";
                    } else if(kind == 2 /* personas */ || kind == 6 || kind == 9) {
                        return "Role";
                    } else if(kind == 3 || kind == 7 || kind == 10) {
                        return "Service";
                    } else if(kind == 13 || kind == 14
                            || kind == 15 || kind == 16) {
                        return "Equipment";
                    }
                } else if(column == 1) {
                    return "Active";
                } else if(column == 2) {
                    return "Approver";
                } else if(column == 3) {
                    return "Begin date";
                } else if(column == 4) {
                    return "Revoker";
                } else if(column == 5) {
                    return "End date";
                }
                // Reached only for an index past the last column.
                return null;
            }
            public final Object getValueAt(final int row, final int column_) {
                // getCellText passes the selected row, which is -1 when nothing is selected;
                // returning null here is what makes getSelectedName return null in that case.
                if(row < 0 || column_ < 0) {
                    return null;
                }
                int column = column_;
                final Relationship
                    r = rows[row];
                // Applies the same index shift as getColumnName so each value lines up with its
                // header; index 1 shows r.target.
                if(kind == 11 || kind == 2 || kind == 6 || kind == 9 || kind == 12 || kind == 3 || kind == 7 || kind == 10) {
                    if(column == 1) {
                        return r.target;
                    } else if(column != 0) {
                        column--;
                    }
                }
                if(column == 0) {
                    // Types 1, 5, 11, 12, 13 and 14 show r.object in the first column and all
                    // others show r.subject; the sort comparator repeats this choice.
                    if(kind == 1 || kind == 5 || kind == 11 || kind == 12 || kind == 13 || kind == 14) {
                        return r.object;
                    }
                    return r.subject;
                } else if(column == 1) {
                    return new Boolean(r.active);
                } else if(column == 2) {
                    return r.approver;
                } else if(column == 3) {
                    // A null begin date shows as an empty cell. Otherwise the fields are joined
                    // without zero padding, so a month of 3 shows as "3", not "03"; sorting
                    // compares the dates themselves, not these strings.
                    if(r.beginDate.isNull) {
                        return "";
                    } else {
                        return r.beginDate.year + "-" + r.beginDate.month + "-" + r.beginDate.day
                             + " " + r.beginDate.hour + ":" + r.beginDate.minute + ":" + r.beginDate.second;
                    }
                } else if(column == 4) {
                    return r.revoker;
                } else if(column == 5) {
                    if(r.endDate.isNull) {
                        return "";
                    } else {
                        return r.endDate.year + "-" + r.endDate.month + "-" + r.endDate.day
                             + " " + r.endDate.hour + ":" + r.endDate.minute + ":" + r.endDate.second;
                    }
                }
                return null;
            }
        };
        table = new JTable(tableModel);
        // Dragging headers is allowed, so view column positions can differ from model indices. For
        // that reason getSelectedName converts with convertColumnIndexToView and the sort uses
        // getModelIndex.
        table.getTableHeader().setReorderingAllowed(true);
        table.getTableHeader().setUpdateTableInRealTime(true);
        super.add(new JScrollPane(table), BorderLayout.CENTER);
        table.getTableHeader().addMouseListener(new MouseAdapter() {
            public final void mouseClicked(final MouseEvent e) {
                final TableColumnModel
                    columnModel = table.getColumnModel();
                // getColumnIndexAtX gives the view position under the pointer, and getModelIndex
                // turns it into the model column, so the sort key stays right after columns are
                // dragged.
                final int
                    viewColumn = columnModel.getColumnIndexAtX(e.getX());
                final int
                    modelIndex = columnModel.getColumn(viewColumn).getModelIndex();
                
                // There is nothing to sort before the first load.
                if(modelIndex < 0 || rows == null) {
                    return;
                }
                
                // The list is backed by rows, so sorting reorders that array. The sort is always
                // ascending, and clicking the same header again gives the same order. The order
                // before the sort is kept so that each owner moves with its row.
                final List
                    loaded = new ArrayList(Arrays.asList(rows)),
                    list = Arrays.asList(rows);
                Collections.sort(
                    list,
                    new Comparator() {
                        public final int compare(final Object o1, final Object o2) {
                            if(o1 instanceof Relationship
                            && o2 instanceof Relationship) {
                                final Relationship
                                    r1 = (Relationship)o1,
                                    r2 = (Relationship)o2;
                                int column = modelIndex;
                                // Applies the same column shift as getValueAt, so each model
                                // column sorts by the field it displays.
                                if(kind == 11 || kind == 2 || kind == 6 || kind == 9 || kind == 12 || kind == 3 || kind == 7 || kind == 10) {
                                    if(column == 1) {
                                        return r1.target.compareTo( r2.target );
                                    } else if(column != 0) {
                                        column--;
                                    }
                                }
                                if(column == 0) {
                                    if(kind == 1 || kind == 5 || kind == 11 || kind == 12 || kind == 13 || kind == 14) {
                                        return r1.object.compareTo( r2.object );
                                    }
                                    return r1.subject.compareTo( r2.subject );
                                } else if(column == 1) {
                                    // Inactive records sort before active ones.
                                    if(r1.active == r2.active) {
                                        return 0;
                                    } else if(r1.active) {
                                        return 1;
                                    } else {
                                        return -1;
                                    }
                                } else if(column == 2) {
                                    return r1.approver.compareTo(r2.approver);
                                } else if(column == 3) {
                                    // Dates are compared as CalendarDate values: equal dates tie,
                                    // and a positive difference from cd1 to cd2 places r1 after
                                    // r2.
                                    final CalendarDate
                                        cd1 = new CalendarDate(r1.beginDate),
                                        cd2 = new CalendarDate(r2.beginDate);
                                    if(cd1.equals(cd2)) {
                                        return 0;
                                    } else if(cd1.difference(cd2) > 0) {
                                        return 1;
                                    }
                                    return -1;
                                } else if(column == 4) {
                                    return r1.revoker.compareTo(r2.revoker);
                                } else if(column == 5) {
                                    final CalendarDate
                                        cd1 = new CalendarDate(r1.endDate),
                                        cd2 = new CalendarDate(r2.endDate);
                                    if(cd1.equals(cd2)) {
                                        return 0;
                                    } else if(cd1.difference(cd2) > 0) {
                                        return 1;
                                    }
                                    return -1;
                                }
                                // Past-the-end columns, and non-Relationship elements below, leave
                                // the order unchanged.
                                return 0;
                            }
                            return 0;
                        }
                    }
                );
                // Copies the sorted list into a fresh array for the model to read.
                rows = (Relationship[])list.toArray(new Relationship[0]);
                // Owners sit in a separate array, so each one is found through its row's position
                // in the pre-sort copy. For example, the row that was at index 2 and is now first
                // gets owners[0] = rowOwners[2]. indexOf scans the list, so this remap grows with
                // the square of the row count.
                if(rowOwners != null) {
                    final String[]
                        owners = new String[rows.length];
                    for(int i = 0; i < rows.length; i++) {
                        owners[i] = rowOwners[loaded.indexOf(rows[i])];
                    }
                    rowOwners = owners;
                }
                // Repaints every cell in the new order.
                tableModel.fireTableDataChanged();
            }
        });
    }
    
//------------------------------------------------------------------------------
    
    /**
     *  Adds a MouseListener to the table that displays the requested data.
     *
     *  @param  listener        a <code>MouseListener</code>
    **/
    public final void addTableMouseListener(final MouseListener listener) {
        // The listener goes on the table body, not the header, so it runs alongside the header's
        // sort listener rather than replacing it.
        table.addMouseListener(listener);
    }
    
    /**
     *  Gets the text from a given column of the selected row.
     *
     *  @param  column          the column ID
     *
     *  @return The requested String.
    **/
    public final String getCellText(final int column) {
        // column is a view index. The selected row is -1 when nothing is selected, and the model
        // then returns null. The cast assumes a column whose model value is text.
        return (String)table.getValueAt(table.getSelectedRow(), column);
    }
    
    /**
     *  Gets the selected entry, as a resource name.
     *
     *  @return The selected person/account/project, or null if nothing is
                selected
    **/
    public final String getSelectedName() {
        // Model column 0 holds the resource name, and converting it to its current view position
        // keeps this right after the user drags columns.
        return getCellText(table.convertColumnIndexToView(0));
    }
    
    /**
     *  Gets the indicated owner, used for services that need an owner. If
     *  no owners are loaded or nothing is selected, this method will
     *  return "not assigned".
     *
     *  @return The requested owner string.
    **/
    public final String getSelectedOwner() {
        final int
            row = table.getSelectedRow();
        // Sorting reorders rows and rowOwners directly and no row sorter is installed, so the
        // selected view row is also the index into rowOwners.
        return rowOwners == null || row < 0 ? "not assigned" : rowOwners[row];
    }
    
    /**
     *  Displays the records related to the given name, as chosen by the
     *  type of this panel.
     *
     *  @param  manager         the resource manager in which to find the
     *                          records
     *  @param  name            the name whose records are shown; for type 11
     *                          in the form <code>type:name</code>
    **/
    public final void loadResources(final ResourceManager manager,
                                    final String name) {
        try {
            // Types 1, 4, 5 and 8 take ready-made Relationship arrays from the manager, while
            // types 2, 6, 9 and 11 build them from Persona records. Any other type leaves rows as
            // it was and only records the name.
            if(kind == 1) {
                rows = manager.getProjectInfoForMember(name, false);
            } else if(kind == 4) {
                rows = manager.getMemberInfoForProject(name, false);
            } else if(kind == 5) {
                rows = manager.getAccountInfoForProject(name, false);
            } else if(kind == 8) {
                rows = manager.getProjectInfoForAccount(name, false);
            } else if(kind == 2) {
                // The name goes in the third position with "*" in the other three. Each record is
                // built from the persona's type and name joined by ':', so type "lead" and name
                // "alpha" give "lead:alpha".
                final Persona[]
                    personas = manager.getPersonas("*", "*", name, "*", false);
                rows = new Relationship[personas.length];
                for(int i = 0; i < rows.length; i++) {
                    rows[i] = new Relationship(
                                      false,
                                      personas[i].type + ":" + personas[i].name,
                                      name,
                                      personas[i].approver,
                                      personas[i].revoker,
                                      personas[i].target,
                                      personas[i].active,
                                      personas[i].beginDate,
                                      personas[i].endDate
                                      );
                }
            } else if(kind == 6 || kind == 9) {
                // Type 6 names a project, type 9 an account.
                final Persona[]
                    personas = manager.getPersonas(kind == 6 ? name : "*", kind == 9 ? name : "*", "*", "*", false);
                rows = new Relationship[personas.length];
                for(int i = 0; i < rows.length; i++) {
                    // Unlike type 2, these records take the persona's name without its type, and
                    // the member goes where type 2 puts the target, which matches the Member
                    // header of types 6 and 9.
                    rows[i] = new Relationship(
                                      false,
                                      personas[i].name,
                                      name,
                                      personas[i].approver,
                                      personas[i].revoker,
                                      personas[i].member,
                                      personas[i].active,
                                      personas[i].beginDate,
                                      personas[i].endDate
                                      );
                }
            } else if(kind == 11) {
                // The name is the role's key, type ':' name, and is searched as the role.
                final Persona[]
                    personas = manager.getPersonas("*", "*", "*", name, false);
                // The searched name is repeated in every record, next to each persona's member and
                // target.
                rows = new Relationship[personas.length];
                for(int i = 0; i < rows.length; i++) {
                    rows[i] = new Relationship(
                                      false,
                                      name,
                                      personas[i].member,
                                      personas[i].approver,
                                      personas[i].revoker,
                                      personas[i].target,
                                      personas[i].active,
                                      personas[i].beginDate,
                                      personas[i].endDate
                                      );
                }
            }
        } catch(final MemberNotFoundSignal e) {
            // A missing member, project or account empties the table instead of leaving the
            // previous rows; any other exception passes to the caller.
            rows = new Relationship[0];
        } catch(final ProjectSignal e) {
            rows = new Relationship[0];
        } catch(final AccountNotFoundSignal e) {
            rows = new Relationship[0];
        }
        // Recorded even when the lookup failed, so reloadEquipment and the Add button then work
        // with this name.
        currentName = name;
        tableModel.fireTableDataChanged();
    }
    
//------------------------------------------------------------------------------

    /**
     *  Displays the services related to the given name, as chosen by the
     *  type of this panel.
     *
     *  @param  manager         the service manager
     *  @param  name            the name of the member, project, account or
     *                          utility
    **/
    public final void loadServices(final ServiceManager manager,
                                   final String name) {
        try {
            // Each type searches subscriptions under a different key, "member", "project",
            // "account" or "utility", always with the given name.
            if(kind == 3) {
                final Record[]
                    ev = manager.findSubscriptions("member", name, false);
                rows = new Relationship[ev.length];
                // Rebuilt in step with rows, holding each record's id at the same index.
                rowOwners = new String[ev.length];
                for(int i = 0; i < rows.length; i++) {
                    rows[i] = new Relationship(
                                      false,
                                      ev[i].utility,
                                      name,
                                      ev[i].approver,
                                      ev[i].revoker,
                                      ev[i].target,
                                      ev[i].active,
                                      ev[i].beginDate,
                                      ev[i].endDate
                                      );
                    rowOwners[i] = ev[i].id;
                }
            } else if(kind == 7) {
                final Record[]
                    ev = manager.findSubscriptions("project", name, false);
                rows = new Relationship[ev.length];
                rowOwners = new String[ev.length];
                for(int i = 0; i < rows.length; i++) {
                    // Types 7 and 10 put the record's member where type 3 puts its target, which
                    // matches their Member header.
                    rows[i] = new Relationship(
                                      false,
                                      ev[i].utility,
                                      name,
                                      ev[i].approver,
                                      ev[i].revoker,
                                      ev[i].member,
                                      ev[i].active,
                                      ev[i].beginDate,
                                      ev[i].endDate
                                      );
                    rowOwners[i] = ev[i].id;
                }
            } else if(kind == 10) {
                final Record[]
                    ev = manager.findSubscriptions("account", name, false);
                rows = new Relationship[ev.length];
                rowOwners = new String[ev.length];
                for(int i = 0; i < rows.length; i++) {
                    rows[i] = new Relationship(
                                      false,
                                      ev[i].utility,
                                      name,
                                      ev[i].approver,
                                      ev[i].revoker,
                                      ev[i].member,
                                      ev[i].active,
                                      ev[i].beginDate,
                                      ev[i].endDate
                                      );
                    rowOwners[i] = ev[i].id;
                }
            } else if(kind == 12) {
                final Record[]
                    ev = manager.findSubscriptions("utility", name, false);
                rows = new Relationship[ev.length];
                rowOwners = new String[ev.length];
                for(int i = 0; i < rows.length; i++) {
                    // Type 12 puts the given name and each record's member in the first two
                    // positions, while types 3, 7 and 10 lead with the record's utility and the
                    // given name.
                    rows[i] = new Relationship(
                                      false,
                                      name,
                                      ev[i].member,
                                      ev[i].approver,
                                      ev[i].revoker,
                                      ev[i].target,
                                      ev[i].active,
                                      ev[i].beginDate,
                                      ev[i].endDate
                                      );
                    rowOwners[i] = ev[i].id;
                }
            }
        } catch(final SubscriptionNotFoundSignal e) {
            // A missing subscription empties the table.
            rows = new Relationship[0];
        }
        // For types 13 to 16 no branch above matches, so this is how the name used by
        // reloadEquipment gets set.
        currentName = name;
        tableModel.fireTableDataChanged();
    }
    
//------------------------------------------------------------------------------
    
    /**
     *  Reloads the equipment related to the current name, as chosen by the
     *  type of this panel.
     *
     *  @param  manager         the equipment manager in which to find the
     *                          equipment
    **/
    public final void reloadEquipment(final EquipmentManager manager) {
        // This is the name saved by the last loadResources or loadServices call, and it is null if
        // neither has run.
        final String
            name = currentName;
        // Kept for the Add and Remove buttons, which always go through the last manager given
        // here.
        equipmentManager = manager;
        try {
            // Each equipment type maps to one manager query with the current name; other types
            // leave rows unchanged.
            if(kind == 13) {
                rows = manager.getOptionalEquipment(name, false);
            } else if(kind == 14) {
                rows = manager.getRequiredEquipment(name, false);
            } else if(kind == 15) {
                rows = manager.getUsedBy(name, false);
            } else if(kind == 16) {
                rows = manager.getRequiredBy(name, false);
            }
        } catch(final MachineNotFoundSignal e) {
            // An unknown machine name empties the table.
            rows = new Relationship[0];
        }
        currentName = name;
        tableModel.fireTableDataChanged();
    }
    
//------------------------------------------------------------------------------
    
    /**
     *  Obtains the currently selected <code>Relationship</code> from the
     *  table.
     *
     *  @return The current selected record, null if there is no current
     *          selection.
    **/
    public final Relationship getSelectedRecord() {
        final int
            row = table.getSelectedRow();
        // Indexes rows directly by the view row, which holds because ordering is done by
        // rebuilding rows rather than by a row sorter.
        return row >= 0 ? rows[row] : null;
    }
    
    /**
     *  Prompts the user for a string using a dialog with 'OK' and 'Cancel'
     *  buttons.
     *
     *  @param  prompt          the Prompt to display
     *
     *  @return The entered String, null if the user clicks 'Cancel'
    **/
    public final String promptText(final String prompt) {
        // Shows the dialog over this panel with the title "Prompt". Pressing OK with an empty
        // field returns "", not null.
        return JOptionPane.showInputDialog(this, prompt, "Prompt",
                                           JOptionPane.PLAIN_MESSAGE);
    }
    
}

//------------------------------------------------------------------------------
