/*
 * Describes a bioTokenSave request carrying a token serial, a secure channel token and its
 * version, the device puk and a package name, all set through setters after the empty constructor.
 * The object can be turned into a JSON string, a one-element JSON array string or a Gson tree, and
 * all three forms come from the same JsonCodec Gson instance, so they show the same fields.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.google.gson.JsonArray;
import com.dalleria.common.error.OPException;
import com.dalleria.touchen.onepass.sdk.common.JsonCodec;

public class BioTokenSaveContext implements JsonPayload {
    /**
     * Defaults to bioTokenSave, but setCommand can replace it, so the default holds only until a
     * caller overrides it.
     */
    private String command = "bioTokenSave";

    private String tokenSN;			// (string) AAID별 등록 토큰 SN
    private String secureToken;		// (string) 보안 채널 토큰 값
    private String secureChannelVersion; // (string) 보안 채널에 대한 버전 정보
    private String devicePuk;		// (string) 단말 puk 값

    private String packageNm;

    public BioTokenSaveContext() {
    }

    /**
     * Wraps this object as the only element of a new array, giving text like
     * [{"command":"bioTokenSave",...}] for receivers that expect a list.
     */
    @Override
    public String toJSONArray() throws OPException {
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(JsonCodec.gson.toJsonTree(this));

        return jsonArray.toString();
    }

    @Override
    public String toJSON() throws OPException {
        return JsonCodec.gson.toJson(this);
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
