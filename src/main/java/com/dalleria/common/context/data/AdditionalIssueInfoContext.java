package com.dalleria.common.context.data;

/**
 * How the server asks for a certificate to be issued (JSON).
 */
public class AdditionalIssueInfoContext {
    private String issueType;
    private String rlCode;
    private String rlAddress;
    private String authCode;

    public String getIssueType() {
        return issueType;
    }

    public String getRlCode() {
        return rlCode;
    }

    public String getRlAddress() {
        return rlAddress;
    }

    public String getAuthCode() {
        return authCode;
    }
}
