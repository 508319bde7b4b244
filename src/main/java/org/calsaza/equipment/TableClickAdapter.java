package org.calsaza.equipment;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** The TableClickAdapter class implements a mouse click adapter that is
 * used to respond to mouse clicks within a RecordTable.  */
final class TableClickAdapter extends MouseAdapter 
{

    /** The RecordTable that is notified of mouse clicks. */
    private RecordTable recordTable = null;

    /** Construct a mouse adapter that passes mouse clicks on to the
     * RecordTable we receive as argument.
     * @param table the RecordTable that will be notified of click events.
     */
    public TableClickAdapter( RecordTable table) 
    {
    	// Every click, single or repeated, is forwarded with its point in the coordinates of the
    	// component this adapter listens to, and its count, e.g. 2 for the second click of a
    	// double click.
    	this.recordTable = table;
    }

    /** Process mouse clicks.
     * @param event the MouseEvent that describes the mouse click within the
     *		RecordTable.
     */
    public final void mouseClicked( MouseEvent event) 
    {
		// Get the click count
		int clickCount = event.getClickCount();
				
		// Tell the RecordTable about the click
		recordTable.handleClick( new Point( event.getX(), event.getY())
							   , clickCount);
    }

} // class TableClickAdapter extends MouseAdapter
