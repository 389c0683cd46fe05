/*
 * Carries a token-select request that adds a nonce, and serializes it through the shared Gson
 * instance in JsonCodec as an object, a one-element array or a tree. The command and
 * secureChannelVersion fields keep their initial values "tokenSelect" and "1" in every output,
 * since nothing in this class assigns them after construction. The remaining five fields come from
 * callers through their setters. Any field left unset stays null when serialized.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.google.gson.JsonArray;
import com.dalleria.common.error.OPException;
import com.dalleria.touchen.onepass.sdk.common.JsonCodec;

public class TokenSelectContext implements JsonPayload {

    private String command = "tokenSelect";
    /**
     * Stays null unless setNonce runs before one of the serialization methods.
     */
    private String nonce;
    private String secureToken;
    private String devicePuk;
    private String packageNm;
    private String tokenSN;
    private String secureChannelVersion = "1";

    @Override
    public String toJSON() {
        return JsonCodec.gson.toJson(this);
    }

    /**
     * Wraps the object's JSON tree as the only element of a fresh array, e.g.
     * [{"command":"tokenSelect","secureChannelVersion":"1",...}].
     */
    public String toJSONArray() throws OPException {
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(JsonCodec.gson.toJsonTree(this));
        return jsonArray.toString();
    }

    public Object getObject() {
        return JsonCodec.gson.toJsonTree(this);
    }

    public String getCommand() {
        return command;
    }

    public String getDevicePuk() {
        return devicePuk;
    }

    public String getNonce() {
        return nonce;
    }

    public String getPackageNm() {
        return packageNm;
    }

    public String getSecureChannelVersion() {
        return secureChannelVersion;
    }

    public String getSecureToken() {
        return secureToken;
    }

    public String getTokenSN() {
        return tokenSN;
    }

    public void setCommand(String command) {

    }

    public void setDevicePuk(String devicePuk) {
        this.devicePuk = devicePuk;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setPackageNm(String packageNm) {
        this.packageNm = packageNm;
    }

    public void setSecureChannelVersion(String secureChannelVersion) {

    }

    public void setSecureToken(String secureToken) {
        this.secureToken = secureToken;
    }

    public void setTokenSN(String tokenSN) {
        this.tokenSN = tokenSN;
    }
}
