/*
 * Describes a simple certification command that carries a transaction id and device fields,
 * serialized through the shared Gson instance. The constructor only logs and builds an
 * SdkResources from the Android context. trId is the only field with a setter in this class.
 */
package com.dalleria.touchen.onepass.sdk.context;

import android.content.Context;

import com.priretec.fido.client.asm.protocol.StatusCode;
import com.priretec.fido.uaf.application.Authenticator;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.touchen.onepass.sdk.common.SdkResources;
import com.dalleria.touchen.onepass.sdk.common.JsonHelper;

public class SimpleAuthContext implements CommandContext {
    private static final String CLASS_NAME = "SimpleAuthContext";

    private String command = "simpleCert";
    private String trId;
    /**
     * In this combined declaration only osKind gets the initial value "1"; the other six fields
     * start as null.
     */
    private String hpNum, deviceImsi, deviceImei, model, uiccid, teleType, osKind = "1";

    /**
     * The Android context is not stored in a field, so it never reaches Gson serialization.
     */
    public SimpleAuthContext(Context context) {
        OnePassLogger.d(CLASS_NAME, CLASS_NAME, Authenticator.decodeString(""));
        // The instance is created for its side effects only; it is not kept.
        new SdkResources(context);
        OnePassLogger.d(CLASS_NAME, CLASS_NAME, StatusCode.decodeString(""));
    }


    // JSON related methods.
    public String toJSON() {
        return JsonHelper.gson.toJson(this);
    }

    public Object getObject() {
        // Returns the same Gson JsonElement tree that toJSON renders as text, typed as Object.
        return JsonHelper.gson.toJsonTree(this);
    }

    // Getters and Setters.
    public String getCommand() {
        return command;
    }

    public String getDeviceImei() {
        return deviceImei;
    }

    public String getDeviceImsi() {
        return deviceImsi;
    }

    public String getHpNum() {
        return hpNum;
    }

    public String getModel() {
        return model;
    }

    public String getOsKind() {
        return osKind;
    }

    public String getTeleType() {
        return teleType;
    }

    public String getTrId() {
        return trId;
    }

    public String getUiccid() {
        return uiccid;
    }

    public void setTrId(String trId) {
        this.trId = trId;
    }
}
