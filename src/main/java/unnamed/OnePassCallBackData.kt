/*
 * Holds the result of a callback for a OnePassCommand: status code and message, transaction ids,
 * app id, a device id and a device-support flag. Defaults come from STLbak calls, and dGuId is
 * read from PrefsStore's refreshToken when no value is passed. toJsonString writes six entries,
 * using transactionKey and sanitizeMessage for two of them. toJsonStringMasked writes only the
 * status code, replaced in one case. Both methods only read the properties and return the same
 * fallback string if building the JSON throws.
 */
package unnamed

import com.zaltalix.app.fido.onepass.OnePassCommand
import org.json.JSONObject

/**
 * As a data class, equals, hashCode, copy and toString cover all eight constructor properties; the
 * four var properties can change after construction.
 */
data class OnePassCallBackData(
    var statusCode: String = STLbak.STLbba(
        byteArrayOf(),
        -266858229,
        -1580712168,
        -434609720,
        false
    ),
    var statusMessage: String = STLbak.STLbax(byteArrayOf(), -945640232, -1483938317, false),
    var callBackType: OnePassCommand = OnePassCommand.NONE,
    val transactionId: String = STLbak.STLbax(
        byteArrayOf(),
        -945640232,
        -1483938317,
        false
    ),
    val serviceTransactionId: String = STLbak.STLbax(
        byteArrayOf(),
        -945640232,
        -1483938317,
        false
    ),
    val appId: String = STLbak.STLbax(byteArrayOf(), -945640232, -1483938317, false),
    val dGuId: String = PrefsStore.getInstance().refreshToken,
    var isDeviceSupport: Boolean = false
) {

    // Joins both transaction ids; a key with only the separator becomes the fallback value
    private fun transactionKey(): String {
        // The separator is always added, so the key is never empty even when both ids are; ids "a"
        // and "b" give "a|b".
        val key = transactionId + "|" + serviceTransactionId
        val empty = STLbak.STLbba(byteArrayOf(), -105968435, 1788302805, -77358274, false)
        return if (key == empty) STLbak.STLbax(byteArrayOf(), -945640232, -1483938317, false) else key
    }

    private fun sanitizeMessage(message: String): String {
        val regex = Regex(
            STLbak.STLbbg(
                59663457,
                -1755893206,
                byteArrayOf(),
                1083141340,
                689540034,
                false
            )
        )
        // replace removes every match of the pattern, not just the first.
        val empty = STLbak.STLbax(byteArrayOf(), -945640232, -1483938317, false)
        return message.replace(regex, empty)
    }

    fun toJsonString(): String {
        // runCatching turns any exception thrown inside put into null, so the method returns the
        // fallback instead of throwing.
        val result = runCatching {
            JSONObject().apply {
                put(STLbak.STLbbb(-734567153, byteArrayOf(), -1936863557, -1232901756, false), transactionKey())
                put(STLbak.STLbbi(869467720, 573856073, 1634059107, 1066062386, byteArrayOf(), false), dGuId)
                put(STLbak.STLbba(byteArrayOf(), -3863231, 265389916, -131444729, false), appId)
                put(STLbak.STLbbh(-215174205, -311358406, 1423669441, byteArrayOf(), 1221853488, false), statusCode)
                put(STLbak.STLbay(-368967094, byteArrayOf(), -917818213, false), sanitizeMessage(statusMessage))
                // Both the key and the value of this entry are fixed, not taken from any property.
                put(
                    STLbak.STLbbb(-1485174543, byteArrayOf(), 490029612, -1239855315, false),
                    STLbak.STLbay(1454989174, byteArrayOf(), -1382542427, false)
                )
            }
        }.getOrNull()

        val jsonString = result?.toString()
        return jsonString ?: STLbak.STLbax(byteArrayOf(), -945640232, -1483938317, false)
    }

    /**
     * callBackType, ids and message are left out; only the status code entry is written.
     */
    fun toJsonStringMasked(): String {
        val result = runCatching {
            JSONObject().apply {
                put(
                    STLbak.STLbbh(-215174205, -311358406, 1423669441, byteArrayOf(), 1221853488, false),
                    if (statusCode == STLbak.STLbbc(
                            -915106332,
                            177853112,
                            byteArrayOf(),
                            -1091036841,
                            false
                        ) && isDeviceSupport
                    ) {
                        // This replacement is used only when statusCode equals the compared value
                        // and isDeviceSupport is true.
                        STLbak.STLbbf(
                            1433207836,
                            byteArrayOf(),
                            -633106520,
                            2071137277,
                            1843170049,
                            false
                        )
                    } else {
                        // In every other case the real status code is written unchanged.
                        statusCode
                    }
                )
            }
        }.getOrNull()

        val jsonString = result?.toString()

        // If building the JSON failed, this returns the same fallback as toJsonString.
        return jsonString ?: STLbak.STLbax(byteArrayOf(), -945640232, -1483938317, false)
    }
}
