/*
 * Carries an authToken array per instance, while appCertHash and appId are static, so one setter
 * call changes the value every instance and caller sees; toJSON and getObject serialize the
 * instance through JsonCodec.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.touchen.onepass.sdk.common.JsonCodec;

public class AdditionalSPassResponseContext implements JsonPayload {

    /**
     * Class-wide values: they are not tied to any one response object and keep whatever was last
     * set until set again.
     */
    private static String appCertHash;
    private static String appId;

    private String[] authToken;

    @Override
    public String toJSON() {
        return JsonCodec.gson.toJson(this);
    }

    @Override
    public Object getObject() {
        return JsonCodec.gson.toJsonTree(this);
    }

    public static String getAppCertHash() {
        return appCertHash;
    }

    public static String getAppId() {
        return appId;
    }

    public static void setAppCertHash(String appCertHash) {
        AdditionalSPassResponseContext.appCertHash = appCertHash;
    }

    public static void setAppId(String appId) {
        AdditionalSPassResponseContext.appId = appId;
    }

    public String[] getAuthToken() {
        return authToken;
    }

    /**
     * The array is stored as given, so changes a caller makes to it after this call show up in
     * later serialization.
     */
    public void setAuthToken(String[] authToken) {
        this.authToken = authToken;
    }
}
