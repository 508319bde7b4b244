package org.calsaza.equipment;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import org.calsaza.idl.Activity;

/** Renders a table cell as an activity name together with a colored background
 * that depends on the activity, the selection and the number of activities
 * in the cell. */
final class QualificationCellRenderer extends JLabel implements TableCellRenderer 
{
    /** The table in which we render an activity name in a cell. */
    private RecordTable recordTable = null;

    /** Construct the renderer that renders cells
     * for our table.
     * @param table the underlying RecordTable we're rendering for
     */
    public QualificationCellRenderer( RecordTable table) 
    {
        // Save argument
        this.recordTable = table;
        
        // Set label text to opaque so that the background color shows
        this.setOpaque( true);
        
        // Set minimal cell width to 100 pixels.
        this.setMinimumSize( new Dimension( 100, 0));
    }
    
    /** Render a table cell contents.
     * @return a Component containing a text label for the cell contents
     * @param table JTable from which the cell contents is being rendered
     * @param value Object value containing the cell contents (an activity object)
     * @param isSelected boolean true if the cell is selected
     * @param hasFocus boolean true if the cell has focus
     * @param row int row number of cell being redrawn
     * @param column int column number of cell being redrawn
     */
    @SuppressWarnings( "cast")
    public final Component getTableCellRendererComponent( JTable table
					                                    , Object value
					                                    , boolean isSelected
					                                    , boolean hasFocus
					                                    , int row
					                                    , int column) 
    {
    	// One label instance draws every cell, so background and text are set on every call.
    	// Nothing may carry over from the previous cell.
    	Color 	backgroundColor = Color.white;
    	int 	drawMode        = 0;
    	boolean	multipleFlag	= false;
    	
    	// Background colors for the cell states
    	Color bisque   			= new Color( 255, 228, 196, 127);
    	// An alpha of 127 out of 255 is about half opacity; the violet at 95 is fainter still.
    	Color paleGreen 		= new Color( 152, 251, 152, 127);
    	Color mediumVioletRed 	= new Color( 219, 112, 147, 95);

        // Obtain the standard look-and-feel selection color.
        Color selectionBackground = UIManager.getColor( "Table.selectionBackground");
    	
        // Get a cell value
        Activity activity = null;
       
        if( value instanceof org.calsaza.corba.Activity) {
        	activity
        		= (Activity) ((org.calsaza.corba.Activity) value).getActivity();
        	org.calsaza.corba.Activity [] activities 
        		= recordTable.getActivitiesAt( row, column);
        	// Two or more activities in one cell mark it as ambiguous, and that colour overrides
        	// every other colour below.
        	if( activities.length > 1)
        	{
        		// Multiple activities in this cell
        		multipleFlag = true;
        		
        	} 
        	else if( !activity.freeLabel.equals( activity.label)) 
        	{
        		// Paint the cell: green when selected, bisque otherwise
        		if( isSelected)
        			backgroundColor = paleGreen;
        		else
        			backgroundColor = bisque;

        		// drawMode 2 marks an activity whose label differs from its free label. The
        		// selection block below then uses pale green instead of the selection colour.
        		drawMode = 2;

        	} 
        	else if( isSelected) 
    		{
    			// Use the selected-cell background color.
    			backgroundColor = selectionBackground;
    		}
        } 
        else if( isSelected) 
		{
			// Use the selected-cell background color.
			backgroundColor = selectionBackground;
		}
        
    	// When there is a range of selected cells, any cells embraced by the block are 
    	// also highlighted; we get the coordinates of the current selection block
    	// as first/last row and column values
    	int bounds[] = recordTable.getSelectionBounds();
    	// A negative firstRow is treated as no selection.
    	int firstRow = bounds[0];
    	int firstColumn = bounds[1];
    	int lastRow = bounds[2];
    	int lastColumn = bounds[3];
    	
    	// Compute whether this cell lies within the selection block.
    	boolean inSelectionBlock = false;
    	// When in multiple mode, no multiple range blocks should be highlighted.
    	if( !multipleFlag && firstRow >= 0)
    	{
	    	// The block flows like selected text: the first column from firstRow down, the last
	    	// column up to lastRow, and every column between in full. Example: bounds {2, 1, 5, 3}
	    	// cover column 1 from row 2, all of column 2, and column 3 up to row 5. In a single
	    	// column, only rows firstRow to lastRow count.
	    	if( firstColumn == lastColumn)
	    	{
	    		// Only one column currently selected
	    		if( column == firstColumn)
	    		{
		    		// Cell is in the selected column region
		    		if( firstRow <= row && row <= lastRow)
		    		{
		    			// Cell is in the selected row region
		    			// that means it is within the selection window.
		    			inSelectionBlock = true;
		    		}
	    		}
	    	} 
	    	else 
	    	{
	        	// Multiple columns selected
		    	if( column < firstColumn || column > lastColumn)
		    	{
		        	// No highlighted cells outside this column range
		        	inSelectionBlock = false;
		    	} 
		    	else 
		    	{	
		    		if( column == firstColumn) 
		    		{
		    			if( row >= firstRow)
		    			{
			        		// The cell is in a highlighted column, and within the
		    				// row range.
			        		inSelectionBlock = true;
		    			}
		    		} 
		    		else if( column == lastColumn) 
		    		{
		    			if( row <= lastRow)
		    			{
			        		// The cell is in a highlighted column, and within the
		    				// row range.
			        		inSelectionBlock = true;
		    			}
		    		} 
		    		else
		    		{
		        		// The cell is in a highlighted column, and within the
		    			// row range.
		        		inSelectionBlock = true;
		    		}
		    	}
	    	} // end of computing whether a cell is in the selection block.
    	}

    	// If this cell is in the selection block, then paint the 
    	// background in green or the selection color.
    	if( inSelectionBlock) 
		{
    		if( drawMode == 2) 
    		{
    			backgroundColor = paleGreen;
    		}
    		else
    		{
    			backgroundColor = selectionBackground;
    		}
		}
       	
       	// Ambiguous cells are violet whether or not they are selected.
       	if( multipleFlag) 
    	{
    		// Paint to indicate ambiguous identification
   			backgroundColor = mediumVioletRed;
   			setBackground( backgroundColor);
    	} 
    	else
    	{
       	    // Set the label's background color to the computed value.
       	    setBackground( backgroundColor);
    	}
    	
   	    // Show empty text for a null value:
    	if( value != null) 
    	{
	        // Text is the activity name for activity cells and the string itself for String
	        // values. It is empty for null or any other type.
	        if( activity != null) 
	        {
	        	setText( activity.label);
	            return this;
	        }
	        else if( value instanceof String) 
	    	{
	        	setText( (String) value);
	        	return this;
	    	}
    	}
    	setText( "");
        return this;
    } // getTableCellRendererComponent
    
} // QualificationCellRenderer
