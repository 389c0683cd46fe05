/*
 * Collects extension data (a command, signed data, a certificate, a list of signed strings and
 * multi-sign results) and renders it as JSON text, as Base64 URL of that text, or as a Gson tree,
 * all from JsonCodec.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.common.context.data.ResponseMultiSignDataContext;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.dalleria.touchen.onepass.sdk.common.JsonCodec;

public class ExtensionContext implements JsonPayload {

    private String command;

    private String signedData; // (string) 인증서 발급 서버의 서명 값

    private String certificate; // 인증서 사용자 subject의 DN

    /**
     * signedDataList and multiSignedData have setters but no getters, and they are still written
     * out because Gson reads fields directly.
     */
    private String[] signedDataList;

    private ResponseMultiSignDataContext[] multiSignedData;

    public ExtensionContext() {
    }

    public String toJSON() {
        return JsonCodec.gson.toJson(this);
    }

    /**
     * Base64 URL encodes the bytes of toJSON(), so the result reflects whatever fields are set at
     * call time.
     */
    public String toJSONB64() {
        return Base64URLHelper.encodeUrlToString(toJSON().getBytes());
    }

    public Object getObject() {
        return JsonCodec.gson.toJsonTree(this);
    }

    public String getCertificate() {
        return certificate;
    }

    public String getCommand() {
        return command;
    }

    public String getSignedData() {
        return signedData;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setSignedData(String signedData) {
        this.signedData = signedData;
    }

    public void setSignedDataList(String[] signedDataList) {
        this.signedDataList = signedDataList;
    }

    public void setMultiSignedData(ResponseMultiSignDataContext[] multiSignedData) {
        this.multiSignedData = multiSignedData;
    }
}
