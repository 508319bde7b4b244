package org.calsaza.corba;

import org.calsaza.idl.DetailedRecord;

/**
 * Builds the member record that the ResourceManager's addMember takes, from attributes set by
 * name: "name" (the member's login), "project" (the project the member joins, held in the
 * record's category) and "active". Names match without regard to case; an unknown name or a null
 * value throws.
 */
public final class MemberBuilder {

    private final DetailedRecord data = new DetailedRecord();

    public final void set( String attrName, String valueName ) throws Exception {
        if ( valueName == null ) {
            throw new Exception("Illegal attempt to set attribute to null.");
        }
        if ( attrName.equalsIgnoreCase("name") ) {
            data.name = valueName;
        } else if ( attrName.equalsIgnoreCase("project") ) {
            data.category = valueName;
        } else if ( attrName.equalsIgnoreCase("active") ) {
            // A member that is not active is archived.
            data.archived = !Boolean.valueOf( valueName ).booleanValue();
        } else {
            throw new Exception("Illegal attribute name.");
        }
    }

    /** The record built so far, a DetailedRecord. */
    public final Object build() {
        return data;
    }
}
