/*
 * Describes a bioTokenSelect request with a token serial, secure token, device puk, nonce and
 * package name, while command and secureChannelVersion stay fixed because their setters ignore the
 * argument. Serialization matches the save request: JSON text, a one-element JSON array or a Gson
 * tree, all through JsonCodec.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.google.gson.JsonArray;
import com.dalleria.common.error.OPException;
import com.dalleria.touchen.onepass.sdk.common.JsonCodec;

public class BioTokenSelectContext implements JsonPayload {
    private String command = "bioTokenSelect";

    private String tokenSN;
    private String secureToken;
    /**
     * Starts at "1", and setSecureChannelVersion leaves it unchanged, so every instance built
     * through setters reports version 1.
     */
    private String secureChannelVersion = "1";
    private String devicePuk;
    private String nonce;

    private String packageNm;

    public BioTokenSelectContext() {
    }

    @Override
    public String toJSON() {
        return JsonCodec.gson.toJson(this);
    }

    /**
     * Produces an array holding just this object, for example
     * [{"command":"bioTokenSelect","secureChannelVersion":"1",...}].
     */
    @Override
    public String toJSONArray() throws OPException {
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(JsonCodec.gson.toJsonTree(this));

        return jsonArray.toString();
    }

    @Override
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

    /**
     * Discards its argument: after setCommand("x"), getCommand() still returns bioTokenSelect.
     */
    public void setCommand(String command) {
        // do nothing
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

    /**
     * Ignores its argument: after setSecureChannelVersion("2"), getSecureChannelVersion() still
     * returns "1".
     */
    public void setSecureChannelVersion(String secureChannelVersion) {
        // do nothing
    }

    public void setSecureToken(String secureToken) {
        this.secureToken = secureToken;
    }

    public void setTokenSN(String tokenSN) {
        this.tokenSN = tokenSN;
    }
}
