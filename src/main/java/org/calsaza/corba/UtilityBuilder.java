package org.calsaza.corba;

/**
 * Builds the service record (an Item) that the ServiceManager adds, from attributes set by name
 * as the Utility adapter knows them ("name", "active", ...).
 */
public final class UtilityBuilder {

    private final Utility utility = new Utility();

    public final void set( String attrName, String valueName ) {
        utility.setAttribute( attrName, valueName );
    }

    /** The record built so far, an org.calsaza.idl.Item. */
    public final Object build() {
        return utility.toRecord();
    }
}
