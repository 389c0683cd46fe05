package com.dalleria.common.context.data;

import com.dalleria.touchen.onepass.sdk.context.MultiSignDataContext;

/**
 * A certificate the server attaches to a job (JSON): the authenticator, its state and the signing data.
 */
public class AdditionalCertInfoContext {
    private String aaid;
    private String issueType;
    private String statusCode;
    private String certificate;
    private String publicKey;
    private String serialNumber;
    private String tokenSN;
    private String p7SignedData;
    private String customChallenge;
    private MultiSignDataContext[] multiSignData;

    public String getAaid() {
        return aaid;
    }

    public String getIssueType() {
        return issueType;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getCertificate() {
        return certificate;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getTokenSN() {
        return tokenSN;
    }

    public String getP7SignedData() {
        return p7SignedData;
    }

    public void setCustomChallenge(String customChallenge) {
        this.customChallenge = customChallenge;
    }

    public MultiSignDataContext[] getMultiSignData() {
        return multiSignData;
    }

    public static AdditionalCertInfoContext fromJSON(String json) {
        return new com.google.gson.Gson().fromJson(json, AdditionalCertInfoContext.class);
    }
}
