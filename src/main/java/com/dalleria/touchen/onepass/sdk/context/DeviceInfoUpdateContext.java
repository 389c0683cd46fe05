package com.dalleria.touchen.onepass.sdk.context;

import android.content.Context;

import com.dalleria.touchen.onepass.sdk.common.JsonCodec;
import com.dalleria.touchen.onepass.sdk.common.SdkResources;
import com.dalleria.touchen.onepass.sdk.p.DataManager;

/**
 * 단말 정보 갱신을 위한 DATA 형식 + TRANSACTION 데이터
 */
public class DeviceInfoUpdateContext implements JsonPayload {

    /**
     * No setter, so this stays "deviceInfoReg" unless deserialization replaces it.
     */
    private String command = "deviceInfoReg";

    private String packageNm; //(string) 왼플 APP 패키지 명
    private String sdkVersion; //	(string) 왼플 SDK 버전

    private String siteId;    //	(string) 일반 사용자 고유 번호 (은행 관리)
    private String deviceMac;    //	(string) 사용자 단말 MAC 주소
    private String deviceImsi;//	(string) 단말의 IMSI 정보
    private String deviceImei;//	(string) 단말의 IMEI 정보

    private String teleType;    //	(string) 사용자 SIM 사업자 정보 (코드 or ?)

    private String hpNum;        //	(string) 사용자 휴대전화 번호
    /**
     * Set at construction, so it holds even if init is never called.
     */
    private String osKind = "1";    //	(string)  1: Android, 2: iOS

    private String pushId;//	@TOUCH'EN PUSH ID (현재 null)

    /**
     * Must run before toJSON, or deviceMac, packageNm and sdkVersion stay null. It also resets
     * pushId, so call setPushId afterwards.
     */
    public void init(Context context) {
        new SdkResources(context);
        DataManager.isDebugMode();
        deviceMac = DataManager.getDeviceId(context);

        pushId = null;

        // A later setPackageNm call replaces this value.
        packageNm = DataManager.getAppPackageName();

        // A fixed literal, written on every init and not read from the build.
        sdkVersion = "1.0.35.12";
    }

    @Override
    public String toJSON() {
        return JsonCodec.gson.toJson(this);
    }

    @Override
    public Object getObject() {
        return JsonCodec.gson.toJsonTree(this);
    }

    public String getCommand() {
        return command;
    }

    public String getDeviceImei() {
        return deviceImei;
    }

    public String getDeviceImsi() {
        return deviceImsi;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public String getHpNum() {
        return hpNum;
    }

    public String getOsKind() {
        return osKind;
    }

    public String getPackageNm() {
        return packageNm;
    }

    public String getPushId() {
        return pushId;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getTeleType() {
        return teleType;
    }

    public void setHpNum(String hpNum) {
        this.hpNum = hpNum;
    }

    public void setOsKind(String osKind) {
        this.osKind = osKind;
    }

    public void setPackageNm(String packageNm) {
        this.packageNm = packageNm;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setTeleType(String teleType) {
        this.teleType = teleType;
    }

}
