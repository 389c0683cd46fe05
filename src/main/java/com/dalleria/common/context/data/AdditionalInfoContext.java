package com.dalleria.common.context.data;

import com.dalleria.touchen.onepass.sdk.context.MultiSignDataContext;

/**
 * Additional information (device, app) sent along with a FIDO request; the SDK keeps the current one in DataManager.
 */
public class AdditionalInfoContext {
    private String jobType;
    private AdditionalCertInfoContext[] certInfoContext;
    private AdditionalIssueInfoContext issueInfoContext;
    private MultiSignDataContext[] multiSignData;

    public String getJobType() {
        return jobType;
    }

    public AdditionalCertInfoContext[] getCertInfoContext() {
        return certInfoContext;
    }

    public AdditionalIssueInfoContext getIssueInfoContext() {
        return issueInfoContext;
    }

    public MultiSignDataContext[] getMultiSignData() {
        return multiSignData;
    }
}
