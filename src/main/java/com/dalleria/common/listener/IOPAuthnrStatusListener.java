package com.dalleria.common.listener;

import android.os.Bundle;
import android.view.View;

/**
 * Told by an authenticator's screen (its view) when it has finished, with the authenticator type (4: PIN).
 */
public interface IOPAuthnrStatusListener {
    void onAuthnrFinish(View authnrView, int authnrType, Bundle extra);
}
