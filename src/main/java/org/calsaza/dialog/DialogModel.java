package org.calsaza.dialog;

import java.util.ArrayList;

import org.calsaza.idl.InvalidProjectSignal;
import org.calsaza.idl.Listing;
import org.calsaza.idl.MemberNotFoundSignal;
import org.calsaza.idl.NotAuthorizedSignal;
import org.calsaza.idl.InvalidMemberSignal;
import org.calsaza.idl.Resource.ResourceManager;
import org.calsaza.util.CalendarDate;

/**
 * What a resource request dialog shows and what the user picks in it: the agent, the resource
 * (a machine or supply), the member, project, account and process, and for a supply its quantity
 * and begin date. The project and account lists come from the Resource Manager.
 */
public class DialogModel {

	private final ResourceManager resourceManager;
	private final String agentName;
	private final String resourceName;
	private final String processName;
	private final String[] projectNames;
	private final String[] accountNames;

	private String member = null;
	private String project = null;
	private String account = null;
	private String process = null;
	private String supplyMember = null;
	private String supply = null;
	private String quantity = null;
	private CalendarDate beginDate = null;
	private boolean dismissed = false;

	/**
	 * The project lists start with the agent's projects, the account lists with the accounts of
	 * the first of them.
	 */
	public DialogModel(ResourceManager resourceManager, String agentName, String resourceName,
			String processName) throws NotAuthorizedSignal, InvalidMemberSignal, InvalidProjectSignal {
		this.resourceManager = resourceManager;
		this.agentName = agentName;
		this.resourceName = resourceName;
		this.processName = processName;
		this.member = agentName;
		this.projectNames = resourceManager.getProjects(agentName);
		this.accountNames = projectNames.length == 0 ? new String[0]
				: resourceManager.getAccounts(projectNames[0]);
	}

	public final String[] getProjectNames() {
		return projectNames;
	}

	public final String[] getAccountNames() {
		return accountNames;
	}

	public final String getAgentName() {
		return agentName;
	}

	public final String getResourceName() {
		return resourceName;
	}

	public final String getProcessName() {
		return processName;
	}

	/** Every member, as MemberItems. */
	public final ArrayList getMembers() throws MemberNotFoundSignal {
		ArrayList members = new ArrayList();
		Listing[] listings = resourceManager.getAllMemberNames();
		for (int i = 0; i < listings.length; i++) {
			members.add(new MemberItem(listings[i].name));
		}
		return members;
	}

	/** The projects of a member. */
	public final String[] getProjects(String memberName) throws NotAuthorizedSignal, InvalidMemberSignal {
		return resourceManager.getProjects(memberName);
	}

	/** The accounts of a project. */
	public final String[] getAccounts(String projectName)
			throws NotAuthorizedSignal, InvalidProjectSignal {
		return resourceManager.getAccounts(projectName);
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

	public final void setSupplyMember(String supplyMember) {
		this.supplyMember = supplyMember;
	}

	public final void setSupply(String supply) {
		this.supply = supply;
	}

	public final void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	/**
	 * @throws IllegalArgumentException when the text is not of the form "yyyy-MM-dd HH:mm:ss"
	 */
	public final void setBeginDate(String beginDate) {
		this.beginDate = new CalendarDate(beginDate);
	}

	public final void setDismissed(boolean dismissed) {
		this.dismissed = dismissed;
	}

	public final String getMember() {
		return member;
	}

	public final String getProject() {
		return project;
	}

	public final String getAccount() {
		return account;
	}

	public final String getProcess() {
		return process;
	}

	public final String getSupplyMember() {
		return supplyMember;
	}

	public final String getSupply() {
		return supply;
	}

	public final String getQuantity() {
		return quantity;
	}

	public final CalendarDate getBeginDate() {
		return beginDate;
	}

	/** True when the user cancelled the dialog. */
	public final boolean isDismissed() {
		return dismissed;
	}
}
