/*
 * Gson maps the SmilePayVirtualToken JSON key onto a private field, exposed read-only.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class ModifyChargeWayModel(
    @SerializedName("SmilePayVirtualToken")
    private val smilePayVirtualToken: String? = null
) {
    /**
     * Returns null when the JSON lacks the key, from the default value.
     */
    fun getVirtualToken(): String? = smilePayVirtualToken
}
