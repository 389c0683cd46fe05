/*
 * Holds a lock and local-failure status snapshot and moves it between three forms: a JSON string
 * via toJSON and fromJSON, and an Android Bundle via toBundle. The PROTOCOL_ constants spell the
 * same names as the fields, so one key set serves both JSON and the Bundle. Four integer fields
 * default to -1 and the two time strings to "0" until set or parsed.
 */
package com.dalleria.touchen.onepass.sdk.context;

import android.os.Bundle;

import com.dalleria.touchen.onepass.sdk.common.JsonCodec;

public class LockStatusContext implements JsonPayload {

    public static final String PROTOCOL_LIMITTARGET = "limitTarget";
    public static final String PROTOCOL_LOCALFAILTYPE = "localFailType";
    public static final String PROTOCOL_LOCALFAILALLOWCNT = "localFailAllowCnt";
    public static final String PROTOCOL_LOCALFAILCNT = "localFailCnt";
    public static final String PROTOCOL_LOCKSTATUS = "lockStatus";

    public static final String PROTOCOL_LOCKDT = "lockDt";
    public static final String PROTOCOL_LOCALFAILLOCKTIME = "localFailLockTime";

    public LockStatusContext() {
    }

    // The ASM's screens read hidden strings through this class too: returns the text it is given.
    public static String decode(String s) {
        return s;
    }

    public String toJSON() {

        return JsonCodec.gson.toJson(this);
    }
    /**
     * Gson builds the object through the no-argument constructor, so values missing from the JSON
     * keep their field defaults (-1, "0") rather than becoming 0 or null. Null input yields null,
     * and malformed text throws Gson's JsonSyntaxException.
     */
    public static LockStatusContext fromJSON(String json) {
        return JsonCodec.gson.fromJson(json, LockStatusContext.class);
    }

    /**
     * Writes into the given Bundle, overwriting these seven keys and keeping any others, or into a
     * new one when given null, and returns that same Bundle. Every value is stored as a String:
     * integers go through String.valueOf, so an unset lockStatus becomes "-1" and an unset
     * limitTarget "0". Readers must use getString and parse.
     */
    public Bundle toBundle(Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString(PROTOCOL_LIMITTARGET, String.valueOf(this.limitTarget));
        bundle.putString(PROTOCOL_LOCALFAILTYPE, String.valueOf(this.localFailType));
        bundle.putString(PROTOCOL_LOCALFAILALLOWCNT, String.valueOf(this.localFailAllowCnt));
        bundle.putString(PROTOCOL_LOCALFAILCNT, String.valueOf(this.localFailCnt));
        bundle.putString(PROTOCOL_LOCKSTATUS, String.valueOf(this.lockStatus));
        // These two are already Strings and go in as they are, so a null set through their setters
        // is stored as null.
        bundle.putString(PROTOCOL_LOCKDT, this.lockDt);
        bundle.putString(PROTOCOL_LOCALFAILLOCKTIME, this.localFailLockTime);

        return bundle;
    }

    private int localFailType = -1;
    private int localFailAllowCnt = -1;
    private int localFailCnt = -1;
    private int lockStatus = -1;
    /**
     * Has no initializer, so it starts at 0, unlike the -1 default of the integer fields above.
     */
    private int limitTarget;
    private String lockDt = "0";
    private String localFailLockTime = "0";

    public int getLimitTarget() {

        return this.limitTarget;
    }

    public int getLocalFailAllowCnt() {

        return this.localFailAllowCnt;
    }

    public int getLocalFailCnt() {

        return this.localFailCnt;
    }

    public String getLocalFailLockTime() {

        return this.localFailLockTime;
    }

    public int getLocalFailType() {

        return this.localFailType;
    }

    public String getLockDt() {

        return this.lockDt;
    }

    public int getLockStatus() {

        return this.lockStatus;
    }

    public void setLimitTarget(int limitTarget) {

        this.limitTarget = limitTarget;
    }

    public void setLocalFailAllowCnt(int localFailAllowCnt) {

        this.localFailAllowCnt = localFailAllowCnt;
    }

    public void setLocalFailCnt(int localFailCnt) {

        this.localFailCnt = localFailCnt;
    }

    public void setLocalFailLockTime(String localFailLockTime) {

        this.localFailLockTime = localFailLockTime;
    }

    public void setLocalFailType(int localFailType) {

        this.localFailType = localFailType;
    }

    public void setLockDt(String lockDt) {

        this.lockDt = lockDt;
    }

    public void setLockStatus(int lockStatus) {

        this.lockStatus = lockStatus;
    }
}
