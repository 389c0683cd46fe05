package unnamed

import com.google.gson.annotations.SerializedName

// Request body of the OnePass transaction-id calls (OnePassService): who asks, and the user id the web page gave.
data class AuthData(
    @SerializedName(value = "DeviceId")
    val deviceId: String?,

    @SerializedName(value = "AppId")
    val appId: String?,

    @SerializedName(value = "RefreshToken")
    val refreshToken: String?,

    @SerializedName(value = "Message")
    val message: String? = null,
)
