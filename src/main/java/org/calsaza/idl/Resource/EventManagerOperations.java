/*
 * Declares the operations EventManager adds on top of ServerOperations: subscribing and
 * unsubscribing an agent, reading the server time, and fetching events from a last-event
 * Timestamp.
 */
package org.calsaza.idl.Resource;

/**
 * Java-CORBA representation of the EventManager operation
 * signatures.
 */
public interface EventManagerOperations
  extends org.calsaza.idl.Admin.ServerOperations
{
  /**
   * EventManagerStub writes t1 and t2 with UnsignedLongHelper.
   */
  void subscribeTo(org.calsaza.idl.Admin.Agent agent, long t1, long t2)
     throws org.calsaza.idl.Resource.EventManagerPackage.EventServiceErrorSignal, org.calsaza.idl.InvalidEventidSignal;

  void unsubscribeAll(org.calsaza.idl.Admin.Agent agent);

  org.calsaza.idl.Timestamp getCurrentTime();

  org.calsaza.idl.Event[] getEvents(org.calsaza.idl.Timestamp lastEventTime)
     throws org.calsaza.idl.Resource.EventManagerPackage.NoNewEventsSignal, org.calsaza.idl.ResourceUnavailableSignal;
  
}
