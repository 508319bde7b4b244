package org.calsaza.idl.Staff;

import org.calsaza.idl.Admin.ServerOperations;
import org.calsaza.idl.Activity;
import org.calsaza.idl.Staff.signals.StaffActivityDuplicateSignal;
import org.calsaza.idl.Staff.signals.StaffActivityNotFoundSignal;

/** 
 * Operations of the <code>StaffManager</code> interface.
 */
public interface StaffManagerOperations extends ServerOperations {

  /**
   * Finds the staff activities that match the given range and properties.
   *
   * @param ticket authenticates the caller
   * 
   * @return array of staff activities
   */ 
  Activity[] findStaffActivity (org.calsaza.idl.Activity range,org.calsaza.idl.Activity props,
                     java.lang.String ticket)
      throws org.calsaza.idl.InvalidAccountSignal,org.calsaza.idl.InvalidDateSignal,org.calsaza.idl.InvalidProjectSignal,org.calsaza.idl.NotAuthorizedSignal,org.calsaza.idl.InvalidMemberSignal,org.calsaza.idl.InvalidSignal,org.calsaza.idl.InvalidProcessSignal,org.calsaza.idl.InvalidAgentSignal,org.calsaza.idl.InvalidResourceSignal;

  /**
   * Records the given staff activities.
   *
   * @param props one or more activities to record
   *
   * @param ticket authenticates the caller
   *
   * @return the recorded activities
   */
  Activity[] makeStaffActivity(org.calsaza.idl.Activity[] props, java.lang.String ticket)
      throws org.calsaza.idl.InvalidAccountSignal,StaffActivityDuplicateSignal,org.calsaza.idl.ResourceUnavailableSignal,org.calsaza.idl.InvalidDateSignal,org.calsaza.idl.InvalidProjectSignal,org.calsaza.idl.NotAuthorizedSignal,org.calsaza.idl.InvalidMemberSignal,org.calsaza.idl.InvalidSignal,org.calsaza.idl.InvalidProcessSignal,org.calsaza.idl.InvalidAgentSignal,org.calsaza.idl.InvalidResourceSignal;




  /**
   * Deletes the given staff activities.
   *
   * @param props one or more activities to delete
   *
   * @param ticket authenticates the caller
   */
  void deleteStaffActivity(org.calsaza.idl.Activity[] props, java.lang.String ticket)
      throws StaffActivityNotFoundSignal,org.calsaza.idl.NotAuthorizedSignal,org.calsaza.idl.InvalidSignal;


}
