package com.dalleria.touchen.onepass.sdk.k;

/**
 * Thrown when the intent for the FIDO client cannot be built or sent.
 */
public class OPException2 extends Exception {

    public OPException2(String message) {
        super(message);
    }
}
