/*
 * Builds a certificate-update request whose Gson-produced JSON holds the command "updateCert", a
 * certificate string and a nested IssueInfoContext, which Gson writes as a sub-object.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.touchen.onepass.sdk.common.JsonCodec;

public class UpdateCertContext implements JsonPayload {

    private String command = "updateCert";
    private String certificate;
    /**
     * Serialized as a nested JSON object; stays null if setIssueInfoContext is never called.
     */
    private IssueInfoContext issueInfo;

    public UpdateCertContext() {
    }

    @Override
    public String toJSON() {
        return JsonCodec.gson.toJson(this);
    }

    public Object getObject() {
        return JsonCodec.gson.toJsonTree(this);
    }

    public String getCertificate() {
        return certificate;
    }

    public IssueInfoContext getIssueInfoContext() {
        return issueInfo;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public void setIssueInfoContext(IssueInfoContext issueInfo) {
        this.issueInfo = issueInfo;
    }
}
