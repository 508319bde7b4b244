/*
 * Builds a modal message form with a header label, From, To and Subject fields, a scrollable body,
 * and Submit and Cancel buttons. The constructor lays everything out and sizes it, but does not
 * show the dialog; the caller fills the fields through the setters and then shows it. Each
 * button's listener gets a reference to this dialog. After the dialog closes, the getters read the
 * current field text and isSubmitted reports the flag.
 */
package org.calsaza.dialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public final class MessageDialog extends JDialog
{
 private JLabel headerLabel = new JLabel();
 private JTextField fromField = new JTextField();
 private JTextField toField = new JTextField();
 private JTextField subjectField = new JTextField();
 private JEditorPane bodyField = new JEditorPane();
 private JButton submitButton = new JButton("Submit");
 private JButton cancelButton = new JButton("Cancel");
 /**
  * Starts false and is never set to true inside this class. It has package access, so classes in
  * this package can change it, and isSubmitted only reports it.
  */
 boolean submitted = false;
//=================================CONSTRUCTORS=========================================
public MessageDialog(JFrame owner, String title)
{
    // Passing true makes the dialog modal, so showing it blocks the caller until the dialog is
    // hidden.
    super(owner, title, true);
    Container contentPane = this.getContentPane();
    JPanel mainPanel = new JPanel();
    mainPanel.setLayout(new BorderLayout());
    mainPanel.setBorder(new EmptyBorder(10, 20, 10, 20));
    // A single column with any number of rows, so the one main panel fills the whole content area.
    contentPane.setLayout(new GridLayout(0, 1));
    contentPane.add(mainPanel);

    Box fieldsBox = Box.createVerticalBox();
    
    JPanel buttonPanel = new JPanel();
    JPanel fromPanel = new JPanel();
    JPanel toPanel = new JPanel();
    JPanel subjectPanel = new JPanel();

    JLabel fromLabel = new JLabel("From: ");
    JLabel toLabel = new JLabel("To: ");
    JLabel subjectLabel = new JLabel("Subject: ");
    
    // Every label gets the same 50-pixel width and right alignment, so the three colons line up in
    // front of the fields.
    fromLabel.setPreferredSize(new Dimension(50,25));
    toLabel.setPreferredSize(new Dimension(50,25));
    subjectLabel.setPreferredSize(new Dimension(50,25));
    
    fromLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    toLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    subjectLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    
    fromField.setPreferredSize(new Dimension(250,25));
    toField.setPreferredSize(new Dimension(250,25));
    subjectField.setPreferredSize(new Dimension(250,25));

    
    fromPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    toPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    subjectPanel.setLayout(new FlowLayout(FlowLayout.LEFT));  
    
    fromPanel.add(fromLabel);fromPanel.add(fromField);
    toPanel.add(toLabel);toPanel.add(toField);
    subjectPanel.add(subjectLabel);subjectPanel.add(subjectField);
    JScrollPane bodyScroll = new JScrollPane(bodyField);
    // This preferred size is what pack uses to give the body its starting area of 400 by 300
    // pixels.
    bodyScroll.setPreferredSize(new Dimension(400,300));
    JPanel bodyPanel = new JPanel();
    // A one-cell grid stretches the scroll pane to fill whatever space bodyPanel receives.
    bodyPanel.setLayout(new GridLayout(0, 1));
    bodyPanel.add(bodyScroll);
    fieldsBox.add(fromPanel); fieldsBox.add(toPanel); fieldsBox.add(subjectPanel); 
    fieldsBox.add(bodyPanel);
    
    buttonPanel.add(submitButton); 
    buttonPanel.add(cancelButton);
    
    // The string constraints "North", "Center" and "South" are BorderLayout's region names,
    // placing the header above the fields and the buttons below.
    mainPanel.add("North",headerLabel);
    mainPanel.add("Center",fieldsBox);
    mainPanel.add("South",buttonPanel);
    submitButton.addActionListener(new SendListener(this));
    cancelButton.addActionListener(new CancelListener(this));
    
    contentPane.doLayout();
    
    // pack must come before setLocationRelativeTo, so that centering uses the final size of the
    // dialog.
    pack();
    setLocationRelativeTo(owner);
}
//-------------------------------------------------------------------------------------
//=================================PUBLIC METHODS=======================================
public final String getFrom() {return fromField.getText();}
//--------------------------------------------------------
public final String getTo() {return toField.getText();}
//--------------------------------------------------------
public final String getSubject() {return subjectField.getText();}
//--------------------------------------------------------
public final String getBody() {return bodyField.getText();}
//--------------------------------------------------------
public final boolean isSubmitted() {return submitted;}
//--------------------------------------------------------

//===========================PACKAGE ACCESS METHODS=====================================
//---------------------------------------------------------------------------------
protected final void setFrom(String s) { fromField.setText(s);}
//---------------------------------------------------------------------------------
protected final void setFromEnabled(boolean b) { fromField.setEnabled(b);}

//---------------------------------------------------------------------------------
protected final void setTo(String s) { toField.setText(s);}
//---------------------------------------------------------------------------------
protected final void setToEnabled(boolean b) { toField.setEnabled(b);}

//---------------------------------------------------------------------------------
protected final void setSubject(String s) { subjectField.setText(s);}
//---------------------------------------------------------------------------------
protected final void setSubjectEnabled(boolean b) { subjectField.setEnabled(b);}

/**
 * The header label starts empty, so no header text shows until this is called.
 */
protected final void setHeader(String h) { headerLabel.setText(h);}

//---------------------------------------------------------------------------------
//end of class MessageDialog
//---------------------------------------------------------------------------------

}
