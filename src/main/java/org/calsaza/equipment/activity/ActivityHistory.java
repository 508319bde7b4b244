package org.calsaza.equipment.activity;

import org.calsaza.corba.ActivityRecord;
import org.calsaza.idl.Activity;
import org.calsaza.idl.Equipment.EquipmentManager;

/**
 * The uses of one machine, past and current, as the Equipment Manager keeps them.
 */
public final class ActivityHistory {

    private final ActivityRecord[] records;

    /**
     * Reads the uses of the machine item: the range of activities whose resource is the item,
     * from no earliest to no latest begin date.
     */
    public ActivityHistory(EquipmentManager equipmentManager, String item) throws Exception {
        Activity low = template(item);
        Activity high = template(item);
        Activity[] activities = equipmentManager.findEquipmentActivity(low, high);
        records = new ActivityRecord[activities.length];
        for (int i = 0; i < activities.length; i++) {
            records[i] = new ActivityRecord(activities[i]);
        }
    }

    /** A search template: the item as resource, "*" for every other string, no dates. */
    private static Activity template(String item) {
        Activity template = new Activity();
        template.id = "*";
        template.agent = "*";
        template.project = "*";
        template.account = "*";
        template.lab = "*";
        template.resourceId = item;
        template.process = "*";
        template.label = "*";
        template.freeLabel = "*";
        template.type = "*";
        template.displayText = "*";
        template.creator = "*";
        return template;
    }

    public ActivityRecord[] getRecords() {
        return records;
    }
}
