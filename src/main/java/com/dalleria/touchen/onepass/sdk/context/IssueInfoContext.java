/*
 * Carries the values authCode, evid, issueType and pukHash plus four optional ones, and yields
 * them as a JSON string or a Gson tree. IssueCertContext nests an instance of it as its issueInfo
 * field. All values are Strings, passed through exactly as set with no checks.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.touchen.onepass.sdk.common.JsonCodec;

public class IssueInfoContext implements JsonPayload {

    private String authCode;
    private String evid;
    private String issueType;
    private String pukHash;
    /**
     * These four start null until their setters are called. Whether a null field appears in the
     * output depends on how JsonCodec.gson is configured, not on this class.
     */
    private String refNumber = null;
    private String caCode = null;
    private String rlAddress = null;
    private String rlCode = null;

    public IssueInfoContext() {
    }

    @Override
    public String toJSON() {

        return JsonCodec.gson.toJson(this);
    }

    /**
     * Gives a JsonElement tree rather than text, for callers that attach it under another Gson
     * tree.
     */
    public Object getObject() {

        return JsonCodec.gson.toJsonTree(this);
    }

    public String getAuthCode() {

        return this.authCode;
    }

    public String getCaCode() {

        return caCode;
    }

    public String getEvid() {

        return this.evid;
    }

    public String getIssueType() {

        return this.issueType;
    }

    public String getPukHash() {

        return this.pukHash;
    }

    public String getRefNumber() {

        return this.refNumber;
    }

    public String getRlAddress() {

        return this.rlAddress;
    }

    public String getRlCode() {

        return this.rlCode;
    }

    public void setAuthCode(String authCode) {

        this.authCode = authCode;
    }

    public void setCaCode(String caCode) {

        this.caCode = caCode;
    }

    public void setEvid(String evid) {

        this.evid = evid;
    }

    public void setIssueType(String issueType) {

        this.issueType = issueType;
    }

    public void setPukHash(String pukHash) {

        this.pukHash = pukHash;
    }

    public void setRefNumber(String refNumber) {

        this.refNumber = refNumber;
    }

    public void setRlAddress(String rlAddress) {

        this.rlAddress = rlAddress;
    }

    public void setRlCode(String rlCode) {

        this.rlCode = rlCode;
    }
}
