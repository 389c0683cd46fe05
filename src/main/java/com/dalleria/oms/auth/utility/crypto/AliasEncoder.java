package com.dalleria.oms.auth.utility.crypto;

import android.util.Base64;

/**
 * The key store alias of an authenticator key: its hash as base64url text.
 */
public class AliasEncoder {

    public static String encode(byte[] hash) {
        return Base64.encodeToString(hash, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
