/*
 * Routes instance-style logging calls to OnePassLogger's tagged variants and configuration calls
 * to an OPLoggerManager. All state is static, so the single RSLogger object shares one manager and
 * one tag with every holder. Each getInstance call replaces both, and earlier references then use
 * the newest tag and manager. getInstance must run before any configuration method, because
 * mOPLoggerManager starts null.
 */
package com.dalleria.common.logger;

import android.content.Context;
import android.os.Handler;

public class RSLogger {
    private static Context mContext = null;
    private static RSLogger mRsLoger = null;
    private static OPLoggerManager mOPLoggerManager = null;
    private static String mTag;

    /**
     * Creates the shared instance only on first use. The manager and tag, however, are reassigned
     * on every call.
     */
    public static RSLogger getInstance(String tag) {
        if (mRsLoger == null) {
            mRsLoger = new RSLogger();
        }
        mOPLoggerManager = OPLoggerManager.getInstance(tag);
        mTag = tag;
        return mRsLoger;
    }

    public static RSLogger getInstance(Context context, String tag) {
        if (mRsLoger == null) {
            mRsLoger = new RSLogger();
        }
        mOPLoggerManager = OPLoggerManager.getInstance(context, tag);
        mContext = context;
        mTag = tag;
        return mRsLoger;
    }

    public void setInitEmail(String smtpHost, int smtpPort, String authId, String authPassword, String from, String to) {
        mOPLoggerManager.setInitEMailLog(smtpHost, smtpPort, authId, authPassword, from, to);
    }

    public void setInitServer(int tryCntMax, String connectURL, String prefixMsg, String dateFormat, String authId, String authPwd, String headerFormat) {
        mOPLoggerManager.setInitServerLog(tryCntMax, connectURL, prefixMsg, dateFormat, authId, authPwd, headerFormat);
    }

    public void setConstraint(boolean isConstraint) {
        mOPLoggerManager.setConstraint(isConstraint);
    }

    public void sendLogFile(Handler handler) {
        mOPLoggerManager.sendLogFile(handler);
    }

    /**
     * Sets the flag only for the current mTag, which is the per-tag switch that the tagged
     * OnePassLogger methods check.
     */
    public void setIsWritableLog(boolean isLog) {
        OPLoggerManager.SetIsWritableLog(isLog, mTag);
    }

    public void a(String mdName, String funcName, String message) {
        OnePassLogger.a(mTag, mdName, funcName, message);
    }

    public void e(String mdName, String funcName, String message) {
        OnePassLogger.e(mTag, mdName, funcName, message);
    }

    public void w(String mdName, String funcName, String message) {
        OnePassLogger.w(mTag, mdName, funcName, message);
    }

    public void i(String mdName, String funcName, String message) {
        OnePassLogger.i(mTag, mdName, funcName, message);
    }

    public void d(String mdName, String funcName, String message) {
        OnePassLogger.d(mTag, mdName, funcName, message);
    }

    public void v(String message) {
        OnePassLogger.v(mTag, message);
    }

    public void printHex(String mdName, String funcName, String title, byte[] data) {
        OnePassLogger.printHex(mTag, mdName, funcName, title, data);
    }

    /**
     * Changes the tag for every holder of the shared instance but keeps the manager obtained for
     * the earlier tag.
     */
    public void setTag(String tag) {
        mTag = tag;
    }
}
