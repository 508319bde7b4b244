package org.calsaza.util.tree;

import org.calsaza.corba.MachineAdapter;

/**
 * The node of one machine in the equipment tree; it shows the machine's current state.
 */
public final class EquipmentTreeNode extends DataTreeNode {

    public EquipmentTreeNode(MachineAdapter machine) {
        super(machine.getName(), null, machine);
    }

    public final MachineAdapter getMachine() {
        return (MachineAdapter) getData();
    }

    @Override
    public String toString() {
        return getMachine().toString();
    }
}
