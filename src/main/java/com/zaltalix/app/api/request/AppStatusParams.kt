/*
 * AppStatusParams holds one request body, and Gson serializes its fields under the names in the
 * SerializedName annotations. The secondary constructor takes the caller's checkout and page
 * values, the FIDO and screen-lock flags and an optional BradevanResultData. It pulls the
 * remaining fields from DeviceInfo, PrefsStore, BarcodeUtils, CrashlyticsLogger, the application
 * instance and the context. When the Bradevan result or one of its nested values is null, that
 * field takes the value returned by STLbak.STLbaz instead.
 */
package com.zaltalix.app.api.request

import android.content.Context
import android.os.Build
import com.google.gson.annotations.SerializedName
import com.zaltalix.app.apps.SmilepayApplication
import unnamed.PrefsStore
import unnamed.BarcodeUtils
import unnamed.CrashlyticsLogger
import unnamed.DeviceInfo
import unnamed.BradevanResultData
import unnamed.STLbak
import unnamed.getWebUserAgentOrEmpty

/**
 * The last five properties use a lower-case first letter, so their Kotlin names differ from the
 * JSON keys in their annotations.
 */
data class AppStatusParams(

    @SerializedName("UUID")
    val UUID: String,

    @SerializedName("SiteType")
    val SiteType: Int,

    @SerializedName("OSType")
    val OSType: Int,

    @SerializedName("AppVersion")
    val AppVersion: String?,

    @SerializedName("AppType")
    val AppType: Int,

    @SerializedName("MCC")
    val MCC: String?,

    @SerializedName("MNC")
    val MNC: String?,

    @SerializedName("AppCheckOutNo")
    var AppCheckOutNo: String?,

    @SerializedName("PageNo")
    var PageNo: String?,

    @SerializedName("DeviceModelName")
    var DeviceModelName: String?,

    @SerializedName("IsFIDO")
    val IsFIDO: Boolean,

    @SerializedName("PushRegID")
    var PushRegID: String?,

    @SerializedName("OsVersion")
    val OsVersion: Int,

    @SerializedName("IsJailbreakingOrRooting")
    val IsJailbreakingOrRooting: Boolean,

    @SerializedName("IsScreenLockSetting")
    val IsScreenLockSetting: Boolean,

    @SerializedName("AppInstallationId")
    val AppInstallationId: String,

    @SerializedName("BradevanDeviceId")
    val bradevanDeviceId: String,

    @SerializedName("DeviceIp")
    val deviceIp: String,

    @SerializedName("ClientIp")
    val clientIp: String,

    @SerializedName("UserAgent")
    val userAgent: String,

    @SerializedName("MobileSdkData")
    val mobileSdkData: String
) {
    /**
     * The arguments are positional, and many share the type String?, so reordering them would
     * still compile but would fill the wrong fields. UUID is getDeviceUuid with one STLbak string
     * replaced by another, while AppInstallationId gets the unmodified value. SiteType, OSType and
     * AppType are fixed at 4, 2 and 6.
     */
    constructor(
        context: Context,
        appCheckOutNo: String?,
        pageNo: String?,
        deviceModelName: String?,
        isFido: Boolean,
        isScreenLockSetting: Boolean,
        bradevanResult: BradevanResultData?
    ) : this(
        DeviceInfo.getDeviceUuid().replace(
            STLbak.STLbbb(-1847948077, byteArrayOf(), -720967620, -131818404, false),
            STLbak.STLbaz(1270495506, -1851931901, byteArrayOf(), false)
        ),
        4,
        2,
        BarcodeUtils.getLabel(),
        6,
        PrefsStore.getInstance().deviceData,
        PrefsStore.getInstance().deviceId,
        appCheckOutNo,
        pageNo,
        deviceModelName,
        isFido,
        PrefsStore.getInstance().accountName,
        Build.VERSION.SDK_INT,
        CrashlyticsLogger.crashlyticsEnabled,
        isScreenLockSetting,
        DeviceInfo.getDeviceUuid(),
        bradevanResult?.androidId ?: STLbak.STLbaz(1270495506, -1851931901, byteArrayOf(), false),
        bradevanResult?.deviceResult?.natip ?: STLbak.STLbaz(1270495506, -1851931901, byteArrayOf(), false),
        SmilepayApplication.instance.getPhysicalIp(),
        context.getWebUserAgentOrEmpty(),
        bradevanResult?.deviceResult?.resultStr ?: STLbak.STLbaz(1270495506, -1851931901, byteArrayOf(), false)
    )
}
