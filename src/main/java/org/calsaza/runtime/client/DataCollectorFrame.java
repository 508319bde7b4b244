package org.calsaza.runtime.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import org.calsaza.util.Log;

/**
 * Create and manipulate a window dedicated to data collection. The user can choose from the listed items
 * and the form panel below will be populated accordingly. The frame has 3 options: save, remove, close.
 * When saving, the entered id is checked and the form's data is submitted under that id.
 * When removing, the selected item will disappear from the combo box and form panel.
 * When closing, the window is disposed.
 */
public final class DataCollectorFrame extends JFrame {
    	
    /**
     * All data entry goes through this form, which also reports back via the FrameHandler
     * callback.
     */
    private FormModelPanel form;
    
    private JScrollPane scrollPane;
    private JButton saveButton, closeButton, removeButton;
    private JLabel statusLabel, promptLabel;
    private JComboBox idComboBox;

    private FrameHandler eventHandler = null;
    
    private String currentId;
    /**
     * Turned off during a save so formUpdated does not recenter the window on every form update.
     * The save branch centers it once afterwards.
     */
    boolean centerWindow;
    
    //for regular expression
    private static final Pattern ID_PATTERN = Pattern.compile("[0-9a-zA-Z_\\-]+");

    // wafer name
    private String itemName = "wafer";
    private String displayName = "Wafer";
    
    /**
     * The name is used unchanged in labels and button texts. Only the title uses the capitalised
     * displayName.
     */
    public DataCollectorFrame(Locale locale, String name) {

        centerWindow = true;
        itemName = name;
        currentId = null;

        eventHandler = new FrameHandler(this);
        
        // Capitalises the first letter, so "wafer" becomes "Wafer". A null or empty name throws,
        // and "Wafer" is used instead.
        try {
            displayName = name.substring(0, 1).toUpperCase() + name.substring(1);
        } catch (Exception e) {
        	displayName = "Wafer";
        }
        
        // Create the widgets to display table information
        JPanel paneTop = new JPanel();
        JPanel paneMiddle = new JPanel();
        JPanel paneMiddleTop = new JPanel();
        JPanel paneBottom = new JPanel();
        JPanel paneBottomTop = new JPanel();
        JPanel paneBottomBottom = new JPanel();

        form = new FormModelPanel();
        scrollPane = new JScrollPane(form);
        
        //Organize panels with a layout
        paneTop.setLayout(new BorderLayout());
        paneBottom.setLayout(new BorderLayout());
        paneMiddle.setLayout(new BorderLayout());
        paneMiddleTop.setLayout(new FlowLayout());
        paneBottomTop.setLayout(new BorderLayout());
        paneBottomBottom.setLayout(new BorderLayout());

        //Organize panel heirarchy
        paneTop.add(paneMiddle, BorderLayout.CENTER);
        paneMiddle.add(paneMiddleTop, BorderLayout.NORTH);
        paneBottom.add(paneBottomTop, BorderLayout.NORTH);
        paneBottom.add(paneBottomBottom, BorderLayout.SOUTH);

        // Add panels to the content pane
        Container contentPane = getContentPane();
        contentPane.add(paneTop, BorderLayout.NORTH);
        contentPane.add(paneBottom, BorderLayout.SOUTH);
        contentPane.add(scrollPane, BorderLayout.CENTER);

        // widgets
        statusLabel = new JLabel();
        promptLabel = new JLabel("Enter " + name + " id");
        idComboBox = new JComboBox();
        idComboBox.setEditable(true);
        saveButton = new JButton("Save "+name+"");
        closeButton = new JButton("Close");
        removeButton = new JButton("Remove "+name+"");
        
        paneMiddleTop.add(promptLabel);
        paneMiddleTop.add(idComboBox);
        paneBottomBottom.add(statusLabel, BorderLayout.CENTER);
        paneBottomTop.add(closeButton, BorderLayout.EAST);
        paneBottomTop.add(removeButton, BorderLayout.WEST);
        paneBottomTop.add(saveButton, BorderLayout.CENTER);
       
        
        //setup the layout
        statusLabel.setBorder(BorderFactory.createLineBorder(Color.black));
        statusLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
        statusLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        
        //Set up the listeners
        form.setCallback(eventHandler);
        addWindowListener(eventHandler);
        
        idComboBox.setActionCommand("id");
        saveButton.setActionCommand("save");
        closeButton.setActionCommand("close");
        removeButton.setActionCommand("remove");
        
        saveButton.addActionListener(eventHandler);
        closeButton.addActionListener(eventHandler);
        removeButton.addActionListener(eventHandler);
       
        idComboBox.addActionListener(eventHandler);

        setTitle(displayName + " Data Collector");  
        
        // closing is handled by the window listener
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    }

    public final void openRecord(WaferTableModel tm, String waferId) {
    	
        setTitle(this.displayName + " Data Collector: " + waferId);

        // show instructions for entering an id
        String tempDesc = 
        	"<html><font color=\"blue\">Enter a " +
        	"unique identifier for the " + itemName + ".</font></html>";
        statusLabel.setText(tempDesc);
        // The listener is detached while the list is refilled, so removeAllItems, addItem and
        // setSelectedItem do not fire "id" events into the form.
        this.idComboBox.removeActionListener(eventHandler);
        this.idComboBox.removeAllItems();
        String ids[] = tm.getIds();
        for (int i = 0; i < ids.length; i++) {
        	this.idComboBox.addItem(ids[i]);
        }
        // Starts with an empty id, which ID_PATTERN rejects, so saving before entering an id
        // fails.
        this.currentId = "";
        this.idComboBox.setSelectedItem(this.currentId);
        this.idComboBox.addActionListener(eventHandler);
        
        form.setModel(tm);
    }

    /**
     * This private class handles action events generated by various button pushes
     * made on this GUI manager frame.
     */
    private final class FrameHandler extends WindowAdapter implements ActionListener, RmGuiFormCallback {
        private DataCollectorFrame frame;
        
        // reference to the enclosing window
        private DataCollectorFrame collector;
        
        public FrameHandler(DataCollectorFrame frame) {
            super();
            // The constructor passes this, so frame and collector refer to the same window.
            this.collector = DataCollectorFrame.this;
            this.frame = frame;
        }
        
        @Override
        public final void windowClosing(WindowEvent e) {
            // The only close path, because the frame is set to do nothing on close.
            this.frame.dispose();
        }
        
        /**
         * Called by the form when it has been updated.
         */
        @Override
        public final void formUpdated() {
            // reformat frame to accommodate new visual model
            this.frame.pack();
            // Centering is skipped while a save is in progress; see centerWindow.
            if (collector.centerWindow) {
            	org.calsaza.util.GuiUtil.centerOnScreen(this.frame);
            }

            // adjust size
            Dimension screensize = frame.getToolkit().getScreenSize();
            // Only shrinks when the packed height exceeds the screen, to the screen height less
            // 100. For example, a preferred size of 600x1200 on a 1080 tall screen becomes 615x980.
            // A screen 100 pixels tall or less gets a height of 80.
            if (this.frame.getHeight()>screensize.getHeight()) {
                //window too big to fit on screen, shrink it!
                Dimension tempDim = this.frame.getPreferredSize();
                this.frame.setSize(new Dimension(
                        (int)(tempDim.getWidth()+15),
                        (screensize.getHeight()>100)?(
                        (int)(screensize.getHeight()-100)):80 ));
            }
            collector.setVisible(true);
        }

        /*
         * Interpret action calls from within this Main GUI window
         * Also, IC (interaction code) refers to the particular type of button that was pressed.
         */
        public final void actionPerformed(ActionEvent e) {
            
        	//Suspend any listeners
            idComboBox.removeActionListener(eventHandler);

            org.calsaza.util.GuiUtil.prepareWindow(this.frame);

            String IC = e.getActionCommand();
            // "id" comes from choosing an existing entry and is not checked against ID_PATTERN.
            // Typed text arrives as "comboBoxEdited" and is validated below.
            if (IC.equals("id")) {
                //chosen from the drop down or typed into the editable box
            	currentId = (String)idComboBox.getSelectedItem();  
            	form.addItem(currentId);
            }
            else if ( IC.equals("comboBoxEdited") ) {
            	String newId = (String)idComboBox.getSelectedItem();
            	// The id must be one or more ASCII letters, digits, underscores or dashes.
            	// "W-01_a" passes, while "w 1" and "" fail.
            	if (newId == null || !ID_PATTERN.matcher(newId).matches()) {
                	//illegal name
            		currentId = "";
            		idComboBox.setSelectedItem(currentId);
            		String tmpDesc = "<html><font color=\"red\">This is not a valid " + collector.itemName + " id.  Please enter a valid id. </font></html>";
                    statusLabel.setText(tmpDesc);
                    frame.pack();
                    
                    JOptionPane.showMessageDialog(this.frame, "Valid wafer id characters are numbers, letters, underscores, and dashes.\nPlease fix the errors.\n", "Invalid " + collector.itemName + " identifier!", JOptionPane.ERROR_MESSAGE);
            	}else{
            		currentId = newId;
            		form.addItem(currentId);
            	}
            }
            else if (IC.equals("save")) {
                // The same rule as for edited ids. Since currentId starts as "", saving without an
                // id always lands here.
                if (currentId == null || !ID_PATTERN.matcher(currentId).matches()){
                	//illegal name
            		currentId = "";
            		idComboBox.setSelectedItem(currentId);
            		String tmpDesc = "<html><font color=\"red\">This is not a valid " + collector.itemName + " id.  Please enter a valid id. </font></html>";
                    statusLabel.setText(tmpDesc);
                    frame.pack(); 
                    
                    JOptionPane.showMessageDialog(this.frame, "Valid wafer id characters are numbers, letters, underscores, and dashes.\nPlease fix the errors.\n", "Invalid " + collector.itemName + " identifier!", JOptionPane.ERROR_MESSAGE);
                    form.addItem(currentId);
            	}else{
                	// The form's callbacks during submit must not recenter the window. Centering
                	// is turned back on and applied once at the end.
                	collector.centerWindow = false;
                	form.submitResponse(currentId);
                	
                	// Whether the save counts is decided by the model's validity for this id after
                	// submitting.
                	boolean saved = form.getModel().isValid(currentId);
                	if(!saved){
                		//on save, if there is an error should not save
                		String tmpDesc = "<html><font color=\"red\">Could not save your data. Please correct the errors.     </font></html>";
                		statusLabel.setText(tmpDesc);
                		frame.pack();
                		JOptionPane.showMessageDialog(this.frame, "You cannot save your data while it has errors!\nPlease fix the errors.\n", "Cannot save!", JOptionPane.ERROR_MESSAGE);
                    }else{
                    	// Removing before adding keeps each id in the list only once, moved to the
                    	// end.
                    	idComboBox.removeItem(currentId);
                    	idComboBox.addItem(currentId);

                    	idComboBox.setSelectedItem(currentId);
                    	
                    	String savedStatus = "<html><font color=\"blue\">Data was saved. You may continue to modify it until you disable.       </font></html>";
                    	statusLabel.setText(savedStatus);
                    	frame.pack();
                    }
                    
                    // This runs after a failed save too, so the window is recentered either way.
                    collector.centerWindow = true;
                    org.calsaza.util.GuiUtil.centerOnScreen(this.frame);
                    
            	}
            }
            else if (IC.equals("remove")) {
            	// Removes the item from both the form and the list, then resets to the empty id,
            	// which must be re-entered before the next save.
            	form.removeItem(currentId);
            	idComboBox.removeItem(currentId);
            	
            	currentId = "";
                idComboBox.setSelectedItem(currentId);
            	frame.pack();
            } 
            else if (IC.equals("close")) {
                this.frame.dispose();
            }    
            else {
                // received unexpected event
                Log.error("Error - unrecognized action event in runtime manager window!");
            }
            // The listener was removed at the start so that the selection changes made by the
            // branches above do not re-enter this handler. It is re-attached here.
            idComboBox.addActionListener(eventHandler);
            
        } // end actionPerformed

    } // end FrameHandler class
}
