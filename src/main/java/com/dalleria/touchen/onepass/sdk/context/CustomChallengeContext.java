package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.touchen.onepass.sdk.common.JsonCodec;

/**
 * The challenge the SDK builds for a UAF operation: the server's challenge and the app's custom data
 * (base64url JSON).
 */
public class CustomChallengeContext implements JsonPayload {
    private String serverChallenge;
    private String customData;

    @Override
    public String toJSON() {
        return JsonCodec.gson.toJson(this);
    }

    @Override
    public Object getObject() {
        return JsonCodec.gson.toJsonTree(this);
    }

    public static CustomChallengeContext fromJSON(String json) {
        return JsonCodec.gson.fromJson(json, CustomChallengeContext.class);
    }

    public String getServerChallenge() {
        return serverChallenge;
    }

    public void setServerChallenge(String serverChallenge) {
        this.serverChallenge = serverChallenge;
    }

    public String getCustomData() {
        return customData;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }
}
