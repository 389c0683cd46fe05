package com.dalleria.oms.auth.register;

import com.dalleria.oms.auth.command.UserNameKeyHandle;
import com.dalleria.oms.auth.utility.RawKeyHandle;

/** The key handles of AuthSigner that match a sign request, with their user names. */
class KeyMatchResult {
    private final AuthSigner signer;
    private RawKeyHandle[] keys;
    private UserNameKeyHandle[] identities;

    KeyMatchResult(AuthSigner signer) {
        this.signer = signer;
    }

    RawKeyHandle[] getKeys() {
        return keys;
    }

    void setKeys(RawKeyHandle[] keys) {
        this.keys = keys;
    }

    UserNameKeyHandle[] getIdentities() {
        return identities;
    }

    void setIdentities(UserNameKeyHandle[] identities) {
        this.identities = identities;
    }
}
