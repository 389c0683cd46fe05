/*
 * Holds two mutable strings about a pending payment request and, when logPaymentRequestInfo runs,
 * writes them to Firebase Crashlytics as a custom key and a log line, then resets both. The
 * Crashlytics instance and the custom-key call go through MethodDispatcher and ReflectionBridge,
 * with argument arrays whose sizes and slots depend on integers parsed from decoded strings.
 * Callers set the two fields before logging. Each call consumes them and restores their initial
 * values.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlin.jvm.JvmStatic

object CrashlyticsLogger {
    @JvmField
    var crashlyticsEnabled = false
    @JvmField
    val PRIMARY_TAG = StringDecoder.decodeHeadTwoKeys(byteArrayOf(), -952655934, 1677249018, false)
    @JvmField
    val SECONDARY_TAG =
        StringDecoder.decodeHeadFourKeys(byteArrayOf(), 1941181571, 992243513, 468039976, 2139218927, false)
    /**
     * Interpolated into the log line with a "_PAYMENT_REQUEST_INFO" suffix. A null value is
     * printed as the text "null" by the string template.
     */
    var paymentRequestInfo: String? = StringDecoder.decodeHeadTwoKeys(byteArrayOf(), -754265487, 636053848, false)
    /**
     * Used as the custom-key value. When null, a separately decoded default is sent instead.
     */
    var pendingRequestId: String? = StringDecoder.decodeHeadTwoKeys(byteArrayOf(), -952655934, 1677249018, false)

    @JvmStatic
    fun logPaymentRequestInfo() {
        // Array length is 1 or 0, depending on whether the parsed number exceeds 1. parseInt
        // throws NumberFormatException on non-numeric text, and the cast throws ClassCastException
        // if the dispatcher returns anything other than FirebaseCrashlytics.
        val crashlytics =
            MethodDispatcher.call(
                null,
                MethodDispatcher.CRASHLYTICS_INSTANCE,
                arrayOfNulls<Any>(
                    if (Integer.parseInt(
                            StringDecoder.decodeAfterOneTwoKeys(-1139310664, byteArrayOf(-43), -549440593, false)
                        ) > 1
                    ) 1 else 0
                )
            ) as FirebaseCrashlytics
        Integer.parseInt(StringDecoder.decodeAfterOneTwoKeys(-1139310664, byteArrayOf(-43), -549440593, false))
        val key = StringDecoder.decodeTailFourKeys(1921348715, -1107946743, -693493368, -185456469, byteArrayOf(), false)
        val value = pendingRequestId
            ?: StringDecoder.decodeHeadFourKeys(byteArrayOf(), 1681971787, -612821318, -849741319, -398199289, false)
        // The array length, and which slot key and value each land in, are chosen by separate
        // comparisons of parsed decoded numbers. The order the dispatched call receives therefore
        // follows from those values.
        ReflectionBridge.dispatch(
            crashlytics,
            ReflectionBridge.SET_CUSTOM_KEY,
            arrayOfNulls<Any>(
                if (Integer.parseInt(
                        StringDecoder.decodeTailFourKeys(-894675044, -1429942560, 2096615781, -1753030031, byteArrayOf(), false)
                    ) > 1
                ) 2 else 1
            ).also {
                it[if (Integer.parseInt(
                        StringDecoder.decodeAfterOneTwoKeys(-1139310664, byteArrayOf(-43), -549440593, false)
                    ) > 1
                ) 1 else 0] = key
                it[if (Integer.parseInt(
                        StringDecoder.decodeTailTwoKeys(1162917750, -836265517, byteArrayOf(30), false)
                    ) <= 0
                ) 0 else 1] = value
            })
        // Written after the custom key, so the key is already attached when this line is recorded.
        crashlytics.log("${paymentRequestInfo}_PAYMENT_REQUEST_INFO")
        // Resets both fields to their initializer values, so a later call does not resend this
        // request's data.
        paymentRequestInfo = StringDecoder.decodeHeadTwoKeys(byteArrayOf(), -754265487, 636053848, false)
        pendingRequestId = StringDecoder.decodeHeadTwoKeys(byteArrayOf(), -952655934, 1677249018, false)
    }
}
