package org.calsaza.dialog;

import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

/**
 * A table model event that tells its listeners something beyond the cells has changed, such as
 * the title. It goes out as a change of the whole table.
 */
public class ScheduleEvent extends TableModelEvent {

    public enum Kind { TITLE_CHANGED }

    private final Kind kind;

    public ScheduleEvent(TableModel source, Kind kind) {
        super(source);
        this.kind = kind;
    }

    public final Kind getKind() {
        return kind;
    }
}
