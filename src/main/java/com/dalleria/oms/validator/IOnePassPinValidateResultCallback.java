package com.dalleria.oms.validator;

import android.os.Bundle;

/**
 * Where the check of a new PIN answers: accepted, or refused with the reason to show.
 */
public interface IOnePassPinValidateResultCallback {
    void onSuccess(Bundle result);

    void onError(String errorMsg, Bundle data);
}
