/*
 * Holds one app status response in the form Gson reads it, with each property bound to a
 * capitalised JSON key by @SerializedName rather than by its Kotlin name. It groups a
 * notification, an update prompt, and session and device data such as the auth token, FIDO flag
 * and IP addresses.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The numeric codes notiType, httpMethodType, updateType and appStatus are kept as raw Int values,
 * and no meaning is mapped to them here.
 */
data class AppStatusModelData(
    @SerializedName("DGUID")
    val dguid : String?,
    @SerializedName("NotiType")
    val notiType : Int,
    @SerializedName("NotiTitle")
    val notiTitle : String?,
    @SerializedName("NotiMessage")
    val notiMessage : String?,
    @SerializedName("HttpMethodType")
    val httpMethodType : Int,
    @SerializedName("NextUrl")
    val nextUrl : String?,
    @SerializedName("AppCheckOutNo")
    val appCheckOutNo : String?,
    @SerializedName("UpdateType")
    val updateType : Int,
    @SerializedName("UpdateTitle")
    val updateTitle : String?,
    @SerializedName("UpdateMessage")
    val updateMessage : String?,
    @SerializedName("UpdateUrl")
    val updateUrl : String?,
    @SerializedName("UpdateVersion")
    val updateVersion : String?,
    @SerializedName("AppAuthToken")
    val appAuthToken : String?,
    @SerializedName("AppStatus")
    val appStatus : Int,
    @SerializedName("IsFIDO")
    val isFIDO : Boolean,
    @SerializedName("BradevanDeviceId")
    val bradevanDeviceId : String?,
    @SerializedName("DeviceIp")
    val deviceIp : String?,
    @SerializedName("ClientIp")
    val clientIp : String?,
    @SerializedName("UserAgent")
    val userAgent : String?,
    @SerializedName("MobileSdkData")
    val mobileSdkData : String?,
    @SerializedName(value = "AvailableDomain")
    val availableDomain : List<String>

    )
