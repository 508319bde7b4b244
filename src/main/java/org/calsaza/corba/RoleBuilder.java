package org.calsaza.corba;

/**
 * Builds the role record (a Charge) that the ResourceManager's addRole takes, from attributes set
 * by name as the Role adapter knows them ("name", "type", "active", ...).
 */
public final class RoleBuilder {

    private final Role role = new Role();

    public final void set( String attrName, String valueName ) {
        role.setAttribute( attrName, valueName );
    }

    /** The record built so far, an org.calsaza.idl.Charge. */
    public final Object build() {
        return role.toRecord();
    }
}
