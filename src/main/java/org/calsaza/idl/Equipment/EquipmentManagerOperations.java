package org.calsaza.idl.Equipment;

/** Machine management service.
 */
public interface EquipmentManagerOperations extends org.calsaza.idl.Admin.ServerOperations 
{
  /** Get all the machines.
   */
  public org.calsaza.idl.Machine[] allMachines () ;
  /** Get a machine.
   */
  public org.calsaza.idl.Machine findMachineNamed (java.lang.String eid)
    throws org.calsaza.idl.Equipment.signals.MachineRetrievalFailedSignal ;
  /** Find machines by name.
   */
  public org.calsaza.idl.Relationship[] getRequiredEquipment (java.lang.String name, boolean exact)
    throws org.calsaza.idl.Equipment.signals.MachineNotFoundSignal ;
  /** Find machines by type.
   */
  public org.calsaza.idl.Relationship[] getOptionalEquipment (java.lang.String type, boolean exact)
    throws org.calsaza.idl.Equipment.signals.MachineNotFoundSignal ;
  /** Find machines by location.
   */
  public org.calsaza.idl.Relationship[] getRequiredBy (java.lang.String location, boolean exact)
    throws org.calsaza.idl.Equipment.signals.MachineNotFoundSignal ;
  /** Find machines by status.
   */
  public org.calsaza.idl.Relationship[] getUsedBy (java.lang.String eid, boolean exact)
    throws org.calsaza.idl.Equipment.signals.MachineNotFoundSignal ;
  /** Get a machine-specific report.
   */
  public java.lang.String enable (org.calsaza.idl.Activity activity, boolean complete, java.lang.String format)
    throws org.calsaza.idl.InvalidAccountSignal, org.calsaza.idl.ResourceUnavailableSignal, org.calsaza.idl.InvalidProjectSignal, org.calsaza.idl.NotAuthorizedSignal, org.calsaza.idl.InvalidMemberSignal, org.calsaza.idl.InvalidSignal, org.calsaza.idl.InvalidProcessSignal, org.calsaza.idl.InvalidAgentSignal, org.calsaza.idl.InvalidResourceSignal ;
  /** Create a machine object.
   */
  public java.lang.String disable (java.lang.String sid, java.lang.String eid, boolean loaner, java.lang.String etype)
    throws org.calsaza.idl.ResourceUnavailableSignal, org.calsaza.idl.NotAuthorizedSignal, org.calsaza.idl.InvalidSignal, org.calsaza.idl.InvalidAgentSignal, org.calsaza.idl.InvalidResourceSignal ;
  /** Register a machine object.
   */
  public java.lang.String disableWithRundata (java.lang.String sid, java.lang.String eid, java.lang.String modelId, java.lang.String serialId)
    throws org.calsaza.idl.ResourceUnavailableSignal, org.calsaza.idl.NotAuthorizedSignal, org.calsaza.idl.InvalidSignal, org.calsaza.idl.InvalidAgentSignal, org.calsaza.idl.InvalidResourceSignal ;
  /** Get a range of activities from the machine instances.
   */
  public org.calsaza.idl.Activity[] findEquipmentActivity (org.calsaza.idl.Activity latest, org.calsaza.idl.Activity earliest)
    throws org.calsaza.idl.InvalidAccountSignal, org.calsaza.idl.InvalidDateSignal, org.calsaza.idl.InvalidProjectSignal, org.calsaza.idl.InvalidMemberSignal, org.calsaza.idl.InvalidProcessSignal, org.calsaza.idl.InvalidAgentSignal, org.calsaza.idl.InvalidResourceSignal ;
  /** Update a machine entity.
   */
  public void addEquipmentRelation (java.lang.String agentId, java.lang.String agentName, java.lang.String machineId, java.lang.String details)
    throws org.calsaza.idl.Equipment.signals.MachineNotFoundSignal, org.calsaza.idl.ResourceUnavailableSignal, org.calsaza.idl.NotAuthorizedSignal, org.calsaza.idl.InvalidSignal ;
  /** Remove a machine entity.
   */
  public void dropEquipmentRelation (java.lang.String agentId, java.lang.String agentName, java.lang.String machineId, java.lang.String details)
    throws org.calsaza.idl.Equipment.signals.MachineNotFoundSignal, org.calsaza.idl.ResourceUnavailableSignal, org.calsaza.idl.NotAuthorizedSignal, org.calsaza.idl.InvalidSignal ;
  /** Merge two machines.
   */
  public org.calsaza.idl.Activity replaceEquipmentActivity (org.calsaza.idl.Activity target, org.calsaza.idl.Activity source, java.lang.String reason)
    throws org.calsaza.idl.ResourceUnavailableSignal, org.calsaza.idl.InvalidDateSignal, org.calsaza.idl.NotAuthorizedSignal, org.calsaza.idl.InvalidSignal, org.calsaza.idl.ActivityNotFoundSignal ;
  /** Get the active machines.
   */
  public org.calsaza.idl.Activity[] getCurrentEquipment () ;
  /** Retrieve problem info for a machine.
   */
  public org.calsaza.idl.Problem reportProblem (java.lang.String machineId, java.lang.String category, java.lang.String objectId, java.lang.String property, java.lang.String time)
    throws org.calsaza.idl.InvalidResourceSignal ;
  /** Retrieve component info for a machine.
   */
  public org.calsaza.idl.Shutdown reportShutdown (java.lang.String machineId, java.lang.String category, java.lang.String objectId, java.lang.String property, java.lang.String time)
    throws org.calsaza.idl.InvalidResourceSignal ;
  /** Retrieve status info for a machine.
   */
  public org.calsaza.idl.Comment reportComment (java.lang.String machineId, java.lang.String category, java.lang.String objectId, java.lang.String property, java.lang.String time)
    throws org.calsaza.idl.InvalidResourceSignal ;
  /** Retrieve problem infos for a machine within a time range.
   */
  public org.calsaza.idl.Problem[] getProblems (java.lang.String machineId, java.lang.String category, org.calsaza.idl.Timestamp earlier, org.calsaza.idl.Timestamp later, boolean active)
    throws org.calsaza.idl.InvalidResourceSignal ;
  /** Retrieve status infos for a machine within a time range.
   */
  public org.calsaza.idl.Comment[] getComments (java.lang.String machineId, java.lang.String category, org.calsaza.idl.Timestamp earlier, org.calsaza.idl.Timestamp later, boolean active)
    throws org.calsaza.idl.InvalidResourceSignal ;
  /** Retrieve component infos for a machine within a time range.
   */
  public org.calsaza.idl.Shutdown[] getShutdowns (java.lang.String machineId, java.lang.String category, org.calsaza.idl.Timestamp earlier, org.calsaza.idl.Timestamp later, boolean active)
    throws org.calsaza.idl.InvalidResourceSignal ;
  /** Set a machine property.
   */
  public void clearProblem (java.lang.String agent_id, java.lang.String machine_id, java.lang.String category, java.lang.String kind, java.lang.String object, java.lang.String event, java.lang.String value)
    throws org.calsaza.idl.InvalidProblemSignal, org.calsaza.idl.ResourceUnavailableSignal, org.calsaza.idl.NotAuthorizedSignal, org.calsaza.idl.InvalidSignal, org.calsaza.idl.InvalidResourceSignal ;
  /** Set a machine component's property.
   */
  public void clearComment (java.lang.String agent_id, java.lang.String machine_id, java.lang.String category, java.lang.String kind, java.lang.String object, java.lang.String event, java.lang.String value)
    throws org.calsaza.idl.ResourceUnavailableSignal, org.calsaza.idl.NotAuthorizedSignal, org.calsaza.idl.InvalidSignal, org.calsaza.idl.InvalidResourceSignal, org.calsaza.idl.InvalidCommentSignal ;
  /** Set a machine part's property value.
   */
  public void clearShutdown (java.lang.String agent_id, java.lang.String machine_id, java.lang.String category, java.lang.String kind, java.lang.String object, java.lang.String event, java.lang.String value)
    throws org.calsaza.idl.ResourceUnavailableSignal, org.calsaza.idl.InvalidShutdownSignal, org.calsaza.idl.NotAuthorizedSignal, org.calsaza.idl.InvalidSignal, org.calsaza.idl.InvalidResourceSignal ;
  /** Ask a machine's status.
   */
  public short getGranularity (java.lang.String machineId, java.lang.String machineType);
} // EquipmentManagerOperations
