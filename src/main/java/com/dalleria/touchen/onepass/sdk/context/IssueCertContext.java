/*
 * Wraps a certificate and its IssueInfoContext under the fixed "issueCert" command, serialized
 * either to a JSON string or to a Gson tree.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.touchen.onepass.sdk.common.JsonCodec;

public class IssueCertContext implements JsonPayload {
    private String command = "issueCert";
    private String certificate;
    private IssueInfoContext issueInfo;

    public IssueCertContext() {
    }

    @Override
    public String toJSON() {

        return JsonCodec.gson.toJson(this);
    }

    /**
     * Returns a Gson JsonElement typed as Object, so the payload can be placed inside a larger
     * Gson tree without parsing text again.
     */
    public Object getObject() {

        return JsonCodec.gson.toJsonTree(this);
    }

    public String getCertificate() {

        return this.certificate;
    }

    public IssueInfoContext getIssueInfoContext() {

        return this.issueInfo;
    }

    public void setCertificate(String certificate) {

        this.certificate = certificate;
    }

    /**
     * The payload key comes from the field name issueInfo, not from this accessor's name.
     */
    public void setIssueInfoContext(IssueInfoContext issueInfo) {

        this.issueInfo = issueInfo;
    }
}
