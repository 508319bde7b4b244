package org.calsaza.corba;

/**
 * Builds the project record that the ResourceManager's addProject takes, from attributes set by
 * name as the Project adapter knows them ("name", "type", "account", "active", ...).
 */
public final class ProjectBuilder {

    private final Project project = new Project();

    public final void set( String attrName, String valueName ) {
        project.setAttribute( attrName, valueName );
    }

    /** The record built so far, an org.calsaza.idl.Project. */
    public final Object build() {
        return project.toRecord();
    }
}
