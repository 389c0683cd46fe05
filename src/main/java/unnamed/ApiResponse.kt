/*
 * Envelope that Gson fills with a result code, message and typed payload, each nullable.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class ApiResponse<T> constructor(
    @SerializedName("ResultCode")  val resultCode:String? = null,
    @SerializedName("ResultMessage") val   resultMessage:String? = null,
    @SerializedName("ResultData")  val  resultData:T? = null
)
