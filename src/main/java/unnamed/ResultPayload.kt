/*
 * Wraps a string map of payment result fields and serves it through PaymentResponse and
 * PaymentResultData, with most properties reading one key on each access rather than caching.
 * Parcel support writes the entry count followed by key/value string pairs, and the Parcel
 * constructor reads them back in that order into an insertion-ordered map. The result is
 * classified in three steps: a decoded status match together with a transaction id, then a lookup
 * through the call tables, and otherwise failure.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.zaltalix.app.ui.fragment.TypePaymentResult

class ResultPayload(val resultMap: Map<String, String>) : Parcelable, PaymentResponse, PaymentResultData {

    /**
     * Reads exactly what writeToParcel writes: an int count, then alternating key and value
     * strings. The unchecked cast lets any null read from the Parcel into the map unchanged.
     */
    constructor(parcel: Parcel) : this(
        kotlin.run {
            val size = parcel.readInt()
            // The LinkedHashMap keeps entries in written order, so a Parcel round trip preserves
            // iteration order; a repeated key keeps its last value.
            val entries = LinkedHashMap<String?, String?>(size)
            repeat(size) {
                val key = parcel.readString()
                val value = parcel.readString()
                entries.put(key, value)
            }
            @Suppress("UNCHECKED_CAST")
            entries as Map<String, String>
        }
    )

    override val merchantName: String? get() =
        resultMap[StringDecoder.decode(1386423568, 2024261812, byteArrayOf(), -1736017141, 886645848, false)]

    override val transactionId: String? get() =
        resultMap[StringDecoder.decode(101964029, 1469609553, 1576476182, byteArrayOf(), false)]

    /**
     * Uses the same key that isSuccessful checks.
     */
    override val amount: String? get() {
        val raw = resultMap[StringDecoder.decode(269286106, 84133236, byteArrayOf(), 803287572, 304471937, false)]
        // A missing amount is rendered as the text "null"
        return raw
            ?.let { StringUtils.formatThousands(it) } + ""
    }

    override val currency: String? get() =
        resultMap[StringDecoder.decode(55945388, 434880943, 2026274496, byteArrayOf(), false)]

    /**
     * Every access throws NotImplementedError with a message made of two decoded strings joined,
     * so callers must not read this property.
     */
    override val description: String? get() {
        val reason = StringDecoder.decode(201906650, 1518964412, byteArrayOf(), -876309396, false)
        throw NotImplementedError(
            StringBuilder()
                .append(StringDecoder.decode(1578621367, -150051336, byteArrayOf(), -735391211, false))
                .append(reason)
                .toString()
        )
    }

    override val statusCode: String? get() =
        resultMap[StringDecoder.decode(-1722430766, 617322626, -1862983940, byteArrayOf(), false)]

    override val statusMessage: String? get() =
        resultMap[StringDecoder.decode(byteArrayOf(), -1993615405, -28223650, 1304245038, false)]

    /**
     * Recomputed on each access. The single-method case needs the first decoded key to equal the
     * decoded value and the key transactionId reads to be present; matching the first alone falls
     * through to the multi-method check.
     */
    override val result: TypePaymentResult get() {

        if (resultMap[StringDecoder.decode(-1949934245, byteArrayOf(), -1070627783, false)]
                ?.equals(StringDecoder.decode(-413384624, -538211202, byteArrayOf(), -32404942, 1973203010, false)) == true &&
            resultMap[StringDecoder.decode(101964029, 1469609553, 1576476182, byteArrayOf(), false)] != null
        ) {
            return  TypePaymentResult.COMPLETE_WITH_SINGLE_METHOD
        }

        // Lookup and check go through the call tables without arguments
        val multiMethod = MapCalls.invoke(resultMap, MapCalls.GET, arrayOf<Any?>()) as String?
        if (multiMethod != null &&
            ObjectCalls.invoke(multiMethod, ObjectCalls.STRING_EQUALS, arrayOf<Any?>()) as Boolean
        ) {
            // Reached only when the lookup gives a non-null string and the check on it returns
            // true; any other outcome gives FAIL.
            return TypePaymentResult.COMPLETE_WITH_MULTI_METHOD
        }
        return TypePaymentResult.FAIL
    }

    /**
     * True only when the key amount reads holds a non-empty string that differs from one decoded
     * value; a missing key gives false.
     */
    override val isSuccessful: Boolean get() {
        return (resultMap[StringDecoder.decode(269286106, 84133236, byteArrayOf(), 803287572, 304471937, false)]
            ?.let { StringUtils.isNotEmpty(it) } == true) &&
                resultMap[StringDecoder.decode(269286106, 84133236, byteArrayOf(), 803287572, 304471937, false)] !=
                StringDecoder.decode(-1717541686, byteArrayOf(), 1032596945, 603426055, false)
    }

    /**
     * Same pattern as isSuccessful, applied to the key currency reads and compared against a
     * different decoded value.
     */
    override val isPending: Boolean get() {
        return (resultMap[StringDecoder.decode(55945388, 434880943, 2026274496, byteArrayOf(), false)]
            ?.let { StringUtils.isNotEmpty(it) } == true) &&
                resultMap[StringDecoder.decode(55945388, 434880943, 2026274496, byteArrayOf(), false)] !=
                StringDecoder.decode(-1569029713, byteArrayOf(), 1320840867, -202681424, false)
    }

    override val receiptUrl: String? get() =
        resultMap[StringDecoder.decode(-229121944, -1773447336, byteArrayOf(), false)]


    override val paymentVersion: String? get() =
        resultMap[StringDecoder.decode(byteArrayOf(), 735412824, -1979178636, false)]

    /**
     * Delegates to result, so the classification is recomputed on each access.
     */
    override val resultType: TypePaymentResult get() = result

    override val title: String? get() = resultMap["title"]

    /**
     * True whenever the transactionId key is present, even with an empty value.
     */
    override val showTransactionDetail: Boolean get() = transactionId != null

    override val transactionTime: String? get() = resultMap["transactionTime"]

    override val showApproveDetail: Boolean get() = approvalNumber != null

    override val approvalNumber: String? get() = resultMap["approvalNumber"]

    override val bannerUrl: String? get() = resultMap["bannerUrl"]

    override val channelUrl: String? get() = resultMap["channelUrl"]

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so the reading constructor knows how many pairs follow, and the
        // write order must match its reads.
        dest.writeInt(resultMap.size)
        resultMap.forEach { (k, v) ->
            dest.writeString(k)
            dest.writeString(v)
        }
    }

    /**
     * The companion is named CREATOR because Parcelable looks up that field to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<ResultPayload> {
        override fun createFromParcel(parcel: Parcel) = ResultPayload(parcel)
        override fun newArray(size: Int): Array<ResultPayload?> = arrayOfNulls(size)
    }
}
