package org.calsaza.dialog;

import org.calsaza.idl.Resource.ResourceManager;
import org.calsaza.util.CalendarDate;
import org.calsaza.util.Credentials;

/** The charge information of a staff activity: the source and destination of the
  * StaffActivityDialog. It offers the projects of a member and the accounts of a project as the
  * ResourceManager knows them, and builds the activity from the choices made.
  */
public final class ChargeSelection {
    /** The ResourceManager the lookups go to; the start of the program sets it. */
    private static ResourceManager resourceManager = null;

    private String agent = null;
    private String category = null;
    private String reference = null;
    private String clientCode = null;

    private String member = null;
    private String project = null;
    private String account = null;
    private String process = "";
    private boolean training = false;
    private boolean cancelled = false;

    private String[] projects = null;
    private String[] accounts = null;

    /** Sets the ResourceManager that every charge selection asks.
      * @param manager the ResourceManager.
      */
    public static void setResourceManager(ResourceManager manager) {
        resourceManager = manager;
    }

    /** Constructs the selection for an agent, with the projects of the agent and the accounts of
      * the first of them.
      * @param userName the agent, the member at first.
      * @param credentials the agent's credentials.
      * @param category the category of the charge, shown as its lab.
      * @param reference the reference of the charge.
      * @param clientCode the client code of the charge, shown as its machine.
      * @throws Exception when the ResourceManager refuses a lookup.
      */
    public ChargeSelection(String userName, Credentials credentials, String category,
                           String reference, String clientCode) throws Exception {
        this.agent = userName;
        this.category = category;
        this.reference = reference;
        this.clientCode = clientCode;
        this.member = userName;
        this.projects = getProjectsForMember(userName);
        this.accounts = (projects.length > 0) ? getAccountsForProject(projects[0]) : new String[0];
    }

    public final String[] getProjects() {
        return this.projects;
    }

    public final String[] getAccounts() {
        return this.accounts;
    }

    public final String getAgent() {
        return this.agent;
    }

    public final String getMachine() {
        return this.clientCode;
    }

    public final String getLab() {
        return this.category;
    }

    public final String getProcess() {
        return this.process;
    }

    /** The active projects of a member.
      * @param name the member.
      * @return the project names.
      * @throws Exception when the member is unknown or the lookup is refused.
      */
    public final String[] getProjectsForMember(String name) throws Exception {
        return resourceManager.getProjects(name);
    }

    /** The active accounts of a project.
      * @param name the project.
      * @return the account names.
      * @throws Exception when the project is unknown or the lookup is refused.
      */
    public final String[] getAccountsForProject(String name) throws Exception {
        return resourceManager.getAccounts(name);
    }

    public final void setMember(String member) {
        this.member = member;
    }

    public final void setProject(String project) {
        this.project = project;
    }

    public final void setAccount(String account) {
        this.account = account;
    }

    public final void setProcess(String process) {
        this.process = process;
    }

    public final void setTraining(boolean training) {
        this.training = training;
    }

    public final void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public final boolean isTraining() {
        return this.training;
    }

    /** The charge chosen: the member's activity on the project and account, labelled with the
      * project; its type and dates are set by the caller.
      * @return the activity, or null when the selection was cancelled.
      */
    public final org.calsaza.corba.Activity getActivity() {
        if (this.cancelled) {
            return null;
        }
        CalendarDate now = new CalendarDate();
        return new org.calsaza.corba.Activity("", this.member, this.project, this.account,
                this.category, this.clientCode, this.process, this.project, "", "staff_activity",
                0.0, 0.0, now, now, now, this.reference, this.agent, false);
    }
}
