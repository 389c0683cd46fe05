/*
 * Reports a failed local authentication. The constructor fixes command to reportLocalAuthFail, and
 * the caller sets package name, reflect flag, transaction id, AAID, result code and message, job
 * and device MAC before toJSON serializes everything through JsonCodec.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.touchen.onepass.sdk.common.JsonCodec;

public class FailAuthContext implements JsonPayload {
    private final String COMMAND_FAILAUTH = "reportLocalAuthFail";

    private String packageNm;
    /**
     * Assigned only in the constructor and given no setter, so every instance carries
     * reportLocalAuthFail.
     */
    private String command;
    /**
     * Passed through as given; nothing in this class reads or checks its value.
     */
    private String reflectFlag;

    private String trId; //(string) 은행 거래 고유 값
    private String aaid;//(string) AAID로 구분되어지는 인증 처리기 명
    /**
     * A primitive int, so it is 0 until setResultCode is called and, unlike the String fields, is
     * never null.
     */
    private int resultCode;//(int) 로컬 인증 결과 코드
    private String resultMsg;//(string) 로컬 인증 결과 메시지
    private String job;//(string)로컬 처리 통과 정보
    private String deviceMac;//(string) 사용자 단말 MAC 주소

    public FailAuthContext() {
        command = COMMAND_FAILAUTH;
    }

    public String toJSON() {
        return JsonCodec.gson.toJson(this);
    }

    public String getAaid() {
        return aaid;
    }

    public String getCommand() {
        return command;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public String getJob() {
        return job;
    }

    public String getPackageNm() {
        return packageNm;
    }

    public String getReflectFlag() {
        return reflectFlag;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public String getTrId() {
        return trId;
    }

    public void setAaid(String aaid) {
        this.aaid = aaid;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setPackageNm(String packageNm) {
        this.packageNm = packageNm;
    }

    public void setReflectFlag(String reflectFlag) {
        this.reflectFlag = reflectFlag;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setTrId(String trId) {
        this.trId = trId;
    }
}
