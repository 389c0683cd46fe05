/*
 * Holds the fields of a token-save request and turns them into JSON with the shared Gson instance
 * in JsonCodec. The output can be a single object, a one-element JSON array or a JSON tree.
 * Callers fill the fields through the setters before any serialization call. The command field
 * starts as "tokenSave" and is serialized along with the five string fields.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.google.gson.JsonArray;
import com.dalleria.common.error.OPException;
import com.dalleria.touchen.onepass.sdk.common.JsonCodec;

public class TokenSaveContext implements JsonPayload {

    /**
     * Serialized with the other fields like any ordinary field, so setCommand changes the command
     * that the request carries.
     */
    private String command = "tokenSave";
    private String secureToken;
    private String devicePuk;
    private String packageNm;
    private String tokenSN;
    private String secureChannelVersion;

    public TokenSaveContext() {
    }

    /**
     * Wraps this object's JSON tree as the sole element of a new array, so the result is the
     * object inside square brackets, e.g. [{"command":"tokenSave",...}].
     */
    public String toJSONArray() throws OPException {
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(JsonCodec.gson.toJsonTree(this));
        return jsonArray.toString();
    }

    @Override
    public String toJSON() throws OPException {
        return JsonCodec.gson.toJson(this);
    }

    /**
     * Returns a Gson JsonElement typed as Object, for callers that embed this request in a larger
     * tree instead of a string.
     */
    public Object getObject() {
        return JsonCodec.gson.toJsonTree(this);
    }

    public String getCommand() {
        return command;
    }

    public String getDevicePuk() {
        return devicePuk;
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
        this.command = command;
    }

    public void setDevicePuk(String devicePuk) {
        this.devicePuk = devicePuk;
    }

    public void setPackageNm(String packageNm) {
        this.packageNm = packageNm;
    }

    public void setSecureChannelVersion(String secureChannelVersion) {
        this.secureChannelVersion = secureChannelVersion;
    }

    public void setSecureToken(String secureToken) {
        this.secureToken = secureToken;
    }

    public void setTokenSN(String tokenSN) {
        this.tokenSN = tokenSN;
    }
}
