package org.calsaza.gui.reservation;

import javax.swing.table.TableModel;

import org.calsaza.dialog.CoralFrame;
import org.calsaza.equipment.ScheduleData;
import org.calsaza.errors.CoralException;
import org.calsaza.util.CalendarDate;

/** ReservationTables wraps a ReservationSlotTable and reports
 *  errors raised while loading it.
 */

public final class ReservationTables {
  private ReservationSlotTable table;
  private CoralFrame errorHandler;

  /**
   * The wrapped table loads at once, so construction performs a remote search and may throw.
   */
  public ReservationTables( ReservationController controller, ScheduleData schedule,
                     boolean use12Hour, CoralFrame errorHandler) throws CoralException {
    this.errorHandler = errorHandler;
    table = new ReservationSlotTable(controller, schedule, use12Hour);
  }

  public final TableModel getReservationModel() {
    return table.getReservationModel();
  }

  public final TableModel getTimeModel() {
    return table.getTimeModel();
  }

  /** load() should be called everytime reservationTables needs to be found,
   * in order to guarantee fresh data.
   */

  public final void load() {
    // Errors are shown through errorHandler instead of being thrown; changeDate throws them
    // instead.
    try {
      table.rebuild();
    } catch (CoralException cex) {
      cex.printStackTrace();
      errorHandler.showErrorCode(cex.getCode());
    }
  }

  public final void changeDate(CalendarDate newDate) throws CoralException {
    table.setBaseDate(newDate);
    table.rebuild();
  }

  /**
   * Only stores the date; nothing reloads until load or changeDate.
   */
  public final void setDate(CalendarDate newDate) {
    table.setBaseDate(newDate);
  }
}
