package org.calsaza.corba;

/**
 * Hands an IDL Activity across the dialogs unchanged; unwrap gives it back.
 */
public final class ActivityWrapper {

    private final org.calsaza.idl.Activity activity;

    public ActivityWrapper(org.calsaza.idl.Activity activity) {
        this.activity = activity;
    }

    /** The IDL Activity. */
    public final Object unwrap() {
        return activity;
    }
}
