package com.dalleria.oms;

import com.dalleria.oms.validator.IOnePassPinValidator;

/**
 * The PIN authenticator's settings that the app gives: its own rule for new PINs (none by default).
 */
public class OMSPinManager {
    private static IOnePassPinValidator validator;

    public static IOnePassPinValidator GetValidator() {
        return validator;
    }
}
