package com.dalleria.touchen.onepass.sdk.context;

import com.google.gson.JsonSyntaxException;
import com.dalleria.touchen.onepass.sdk.common.JsonCodec;

public class IdentityConfirmationContext implements JsonPayload {

    /**
     * No setter, so this stays "identityConfirmation" unless deserialization replaces it.
     */
    private String command = "identityConfirmation";

    private String deviceMac;    // (string) 사용자 단말 MAC 주소
    private String loginId;    // (string) LOGINID + siteId(일반 사용자 고유 번호)를 AES256으로 암호화한 값 BASE64 URL Encoding
    private String signReqDt;    // (string) 인증요청시간 (YYYYMMDDHH24MISS)
    /**
     * Left out of the JSON while null, under Gson defaults.
     */
    private String uid;        // (string) 사용자 고유번호로 SITE ID가 변경되기 때문에 서버에서 필요 시 전달 요청 해당 기능은 사용하지 않을 수 있음(sdk에서는 본 파라미터 관련 데이터를 응답 받았을 때만 처리 함.)

    public String toJSON() {
        return JsonCodec.gson.toJson(this);
    }

    /**
     * Rewraps JsonSyntaxException as a plain Exception that carries only the message, so the
     * original type and cause are lost. Null input returns null.
     */
    public static IdentityConfirmationContext fromJSON(String json) throws Exception {
        IdentityConfirmationContext context;
        try {
            context = JsonCodec.gson.fromJson(json, IdentityConfirmationContext.class);
        } catch (JsonSyntaxException ex) {
            throw new Exception(ex.getMessage());
        }

        return context;
    }

    /**
     * Gson tree of the same fields that toJSON writes.
     */
    public Object getObject() {
        return JsonCodec.gson.toJsonTree(this);
    }

    public String getCommand() {
        return command;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public String getLoginId() {
        return loginId;
    }

    public String getSignReqDt() {
        return signReqDt;
    }

    public String getUid() {
        return uid;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setSignReqDt(String signReqDt) {
        this.signReqDt = signReqDt;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
