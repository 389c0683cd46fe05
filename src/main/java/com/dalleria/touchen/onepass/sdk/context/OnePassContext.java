/*
 * Builds the JSON body of a transaction result confirmation request from two fixed values and five
 * identifiers supplied through setters, and returns it as a string from toJson. Every key except
 * sessionKey comes from a decodeString call. On a JSONException, toJson returns an empty string
 * rather than throwing.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.priretec.fido.client.asm.protocol.StatusCode;
import com.priretec.fido.uaf.metadata.MetadataTOCJwt;

import org.json.JSONException;
import org.json.JSONObject;

public class OnePassContext implements CommandContext {

    /**
     * Fixed per instance and written into every request that toJson builds.
     */
    final String command = "trResultConfirm";
    final String bizReqType = "app";

    private String svcTrId;
    private String siteId;
    private String svcId;
    private String loginId;
    private String sessionKey;

    public static final String param_resultcode = "resultCode";
    public static final String result_ok = "";

    public String toJson() {
        String out = "";
        try {
            JSONObject json = new JSONObject();
            json.put(MetadataTOCJwt.decodeString(""), command);
            json.put(StatusCode.decodeString(""), bizReqType);
            // org.json's put removes the key when the value is null, so any identifier not set
            // before toJson is called is left out of the output.
            json.put(MetadataTOCJwt.decodeString(""), svcTrId);
            json.put(StatusCode.decodeString(""), siteId);
            json.put(MetadataTOCJwt.decodeString(""), svcId);
            json.put(StatusCode.decodeString(""), loginId);
            json.put("sessionKey", sessionKey);
            out = json.toString();
        } catch (JSONException e) {
            // An empty string is returned on failure.
        }
        return out;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSvcId(String svcId) {
        this.svcId = svcId;
    }

    public void setSvcTrId(String svcTrId) {
        this.svcTrId = svcTrId;
    }
}
