/*
 * Models a pair of transaction ids that Gson maps from the JSON keys TransactionId and
 * ServiceTransactionId.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class TransactionIds(

    @SerializedName(value = "TransactionId")
    val transactionId: String = StringDecoder.decodeText(-1840001357, byteArrayOf(), -425260613, 1440920978, false),

    @SerializedName(value = "ServiceTransactionId")
    val serviceTransactionId: String = StringDecoder.decodeText(-1840001357, byteArrayOf(), -425260613, 1440920978, false),
) {
    /**
     * Replaces the data-class toString with a hand-written one that lists both ids.
     */
    override fun toString(): String {
        return "FidoAuthModel(transactionId=$transactionId, serviceTransactionId=$serviceTransactionId)"
    }
}
