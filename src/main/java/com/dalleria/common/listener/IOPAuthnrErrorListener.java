package com.dalleria.common.listener;

import android.os.Bundle;

/**
 * Told by an authenticator's screen of each error it shows: its code, the message shown, the authenticator type
 * (4: PIN) and details (for a failed PIN, the fail counts).
 */
public interface IOPAuthnrErrorListener {
    void onAuthnrError(String code, String message, int authnrType, Bundle info);
}
