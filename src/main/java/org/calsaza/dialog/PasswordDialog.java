/*
 * Modal dialog that holds a PasswordPanel and closes when the panel fires an action. The window's
 * close box is disabled, so the only way out is an action arriving at actionPerformed. Callers
 * show the dialog and, after it returns, read getResult and getPassword; a Cancel command
 * overrides the panel's own result.
 */
package org.calsaza.dialog;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

//-----------------------------------------------------------------------------------
public final class PasswordDialog extends JDialog implements ActionListener
{
//-----------------------------------------------------------------------------------
 private PasswordPanel panel = null;
 /**
  * Set only when the command is "Cancel", and it makes getResult return "Cancel" whatever the
  * panel holds.
  */
 private boolean cancelled = false;
//-----------------------------------------------------------------------------------
 public PasswordDialog(JFrame owner)
 {
  super(owner, "Set or Change Remote Password", true);
  // With the close box disabled, the dialog cannot be closed without going through
  // actionPerformed.
  setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

  this.panel = new PasswordPanel();
  // The panel gets this dialog as its listener, which is how its buttons reach actionPerformed.
  panel.setListener(this);
//-------------------------------------------------------------------------------------------------------
    JPanel contentPane = new JPanel();
    contentPane.setBorder(new EmptyBorder(15, 15, 15, 15));
    setContentPane(contentPane);
    contentPane.setLayout(new GridLayout(1, 1, 10, 10));
    contentPane.add(this.panel);
    //---------------------------------------------------------------------------------------------------  
    pack();
    //---------------------------------------------------------------------------------------------------  
    setLocationRelativeTo(owner);
    //setLocationRelativeTo() positions the dialog centered relative to 'owner'

 }
//-----------------------------------------------------------------------------------
 @Override
 public final void actionPerformed(ActionEvent evt)
 {
   String testEvt = evt.getActionCommand();
   // Any command other than "Cancel" closes the dialog without setting the flag, so getResult then
   // takes its value from the panel.
   if (testEvt.equals("Cancel"))
   {
     this.cancelled = true;   
   }
   this.setVisible(false); 
   this.dispose();
 }
//-----------------------------------------------------------------------------------
 public final String getPassword() {return panel.getPassword();}
//-----------------------------------------------------------------------------------
 public final String getResult() 
 {
  // Callers see the text "Cancel" here, so they must compare with equals, not ==.
  if (cancelled) {return new String("Cancel");}
  return panel.getResult();
 }
//-----------------------------------------------------------------------------------
//end of class PasswordDialog

//-----------------------------------------------------------------------------------
 

 
}
