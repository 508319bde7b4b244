/*
 * Joins a fixed Machine record with live state that other threads change. The getters pass
 * straight through to the record. The agent, enabled flag and counts are set through synchronized
 * setters, and toString reads them under the same lock to build the label for the equipment tree.
 */
package org.calsaza.corba;

import org.calsaza.idl.Machine;

/**
 * A machine of the equipment tree with its live state: who has it enabled, and how many open
 * problems and shutdowns it has.
 */
public final class MachineAdapter {

    private Machine data;
    /**
     * Empty until setAgent is called, so an enabled machine with no agent set shows "enabled by "
     * with nothing after it.
     */
    private String agent = "";
    private boolean enabled = false;
    private int problemCount = 0;
    private int shutdownCount = 0;

    public MachineAdapter(Machine machine) {
        this.data = machine;
    }

    public final String getId() { return data.id; }

    public final String getName() { return data.name; }

    public final String getModel() { return data.model; }

    public final String getSerial() { return data.serial; }

    public final String getType() { return data.type; }

    public final String getLab() { return data.lab; }

    /** The machine's item: its path in the equipment tree. */
    public final String getPath() { return data.path; }

    public final String getCategory() { return data.category; }

    public final String getFacilityId() { return data.facilityId; }

    public final String getClientCode() { return data.clientCode; }

    public final String getStaffId() { return data.staffId; }

    public final synchronized void setAgent(String agent) { this.agent = agent; }

    public final synchronized void setEnabled(boolean enabled) { this.enabled = enabled; }

    public final synchronized void setProblemCount(int count) { this.problemCount = count; }

    public final synchronized void setShutdownCount(int count) { this.shutdownCount = count; }

    @Override
    public final synchronized String toString() {
        String state = "";
        // A shutdown hides the problem count. Example: name "Saw", shutdownCount 1, problemCount
        // 3, enabled by agent "a" gives "Saw [shut down] [enabled by a]".
        if (shutdownCount > 0) {
            state = " [shut down]";
        } else if (problemCount > 0) {
            state = " [" + problemCount + " problem(s)]";
        }
        if (enabled) {
            state += " [enabled by " + agent + "]";
        }
        return data.name + state;
    }
}
