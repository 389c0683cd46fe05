package com.dalleria.touchen.onepass.sdk.tokenmanager;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The registered tokens, one per user: the wrapped auth key with the key id, AAID and registration data.
 */
public class TokenReader {
    private static final String PREFS = "onepass_tokens";
    private final SharedPreferences prefs;

    public TokenReader(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void write(String userId, String authKey, String keyId, String aaid, String regAttr, String extendedValidationData) {
        JSONObject token = new JSONObject();
        try {
            token.put("authKey", authKey).put("keyId", keyId).put("aaid", aaid)
                    .put("regAttr", regAttr).put("extendedValidationData", extendedValidationData);
        } catch (JSONException e) {
            return;
        }
        prefs.edit().putString(userId, token.toString()).apply();
    }

    /** The user's wrapped auth key, or null when the user has no token. */
    public String read(String userId) {
        String token = prefs.getString(userId, null);
        if (token == null) {
            return null;
        }
        try {
            return new JSONObject(token).optString("authKey", null);
        } catch (JSONException e) {
            return null;
        }
    }

    public void rev(String userId) {
        prefs.edit().remove(userId).apply();
    }

    public void removeAll() {
        prefs.edit().clear().apply();
    }
}
