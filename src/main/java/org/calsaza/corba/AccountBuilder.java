package org.calsaza.corba;

import org.calsaza.idl.Account;

/**
 * Builds the account record that the ResourceManager's addAccount takes, and reads one back by
 * attribute name for the account panel: "id", "name", "email", "nickname" and "active". Names
 * match without regard to case; getting an unknown one gives an empty string, setting one throws.
 */
public final class AccountBuilder implements Adapter {

    private final Account data;

    public AccountBuilder() {
        data = new Account();
    }

    public AccountBuilder( Account account ) {
        data = account;
    }

    public final void set( String attrName, String valueName ) {
        setAttribute( attrName, valueName );
    }

    /** The record built so far, an org.calsaza.idl.Account. */
    public final Object build() {
        return toRecord();
    }

    @Override
    public final String getAttribute( String attrName ) {
        if ( attrName.equalsIgnoreCase("id") ) return data.id;
        if ( attrName.equalsIgnoreCase("name") ) return data.name;
        if ( attrName.equalsIgnoreCase("email") ) return data.email;
        if ( attrName.equalsIgnoreCase("nickname") ) return data.nickname;
        if ( attrName.equalsIgnoreCase("active") ) return Boolean.toString( data.active );
        return "";
    }

    @Override
    public final void setAttribute( String attrName, String valueName ) {
        if ( valueName == null ) {
            throw new IllegalArgumentException("Illegal attempt to set attribute to null.");
        }
        data.isNull = false;
        if ( attrName.equalsIgnoreCase("id") ) {
            data.id = valueName;
        } else if ( attrName.equalsIgnoreCase("name") ) {
            data.name = valueName;
        } else if ( attrName.equalsIgnoreCase("email") ) {
            data.email = valueName;
        } else if ( attrName.equalsIgnoreCase("nickname") ) {
            data.nickname = valueName;
        } else if ( attrName.equalsIgnoreCase("active") ) {
            data.active = Boolean.valueOf( valueName ).booleanValue();
        } else {
            throw new IllegalArgumentException("Illegal attribute name.");
        }
    }

    @Override
    public final Object toRecord() {
        return data;
    }
}
