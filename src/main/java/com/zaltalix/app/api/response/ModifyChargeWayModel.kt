/*
 * Gson response with one token field, left null when the JSON omits it.
 */
package com.zaltalix.app.api.response

import com.google.gson.annotations.SerializedName

data class ModifyChargeWayModel(
        @SerializedName("SmilePayVirtualToken") val smilePayVirtualToken: String? = null
)
