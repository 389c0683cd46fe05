package com.telsarix.enginesdk.rc;

import android.content.Context;

/**
 * Request of a tamper detection token: token server addresses and the token cache settings.
 */
public class TamperDetectionElement {
    private final Context context;
    private String issueDomain;
    private String verifyDomain;
    private int cacheTTL;
    private String cacheTargetPackages;

    private TamperDetectionElement(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getOriginalRequestorName(int maxLength) {
        String name = context.getPackageName();
        return name.length() > maxLength ? name.substring(0, maxLength) : name;
    }

    public void setCacheTTL(int ttl) {
        this.cacheTTL = ttl;
    }

    public void setCacheTargetPackages(String packages) {
        this.cacheTargetPackages = packages;
    }

    public void setTDSTokenIssueDomain(String domain) {
        this.issueDomain = domain;
    }

    public void setTDSTokenVerifyDomain(String domain) {
        this.verifyDomain = domain;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public TamperDetectionElement build() {
            return new TamperDetectionElement(context);
        }
    }
}
