package org.calsaza.gui.reservation;

import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.calsaza.client.AbstractClient;
import org.calsaza.client.ClientUpdateGUIListener;
import org.calsaza.dialog.CoralFrame;
import org.calsaza.errors.CoralException;
import org.calsaza.idl.Admin.AdminManager;
import org.calsaza.idl.Admin.Client;
import org.calsaza.idl.Auth.AuthManager;
import org.calsaza.idl.Activity;
import org.calsaza.idl.ActivitySeqHelper;
import org.calsaza.idl.EventSearchException;
import org.calsaza.idl.Reservation.ReservationManager;
import org.calsaza.idl.Reservation.ReservationManagerHelper;
import org.calsaza.idl.Reservation.ReservationManagerPackage.ReservationDuplicateSignal;
import org.calsaza.idl.Reservation.ReservationManagerPackage.ReservationNotFoundSignal;
import org.calsaza.idl.Resource.EventManager;
import org.calsaza.idl.Resource.ResourceManager;
import org.calsaza.idl.TertiarySignal;
import org.calsaza.idl.Timestamp;
import org.calsaza.util.CalendarDate;

/** ReservationController handles the connection to the
 *  back-end reservation manager.
 */

public final class ReservationController extends AbstractClient {

  /**
   * Reservation manager proxy. The constructor narrows it from the IOR the admin manager gives for
   * getManagerName().
   */
  private ReservationManager reservationManager;
  private long madeEventId;
  private long deletedEventId;
  private Client client;
  private CoralFrame errorHandler;
  private String serverAddress;
  /**
   * Guarded by synchronizing on the Vector itself, because worker threads fire updates while
   * listeners may still be added.
   */
  private Vector listeners;

  public ReservationController(Client client, ORB orb, AdminManager admin, AuthManager auth,
                               ResourceManager resource, EventManager event, String serverAddress,
                               String userName, CoralFrame errorHandler) throws CoralException {
    super(client, orb, admin, auth, resource, event, userName, serverAddress);
    this.serverAddress = serverAddress;

    this.client = client;
    this.errorHandler = errorHandler;
    listeners = new Vector();

    // Failures map to CoralException codes: TertiarySignal to 100, EventSearchException to 301,
    // anything else to 0. The cause is dropped.
    try {
      String ior = this.adminManager.getManagerIor(this.getManagerName());
      this.reservationManager = ReservationManagerHelper.narrow(this.orb.string_to_object(ior));

      this.madeEventId = resource.findEventNamed("ReservationMade");
      this.deletedEventId = resource.findEventNamed("ReservationDeleted");

      // Both event ids must be resolved before registering, so a failed lookup registers neither.
      this.registerEvent(this.madeEventId);
      this.registerEvent(this.deletedEventId);

    } catch (TertiarySignal ts) {
      throw new CoralException(100);
    } catch (EventSearchException ese) {
      throw new CoralException(301);
    } catch (Exception e) {
      throw new CoralException(0); // unknown error
    }
  }

  /** Returns the name of the Manager to load.
   * @return The name of the manager to load from the COS.
   */
  @Override
  public final String getManagerName() {
    return "Reservation Manager";
  }

  public final String getUserName() {
    return userName;
  }

  /** makeReservations tells the back-end to make a batch of
   * reservations in the provided array.  This works in a
   * separate thread and fires any updates to listeners.
   * @param copy, array must be of type <i>reservation</i>.
   */
  final void makeReservations(final Activity[] copy) {
    // The name is copied when the call is made, so the worker uses the name current at that
    // moment.
    final String userName = this.userName;
    // Returns at once. The result arrives only through listeners and errors only through
    // errorHandler, both on the worker thread rather than the Swing event thread.
    Thread makeReservations = new Thread(new Runnable() {
      public final void run() {
        try {
          // The reservations returned by the back end are broadcast, not the copy passed in.
          Activity[] reservations = reservationManager.makeReservations(copy, userName);

          // create the update and fire it out to the listeners if it is needed
          if (client.wantsUpdates()) {
            // ORB.init() with no arguments returns the singleton ORB, which is enough to create an
            // Any.
            ORB orb = org.omg.CORBA.ORB.init();
            Any any = orb.create_any();
            ActivitySeqHelper.insert(any, reservations);
            fireUpdate(new CalendarDate().toTimestamp(), madeEventId, any);
          }
        } catch (ReservationDuplicateSignal rds) {
          // 400 for a duplicate; every other failure shows 0.
          errorHandler.showErrorCode(400);
        } catch (Exception e) {
          errorHandler.showErrorCode(0);
        }
      }
    });
    makeReservations.start();
  }

  /** deleteReservations tells the back-end to delete the reservations
   * in the batch.  This works in a separate thread.
   * @param copy array of deletable reservations.
   */
  final void deleteReservations(final Activity[] copy) {
    final String userName = this.userName;
    Thread deleteReservations = new Thread(new Runnable() {
      public final void run() {
        try {
          reservationManager.deleteReservations(copy, userName);

          // create the update and fire it out to the listeners if needed
          if (client.wantsUpdates()) {
            ORB orb = org.omg.CORBA.ORB.init();
            Any any = orb.create_any();
            // The back end's result is not used, so the caller's copy is what listeners receive.
            ActivitySeqHelper.insert(any, copy);
            fireUpdate(new CalendarDate().toTimestamp(), deletedEventId, any);
          }
        } catch (ReservationNotFoundSignal rns) {
          errorHandler.showErrorCode(401);
        } catch (Exception e) {
          errorHandler.showErrorCode(0);
        }
      }
    });
    deleteReservations.start();
  }

  /** findReservations passes the search to the back-end and
   * returns any activities found (reservations).
   */
  final Activity[] findReservations(Activity low, Activity high) throws
                                                                  CoralException {
    try {
      return reservationManager.findReservations(low, high);
    } catch(Exception e) {
      // Every failure, including connection errors, becomes code 401 carrying the exception text.
      throw new CoralException(401, e.toString());
    }
  }

  /** Hands a ReservationMade or ReservationDeleted event of the server to the listeners. */
  @Override
  public void onEvent(Timestamp time, long eventId, Any data) {
    fireUpdate(time, eventId, data);
  }

  /** returns the 'reservation made' event id. **/
  final long getMadeEventId() {
    return madeEventId;
  }

  /** returns the 'reservation delted' event id. **/
  final long getDeletedEventId() {
    return deletedEventId;
  }

  /** returns the server address of the current resource in
   * use.
   */
  final String getServerAddress() {
    return serverAddress;
  }

  /** getResourceManager returns an instance of a
   * resource manager.
   * @return An instance of a resource manager.
   */
  final ResourceManager getResourceManager() {
    return resourceManager;
  }

  /**
   * addUpdateListener adds a listener for
   * updates from the reservation controller.
   * @param listener member of ClientUpdateGUIListener to be added to the listener stack.
   */
  public final void addUpdateListener(ClientUpdateGUIListener listener) {
      synchronized(listeners) {
      listeners.add(listener);
    }
  }

  /** Passes an update to every registered listener. */
  private void fireUpdate(Timestamp time, long eventId, Any data) {
    // The lock is held while listeners run. Vector's iterator is fail-fast, so a listener adding a
    // listener from inside clientUpdated gets a ConcurrentModificationException.
    synchronized(listeners) {
      for (Object listener : listeners) {
        ((ClientUpdateGUIListener)listener).clientUpdated(time, eventId, data);
      }
    }
  }
}
