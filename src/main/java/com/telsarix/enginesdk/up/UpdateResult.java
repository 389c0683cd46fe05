package com.telsarix.enginesdk.up;

/**
 * Outcome details of an update, filled in by the updater engine.
 */
public class UpdateResult {
    int suarezRet;
    int remainDays;
    int httpStatusCode;
    int curlErrorCode;

    public int getSuarezRet() {
        return suarezRet;
    }

    public int getRemainDays() {
        return remainDays;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public int getCurlErrorCode() {
        return curlErrorCode;
    }
}
