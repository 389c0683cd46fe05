/*
 * Creates, on first access, an envelope processor for ApiResult2 responses. Its transform unwraps
 * the payload on the expected return code and throws otherwise.
 */
package unnamed

val apiLabel = StringDecoder.decodeLabel(byteArrayOf(), -447809626, 151243350, false)

val TOPAZ_API_OPTIONS: EnvelopeProcessor<ApiResult2<*>> by lazy {
    StringDecoder.decodeInt(-621896828, -1273506767, -705925093, 899485735, byteArrayOf(116), false).toInt()
    EnvelopeProcessor<ApiResult2<*>>().apply {
        StringDecoder.decodeInt(-621896828, -1273506767, -705925093, 899485735, byteArrayOf(116), false).toInt()
        addNameMapper { StringDecoder.decodeName(884203031, -804907503, -1931053845, byteArrayOf(), false) }

        // Returns result.result only when resultBase.returnCode equals the decoded status. A null
        // result or any other code throws ChainedException carrying resultBase and its
        // errorMessage.
        updateTransform { result ->
            if (result?.resultBase?.returnCode == StringDecoder.decodeStatus(byteArrayOf(), 473552900, 1176156733, -1272818909, false)) {
                result.result
            } else {
                throw ChainedException(result?.resultBase, result?.resultBase?.errorMessage)
            }
        }
    }
}
