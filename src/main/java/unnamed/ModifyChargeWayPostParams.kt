/*
 * Gson request body. The JSON names come from @SerializedName, not from the Kotlin property names.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class ModifyChargeWayPostParams(
    @SerializedName("DGUID")
    val dGuid: String,
    @SerializedName("SmilePayVirtualToken")
    val smilePayVirtualNo : String
    )
