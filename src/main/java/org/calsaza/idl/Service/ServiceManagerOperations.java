package org.calsaza.idl.Service;

import org.calsaza.idl.Activity;
import org.calsaza.idl.Admin.ServerOperations;
import org.calsaza.idl.ProblemEntry;
import org.calsaza.idl.Timestamp;

/**
 * Interface defined for ServiceManager.
 *
 */
public interface ServiceManagerOperations extends ServerOperations
{
	//*******************************************************************
	//*                        Methods                                  *
	//*******************************************************************
	
	//-------------------------------------------------------------------
	/**
	 * Returns list of current subscriptions.
	 */
	abstract public ProblemEntry[] findSupplies(String subscriptionStatus, String state, boolean subType)
	throws
		org.calsaza.idl.SupplyNotFoundSignal
	;

	//-------------------------------------------------------------------
	/**
	 * Subscribe for agent
	 */
	abstract public ProblemEntry checkIn(Activity activity, String subscriptionSpec)
	throws org.calsaza.idl.InvalidSupplySignal
	,	   org.calsaza.idl.ResourceUnavailableSignal
	,	   org.calsaza.idl.NotAuthorizedSignal
	,	   org.calsaza.idl.InvalidSignal
	;

	//-------------------------------------------------------------------
	/**
	 * Returns subscription matching provided spec.
	 */
	abstract public ProblemEntry checkOut(Activity activity, String subscriptionLabel)
	throws
		org.calsaza.idl.InvalidAccountSignal,
		org.calsaza.idl.InvalidSupplySignal, 
		org.calsaza.idl.ResourceUnavailableSignal, 
		org.calsaza.idl.InvalidProjectSignal, 
		org.calsaza.idl.NotAuthorizedSignal, 
		org.calsaza.idl.InvalidMemberSignal,
		org.calsaza.idl.InvalidSignal
	;

	//-------------------------------------------------------------------
	/**
	 * Show subscription status
	 */
	abstract public String addUtility(org.calsaza.idl.Item subscription, String property)
	throws 
		org.calsaza.idl.UtilityDuplicateSignal, 
		org.calsaza.idl.NotAuthorizedSignal, 
		org.calsaza.idl.InvalidSignal,
		org.calsaza.idl.InvalidResourceSignal
	;

	//-------------------------------------------------------------------
	/**
	 * Unsubscribe agent
	 */
	abstract public void updateUtility(org.calsaza.idl.Item subscription, String reason)
	throws 
		org.calsaza.idl.NotAuthorizedSignal, 
		org.calsaza.idl.UtilityNotFoundSignal, 
		org.calsaza.idl.InvalidSignal,
		org.calsaza.idl.InvalidResourceSignal
	;

	//-------------------------------------------------------------------
	/**
	 * Register agent for services.
	 */
	abstract public void inactivateUtility(String service, String purpose)
	throws
		org.calsaza.idl.NotAuthorizedSignal,
		org.calsaza.idl.UtilityNotFoundSignal, 
		org.calsaza.idl.InvalidSignal
	;


	//-------------------------------------------------------------------
	/**
	 * Get item for the service
	 */
	abstract public org.calsaza.idl.Item getUtility(String type)
	throws 
		org.calsaza.idl.InvalidUtilitySignal
		;


	//-------------------------------------------------------------------
	/**
	 * Return list of services.
	 */
	abstract public org.calsaza.idl.Item[] findUtilities(String type, String status, boolean remember)
	throws 
		org.calsaza.idl.UtilityNotFoundSignal
	;

	//-------------------------------------------------------------------
	/**
	 * Get status of event
	 */
	abstract public String addSubscription(org.calsaza.idl.Record event, String property)
	throws
		org.calsaza.idl.InvalidUtilitySignal,
		org.calsaza.idl.NotAuthorizedSignal,
		org.calsaza.idl.InvalidSignal,
		org.calsaza.idl.SubscriptionDuplicateSignal,
		org.calsaza.idl.InvalidResourceSignal
	;
  
	//-------------------------------------------------------------------
  /**
   * Cancel the event
   */
  abstract public void updateSubscription(org.calsaza.idl.Record event, String reason)
    throws 
		org.calsaza.idl.InvalidUtilitySignal,
		org.calsaza.idl.NotAuthorizedSignal, 
		org.calsaza.idl.SubscriptionNotFoundSignal, 
		org.calsaza.idl.InvalidSignal,
		org.calsaza.idl.InvalidResourceSignal
	;

  //-------------------------------------------------------------------
  /**
   * Publish event to subscribers.
   */
  abstract public void inactivateSubscription(String eventCategory, org.calsaza.idl.Timestamp eventTime, String content)
    throws 
		org.calsaza.idl.NotAuthorizedSignal,
    	org.calsaza.idl.SubscriptionNotFoundSignal, 
    	org.calsaza.idl.InvalidSignal
    ;

  //-------------------------------------------------------------------
  /**
   * Find events that match request.
   */
  abstract public org.calsaza.idl.Record[] findSubscriptions(String request, String sorted,  boolean activeEvents) 
    throws 
    	org.calsaza.idl.SubscriptionNotFoundSignal
    ;

  //-------------------------------------------------------------------
  /**
   * Notify subscriber on service.
   */
  abstract public void processSubscriptions(Timestamp startTime, String subscriptionID, String notification)
    throws
    	SubscriptionProcessingExceptionSignal,
    	org.calsaza.idl.InvalidDateSignal,
    	org.calsaza.idl.NotAuthorizedSignal,
    	org.calsaza.idl.InvalidSignal
    ;

}  // interface ServiceManagerOperations
