/*
 * Declares the ResourceManager operations on top of the inherited server operations. Members,
 * accounts and projects can be added, updated, inactivated, activated, removed and fetched, while
 * roles can be added, updated, inactivated, fetched and searched. Further operations link members,
 * projects, accounts and roles to each other and list or search them. The member add, update,
 * inactivate, activate and remove operations and addMemberToProject take no acting-user argument,
 * while the other changing operations do. Failures are declared per operation and differ even
 * between sibling operations, so each handler must follow the throws clause of the exact operation
 * it calls.
 */
package org.calsaza.idl.Resource;

/**
 * Because this extends ServerOperations, an implementer must also provide every inherited server
 * operation.
 */
public interface ResourceManagerOperations
  extends org.calsaza.idl.Admin.ServerOperations
{
  /**
   * addMember raises MemberDuplicateSignal, while updateMember and removeMember raise
   * MemberNotFoundSignal; handlers must name the right one.
   */
  void addMember(
		org.calsaza.idl.DetailedRecord persona, java.lang.String project
      )
     throws org.calsaza.idl.MemberDuplicateSignal, org.calsaza.idl.InvalidProjectSignal,
               org.calsaza.idl.NotAuthorizedSignal, org.calsaza.idl.InvalidSignal;

  /**
   * Takes the same DetailedRecord and project pair as addMember and shares its
   * InvalidProjectSignal, NotAuthorizedSignal and InvalidSignal.
   */
  void updateMember(
		org.calsaza.idl.DetailedRecord persona, java.lang.String project
      )
     throws org.calsaza.idl.InvalidProjectSignal, org.calsaza.idl.MemberNotFoundSignal,
               org.calsaza.idl.NotAuthorizedSignal, org.calsaza.idl.InvalidSignal;

  /**
   * Names the member by a string instead of a DetailedRecord and declares no InvalidProjectSignal.
   */
  void inactivateMember(java.lang.String name, java.lang.String project)
     throws org.calsaza.idl.MemberNotFoundSignal, org.calsaza.idl.NotAuthorizedSignal,
               org.calsaza.idl.InvalidSignal;

  /**
   * Unlike inactivateMember, activation also takes an account name and can raise
   * InvalidProjectSignal and ProjectSignal.
   */
  void activateMember(java.lang.String name, java.lang.String project, java.lang.String account)
     throws org.calsaza.idl.InvalidProjectSignal, org.calsaza.idl.MemberNotFoundSignal,
               org.calsaza.idl.NotAuthorizedSignal, org.calsaza.idl.InvalidSignal,
               org.calsaza.idl.ProjectSignal;

  /**
   * Takes the whole DetailedRecord, unlike inactivateMember, yet declares the same three signals.
   */
  void removeMember(
		org.calsaza.idl.DetailedRecord persona, java.lang.String project
      )
     throws org.calsaza.idl.MemberNotFoundSignal, org.calsaza.idl.NotAuthorizedSignal,
               org.calsaza.idl.InvalidSignal;

  /**
   * Looks up by name alone, with no project. A failed lookup is declared as InvalidMemberSignal,
   * not MemberNotFoundSignal.
   */
  org.calsaza.idl.DetailedRecord getMember(java.lang.String name)
     throws org.calsaza.idl.InvalidMemberSignal;

  /**
   * Account changes pass the acting user; addAccount is the only one declaring
   * AccountDuplicateSignal.
   */
  void addAccount(org.calsaza.idl.Account acct, java.lang.String user)
     throws org.calsaza.idl.NotAuthorizedSignal, org.calsaza.idl.InvalidSignal,
               org.calsaza.idl.AccountDuplicateSignal;

  /**
   * Same arguments as addAccount, with AccountNotFoundSignal declared in place of
   * AccountDuplicateSignal.
   */
  void updateAccount(org.calsaza.idl.Account acct, java.lang.String user)
     throws org.calsaza.idl.NotAuthorizedSignal, org.calsaza.idl.InvalidSignal,
               org.calsaza.idl.AccountNotFoundSignal;

  /**
   * The only account operation that can also raise ActiveChargesToSignal.
   */
  void inactivateAccount(java.lang.String name, java.lang.String user)
     throws org.calsaza.idl.NotAuthorizedSignal, org.calsaza.idl.InvalidSignal,
               org.calsaza.idl.AccountNotFoundSignal, org.calsaza.idl.ActiveChargesToSignal;

  /**
   * Takes only the name and the user, whereas activateMember and activateProject also take an
   * account argument.
   */
  void activateAccount(java.lang.String name, java.lang.String user)
     throws org.calsaza.idl.NotAuthorizedSignal, org.calsaza.idl.InvalidSignal,
               org.calsaza.idl.AccountNotFoundSignal;

  /**
   * Takes the Account value, while inactivateAccount and activateAccount take its name.
   */
  void removeAccount(org.calsaza.idl.Account acct, java.lang.String user)
     throws org.calsaza.idl.NotAuthorizedSignal, org.calsaza.idl.InvalidSignal,
               org.calsaza.idl.AccountNotFoundSignal;

  /**
   * A failed lookup is declared as InvalidAccountSignal.
   */
  org.calsaza.idl.Account getAccount(java.lang.String name)
     throws org.calsaza.idl.InvalidAccountSignal;

  /**
   * addProject and updateProject both may raise InvalidNicknameSignal; only updateProject may raise
   * ProjectSignal.
   */
  void addProject(org.calsaza.idl.Project project, java.lang.String user)
     throws org.calsaza.idl.InvalidAccountSignal, org.calsaza.idl.NotAuthorizedSignal,
               org.calsaza.idl.InvalidSignal, org.calsaza.idl.ProjectDuplicateSignal,
               org.calsaza.idl.InvalidNicknameSignal;

  void updateProject(org.calsaza.idl.Project project, java.lang.String user)
           throws org.calsaza.idl.InvalidAccountSignal, org.calsaza.idl.NotAuthorizedSignal,
               org.calsaza.idl.InvalidSignal, org.calsaza.idl.ProjectSignal,
               org.calsaza.idl.InvalidNicknameSignal;

  /**
   * The only operation declaring ActiveWorksOnSignal.
   */
  void inactivateProject(java.lang.String name, java.lang.String user)
     throws org.calsaza.idl.NotAuthorizedSignal, org.calsaza.idl.InvalidSignal,
               org.calsaza.idl.ActiveWorksOnSignal, org.calsaza.idl.ProjectSignal;

  /**
   * The user comes second and the account third, and both InvalidAccountSignal and
   * AccountNotFoundSignal are declared, so a handler needs both.
   */
  void activateProject(java.lang.String name, java.lang.String user, java.lang.String account)
     throws org.calsaza.idl.InvalidAccountSignal, org.calsaza.idl.NotAuthorizedSignal,
               org.calsaza.idl.InvalidSignal, org.calsaza.idl.AccountNotFoundSignal,
               org.calsaza.idl.ProjectSignal;

  /**
   * Takes the Project value, like addProject and updateProject, while inactivateProject and
   * activateProject take a name.
   */
  void removeProject(org.calsaza.idl.Project project, java.lang.String user)
     throws org.calsaza.idl.NotAuthorizedSignal, org.calsaza.idl.InvalidSignal,
               org.calsaza.idl.ProjectSignal;

  /**
   * A failed lookup by name is declared as InvalidProjectSignal.
   */
  org.calsaza.idl.Project getProject(java.lang.String name)
     throws org.calsaza.idl.InvalidProjectSignal;

  /**
   * Roles travel as Charge values. addRole declares RoleDuplicateSignal, where updateRole and
   * inactivateRole declare RoleNotFoundSignal.
   */
  void addRole(org.calsaza.idl.Charge role, java.lang.String user)
     throws org.calsaza.idl.NotAuthorizedSignal, org.calsaza.idl.RoleDuplicateSignal,
               org.calsaza.idl.InvalidSignal;

  void updateRole(org.calsaza.idl.Charge role, java.lang.String user)
     throws org.calsaza.idl.NotAuthorizedSignal, org.calsaza.idl.InvalidSignal,
               org.calsaza.idl.RoleNotFoundSignal;

  /**
   * The role is keyed by name and project, the same pair getRole uses.
   */
  void inactivateRole(java.lang.String name, java.lang.String project, java.lang.String user)
     throws org.calsaza.idl.NotAuthorizedSignal, org.calsaza.idl.InvalidSignal,
               org.calsaza.idl.RoleNotFoundSignal;

  /**
   * A failed lookup is declared as InvalidRoleSignal.
   */
  org.calsaza.idl.Charge getRole(java.lang.String name, java.lang.String project)
     throws org.calsaza.idl.InvalidRoleSignal;

  /**
   * Returns Charge values; its only declared signal is RoleNotFoundSignal.
   */
  org.calsaza.idl.Charge[] findRoles(java.lang.String name, java.lang.String project, boolean activeOnlyFlag)
     throws org.calsaza.idl.RoleNotFoundSignal;

  /**
   * Takes no filter and returns Listing entries, whereas findProjectNames and findAccountNames
   * return plain strings.
   */
  org.calsaza.idl.Listing[] getAllMemberNames()
     throws org.calsaza.idl.MemberNotFoundSignal;

  /**
   * Filters by project and mask and keeps the Listing result and MemberNotFoundSignal of
   * getAllMemberNames.
   */
  org.calsaza.idl.Listing[] findMemberNames(
		java.lang.String project, java.lang.String mask, boolean activeOnlyFlag
      )
     throws org.calsaza.idl.MemberNotFoundSignal;

  /**
   * Returns plain strings and declares ProjectSignal, not InvalidProjectSignal.
   */
  java.lang.String[] findProjectNames(
		java.lang.String account, java.lang.String project, boolean activeOnlyFlag
      )
     throws org.calsaza.idl.ProjectSignal;

  /**
   * findAccountNames declares AccountNotFoundSignal; callers must catch it as declared.
   */
  java.lang.String[] findAccountNames(
		java.lang.String account, java.lang.String mask, boolean activeOnlyFlag
      )
     throws org.calsaza.idl.AccountNotFoundSignal;

  /**
   * Both take a person's name and return name arrays; getAccounts declares InvalidProjectSignal
   * where getProjects declares InvalidMemberSignal.
   */
  java.lang.String[] getProjects(java.lang.String userName)
     throws org.calsaza.idl.NotAuthorizedSignal, org.calsaza.idl.InvalidMemberSignal;

  java.lang.String[] getAccounts(java.lang.String personName)
     throws org.calsaza.idl.InvalidProjectSignal,
               org.calsaza.idl.NotAuthorizedSignal;

  /**
   * The third argument is a role name, and there is no acting user.
   */
  void addMemberToProject(
		java.lang.String personName, java.lang.String projectName,
		java.lang.String roleName
      )
     throws org.calsaza.idl.InvalidProjectSignal, org.calsaza.idl.NotAuthorizedSignal,
               org.calsaza.idl.InvalidMemberSignal, org.calsaza.idl.InvalidSignal;

  /**
   * Declares the same four signals as addMemberToProject, but its third argument is the acting
   * user, not a role.
   */
  void removeMemberFromProject(
		java.lang.String personName, java.lang.String projectName, java.lang.String user
      )
     throws org.calsaza.idl.InvalidProjectSignal, org.calsaza.idl.NotAuthorizedSignal,
               org.calsaza.idl.InvalidMemberSignal, org.calsaza.idl.InvalidSignal;

  /**
   * Takes the project to replace, its replacement and a Timestamp, and declares the same four
   * signals as addMemberToProject.
   */
  void replaceProjectForMember(
		java.lang.String personName, java.lang.String projectToReplace,
		java.lang.String replacementProject, org.calsaza.idl.Timestamp timeOfReplacement,
		java.lang.String user
      )
     throws org.calsaza.idl.InvalidProjectSignal, org.calsaza.idl.NotAuthorizedSignal,
               org.calsaza.idl.InvalidMemberSignal, org.calsaza.idl.InvalidSignal;

  /**
   * The four ...InfoFor... operations all return Relationship arrays and take an active flag.
   */
  org.calsaza.idl.Relationship[] getProjectInfoForMember(java.lang.String name, boolean active)
     throws org.calsaza.idl.ProjectSignal;

  /**
   * The project name comes before the account name, and both InvalidAccountSignal and
   * InvalidProjectSignal are declared.
   */
  void addProjectToAccount(
		java.lang.String projectName, java.lang.String accountName, java.lang.String user
      )
     throws org.calsaza.idl.InvalidAccountSignal, org.calsaza.idl.InvalidProjectSignal,
               org.calsaza.idl.NotAuthorizedSignal, org.calsaza.idl.InvalidSignal;

  /**
   * Same argument order and declared signals as addProjectToAccount.
   */
  void removeProjectFromAccount(
		java.lang.String projectName, java.lang.String accountName, java.lang.String user
      )
     throws org.calsaza.idl.InvalidAccountSignal, org.calsaza.idl.InvalidProjectSignal,
               org.calsaza.idl.NotAuthorizedSignal, org.calsaza.idl.InvalidSignal;

  /**
   * Follows the shape of replaceProjectForMember: the account to replace, its replacement, a
   * Timestamp and the user.
   */
  void replaceAccountForProject(
		java.lang.String projectName, java.lang.String accountToReplace,
		java.lang.String replacementAccount, org.calsaza.idl.Timestamp timeOfReplacement,
		java.lang.String user
      )
     throws org.calsaza.idl.InvalidAccountSignal, org.calsaza.idl.InvalidProjectSignal,
               org.calsaza.idl.NotAuthorizedSignal, org.calsaza.idl.InvalidSignal;

  /**
   * Passes person, role, account and project names plus the user; removeRoleFromMember takes the
   * same five strings in the same order.
   */
  void addRoleToMember(
		java.lang.String personName, java.lang.String roleName,
		java.lang.String accountName, java.lang.String projectName,
		java.lang.String user
      )
     throws org.calsaza.idl.InvalidRoleSignal, org.calsaza.idl.NotAuthorizedSignal,
               org.calsaza.idl.InvalidMemberSignal, org.calsaza.idl.InvalidSignal;

  void removeRoleFromMember(
		java.lang.String personName, java.lang.String roleName,
		java.lang.String accountName, java.lang.String projectName,
		java.lang.String user
      )
     throws org.calsaza.idl.InvalidRoleSignal, org.calsaza.idl.NotAuthorizedSignal,
               org.calsaza.idl.InvalidMemberSignal, org.calsaza.idl.InvalidSignal;

  /**
   * Declares AccountNotFoundSignal, where getProjectInfoForMember and getProjectInfoForAccount
   * declare ProjectSignal.
   */
  org.calsaza.idl.Relationship[] getAccountInfoForProject(java.lang.String name, boolean active)
     throws org.calsaza.idl.AccountNotFoundSignal;

  /**
   * Its one declared signal is MemberNotFoundSignal.
   */
  org.calsaza.idl.Relationship[] getMemberInfoForProject(java.lang.String name, boolean active)
     throws org.calsaza.idl.MemberNotFoundSignal;

  /**
   * Takes four name filters plus activeOnlyFlag and declares no checked signal.
   */
  org.calsaza.idl.Persona[] getPersonas(
		java.lang.String projectName, java.lang.String accountName, java.lang.String memberName, 
		java.lang.String roleName, boolean activeOnlyFlag
      );

  /**
   * Takes original and replacement names with a Timestamp and, unlike replaceProjectForMember, no
   * person.
   */
  void replaceProject(
		java.lang.String originalName, java.lang.String replacementName,
		org.calsaza.idl.Timestamp timeOfReplacement, java.lang.String user
      )
     throws org.calsaza.idl.InvalidProjectSignal, org.calsaza.idl.NotAuthorizedSignal,
               org.calsaza.idl.InvalidSignal;

  /**
   * Same argument shape as replaceProject, with InvalidAccountSignal in place of
   * InvalidProjectSignal.
   */
  void replaceAccount(
		java.lang.String originalName, java.lang.String replacementName,
		org.calsaza.idl.Timestamp timeOfReplacement, java.lang.String user
      )
     throws org.calsaza.idl.InvalidAccountSignal, org.calsaza.idl.NotAuthorizedSignal,
               org.calsaza.idl.InvalidSignal;

  /**
   * Declares ProjectSignal, like getProjectInfoForMember.
   */
  org.calsaza.idl.Relationship[] getProjectInfoForAccount(java.lang.String name, boolean active)
     throws org.calsaza.idl.ProjectSignal;

  /**
   * Returns a boolean array and declares no checked signal.
   */
  boolean[] getEquipmentStatusForMember(java.lang.String personName, java.lang.String project);

  /**
   * The safety argument is a string array, and InvalidRoleSignal is declared alongside the member
   * signals.
   */
  void setMemberQualification(
		java.lang.String name, java.lang.String project,
		java.lang.String[] safety, java.lang.String user
      )
     throws org.calsaza.idl.InvalidRoleSignal, org.calsaza.idl.NotAuthorizedSignal,
               org.calsaza.idl.InvalidMemberSignal, org.calsaza.idl.InvalidSignal;

  /**
   * Returns a long. Of all the operations here that declare a failure, it is the only one whose
   * type is an Exception rather than a Signal.
   */
  long findEventNamed(java.lang.String listenerName)
     throws org.calsaza.idl.EventSearchException;
}
