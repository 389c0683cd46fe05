/*
 * Holds server connection settings in static fields and builds endpoint URLs by appending a
 * request path to baseUrl. baseUrl starts empty, so setBaseUrl must run before the URL getters
 * return more than a bare path. Each path has a default and its own setter. The flags, host and
 * session token are stored and returned through accessors; this class itself does not act on them.
 */
package com.dalleria.touchen.onepass.sdk.p;

import com.priretec.fido.uaf.application.DiscoveryData;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.touchen.onepass.sdk.tokenmanager.StringDecoder;

/**
 * 서버 접속 설정
 */
public class ServerConfig {
    /**
     * isInitialized reports false until setInitialized(true); nothing here sets it on its own.
     */
    private static boolean initialized = false;

    private static boolean secure = true;
    private static boolean sandbox = false;
    private static boolean verifyCertificates = true;
    private static boolean cacheEnabled = true;

    /**
     * Empty by default, so getTokenUrl then returns just "/interfToken/processRequest.do".
     */
    private static String baseUrl = "";
    private static String serverHost = "";
    private static String tokenPath = "/interfToken/processRequest.do";
    private static String uafRequestPath = "/fido/deviceUaf/processUafRequest.do";
    private static String uafResponsePath = "/fido/deviceUaf/processUafResponse.do";
    private static String deviceBizPath = "/interfDeviceBiz/processRequest.do";
    private static String bizPath = "/interfBiz/processRequest.do";

    /**
     * Null until setSessionToken is called.
     */
    private static String sessionToken;

    /**
     * Public and mutable with no accessor; as a static int it starts at 0.
     */
    public static int protocolVersion;

    /**
     * Plain string concatenation with no separator handling. A base ending in "/" yields a double
     * slash, e.g. "…//interfToken/processRequest.do". The URL getters read the fields on every
     * call, so later path or base changes apply to all URLs built afterwards.
     */
    public static String getTokenUrl() {
        return baseUrl + tokenPath;
    }

    public static String getUafRequestUrl() {
        return baseUrl + uafRequestPath;
    }

    public static String getUafResponseUrl() {
        return baseUrl + uafResponsePath;
    }

    public static String getDeviceBizUrl() {
        return baseUrl + deviceBizPath;
    }

    public static String getBizUrl() {
        return baseUrl + bizPath;
    }

    public static void setBaseUrl(String url) {
        // Logs the incoming URL at info level before storing it; passing null makes every URL
        // getter start with "null".
        OnePassLogger.i(StringDecoder.decode(""), DiscoveryData.decodeString(""), StringDecoder.decode("") + url);
        baseUrl = url;
    }

    public static void setSessionToken(String token) {
        sessionToken = token;
    }

    public static String getSessionToken() {
        return sessionToken;
    }

    public static void setUafResponsePath(String path) {
        uafResponsePath = path;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void setDeviceBizPath(String path) {
        deviceBizPath = path;
    }

    public static void setVerifyCertificates(boolean verifyCertificates) {
        ServerConfig.verifyCertificates = verifyCertificates;
    }

    public static boolean isSecure() {
        return secure;
    }

    public static void setTokenPath(String path) {
        tokenPath = path;
    }

    public static void setCacheEnabled(boolean enabled) {
        cacheEnabled = enabled;
    }

    public static boolean isSandbox() {
        return sandbox;
    }

    public static void setUafRequestPath(String path) {
        uafRequestPath = path;
    }

    public static void setSandbox(boolean sandbox) {
        ServerConfig.sandbox = sandbox;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setServerHost(String host) {
        serverHost = host;
    }

    public static void setSecure(boolean secure) {
        ServerConfig.secure = secure;
    }

    public static boolean isVerifyCertificates() {
        return verifyCertificates;
    }

    public static String getDeviceBizPath() {
        return deviceBizPath;
    }

    public static void setBizPath(String path) {
        bizPath = path;
    }

    public static String getServerHost() {
        return serverHost;
    }

    public static void setInitialized(boolean flag) {
        initialized = flag;
    }

    public static boolean isCacheEnabled() {
        return cacheEnabled;
    }

}
