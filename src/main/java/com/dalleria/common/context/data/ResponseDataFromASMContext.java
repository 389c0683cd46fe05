package com.dalleria.common.context.data;

import com.google.gson.Gson;

/**
 * What the ASM hands back to the SDK beside the UAF response (JSON): the Samsung Pass token, the final and the new
 * custom challenge, the private certificate and its key, and the PKCS#7 / multi-sign results.
 */
public class ResponseDataFromASMContext {
    private String authToken;
    private String finalchallenge;
    private String newcustomchallenge;
    private byte[] privateCertificate;
    private byte[] privatePublickey;
    private byte[] privateSequencePubkeyInfo;
    private String p7SignedData;
    private String[] p7SignedDataList;
    private ResponseMultiSignDataContext[] multiSignedData;

    public static ResponseDataFromASMContext fromJSON(String json) {
        return new Gson().fromJson(json, ResponseDataFromASMContext.class);
    }

    public String toJSON() {
        return new Gson().toJson(this);
    }

    public String getAuthToken() { return authToken; }
    public void setAuthToken(String authToken) { this.authToken = authToken; }
    public String getFinalchallenge() { return finalchallenge; }
    public void setFinalchallenge(String finalchallenge) { this.finalchallenge = finalchallenge; }
    public String getNewcustomchallenge() { return newcustomchallenge; }
    public void setNewcustomchallenge(String newcustomchallenge) { this.newcustomchallenge = newcustomchallenge; }
    public byte[] getPrivateCertificate() { return privateCertificate; }
    public void setPrivateCertificate(byte[] privateCertificate) { this.privateCertificate = privateCertificate; }
    public void setPrivatePublickey(byte[] privatePublickey) { this.privatePublickey = privatePublickey; }
    public byte[] getPrivateSequencePubkeyInfo() { return privateSequencePubkeyInfo; }
    public void setPrivateSequencePubkeyInfo(byte[] info) { this.privateSequencePubkeyInfo = info; }
    public String getP7SignedData() { return p7SignedData; }
    public void setP7SignedData(String p7SignedData) { this.p7SignedData = p7SignedData; }
    public String[] getP7SignedDataList() { return p7SignedDataList; }
    public void setP7SignedDataList(String[] p7SignedDataList) { this.p7SignedDataList = p7SignedDataList; }
    public ResponseMultiSignDataContext[] getMultiSignedData() { return multiSignedData; }
    public void setMultiSignedData(ResponseMultiSignDataContext[] multiSignedData) { this.multiSignedData = multiSignedData; }
}
