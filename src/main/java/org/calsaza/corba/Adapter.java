package org.calsaza.corba;

/**
 * A wrapper around an IDL record whose attributes are read and set by name.
 */
public interface Adapter {

    String getAttribute( String attrName );

    void setAttribute( String attrName, String valueName );

    /**
     * The IDL record the wrapper stands for.
     */
    Object toRecord();
}
