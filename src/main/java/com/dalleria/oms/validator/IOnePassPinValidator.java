package com.dalleria.oms.validator;

/**
 * The app's own rule for a new PIN (beyond the PIN pad's): checks the PIN and answers through the callback.
 */
public interface IOnePassPinValidator {
    void onValidate(byte[] pin, IOnePassPinValidateResultCallback callback);
}
