package com.priretec.fido.uaf.application;

/**
 * The client's context sent with GetUAFRequest: who asks (app, service, user) and from which facet. The
 * registration, authentication and deregistration requests each fill it through their own accessor.
 */
public class UAFContext {
    private final ContextData contextData = new ContextData();

    public ContextData getContextData() {
        return contextData;
    }

    public ContextData getSession() {
        return contextData;
    }

    public ContextData getRequestInfo() {
        return contextData;
    }

    public String toJSON() {
        return GJson.gson.toJson(contextData);
    }

    public static class ContextData {
        private String appPackage;
        private String serviceName;
        private String userName;
        private String appId;
        private String userId;
        private String appKey;
        private String facetId;

        public void setAppPackage(String appPackage) {
            this.appPackage = appPackage;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public void setFacetId(String facetId) {
            this.facetId = facetId;
        }
    }
}
