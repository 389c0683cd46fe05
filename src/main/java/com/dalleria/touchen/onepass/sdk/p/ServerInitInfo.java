package com.dalleria.touchen.onepass.sdk.p;

import android.content.Context;

import com.dalleria.touchen.onepass.sdk.structs.InfoJob;

import org.json.JSONArray;

/**
 * What the server's init message gives (server id, authenticators, client, user, device key, package, app name),
 * and the jobs of a transaction, run one after another.
 */
public class ServerInitInfo {
    private String serverId;
    private JSONArray authenticators;
    private String clientName;
    private String userName;
    private String deviceKey;
    private String packageName;
    private String appName;

    private InfoJob[] jobs = new InfoJob[0];
    private int jobIndex = 0;
    private String resultType = "";
    private String resultToken = "";

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setAuthenticators(JSONArray authenticators) {
        this.authenticators = authenticators;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getUserName() {
        return userName;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getClientName() {
        return clientName;
    }

    /** The app id is the app name the init message gives. */
    public String getAppId() {
        return appName;
    }

    public InfoJob[] getJobs() {
        return jobs;
    }

    public int getJobCount() {
        return jobs.length;
    }

    public int getJobIndex() {
        return jobIndex;
    }

    /** The job to run now; the index moves on. Null once every job has run. */
    public InfoJob getNextJob() {
        return jobIndex < jobs.length ? jobs[jobIndex++] : null;
    }

    /** The job that getNextJob gave last. */
    public InfoJob getCurrentJob() {
        return jobIndex > 0 ? jobs[jobIndex - 1] : null;
    }

    public String getResultType() {
        return resultType;
    }

    public String getResultToken(Context context) {
        return resultToken;
    }

    public void clear() {
        jobs = new InfoJob[0];
        jobIndex = 0;
        resultType = "";
        resultToken = "";
    }
}
