/*
 * When Submit is pressed in a CheckInDialog, copies the member name and on-screen fields into the
 * dialog's model in a fixed order, then the begin date. If the date is rejected, it shows a
 * message and keeps the dialog open. Otherwise it calls the dialog's app to submit and then closes
 * the dialog.
 */
package org.calsaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SubmitListener implements ActionListener{
    private CheckInDialog dialog;
//-----------------------------------------------------------------------------------    
    SubmitListener(CheckInDialog d) {dialog = d;}
//-----------------------------------------------------------------------------------    
    @Override
    public final void actionPerformed(ActionEvent evt)
  {
   //Here we gather up all the visible fields shown on screen:
   
   String n = dialog.memberName;       dialog.model.setSupplyMember(n);
   String s = dialog.supplyField.getText();            dialog.model.setSupply(s);
   // The combo's selected item must be a String, and a null selection would throw at trim.
   String p = ((String)dialog.projectCombo.getSelectedItem()).trim();     dialog.model.setProject(p);
   String acct = ((String)dialog.accountCombo.getSelectedItem()).trim();     dialog.model.setAccount(acct);
   String proc = dialog.processField.getText();       dialog.model.setProcess(proc);
   // The formatted field's value is read as a Number and passed on as text, for example 3 becomes
   // "3".
   String q     = ((Number)dialog.quantityField.getValue()).toString();   dialog.model.setQuantity(q);
   String bDate = dialog.dateField.getText();        

   // The date is set last and can throw. On failure the method returns before submitting, but the
   // values already copied into the model stay there, and the dialog stays open for correction.
   try{dialog.model.setBeginDate(bDate);}
   catch(Exception e01){dialog.owner.showMessage("The beginning date is not formatted properly.\n(Proper format is yyyy-mm-dd hh:mm:ss)");; return;}
   //---------------------------------------------------------------------------------------------------
    dialog.app.submit();
    dialog.setVisible(false);
    dialog.dispose();

  }


}
