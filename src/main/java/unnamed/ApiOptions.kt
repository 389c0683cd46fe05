/*
 * Lazily builds one shared EnvelopeProcessor for ApiResult3 values, with a name mapper taking the
 * stored refresh token and a result transform.
 */
package unnamed

val apiOptions: EnvelopeProcessor<ApiResult3<*>> by lazy {
    EnvelopeProcessor<ApiResult3<*>>()
        .apply {
            addNameMapper { "BASIC ${PrefsStore.getInstance().refreshToken}" }
            updateTransform {
                // Returns resultAlias only when the return code matches; otherwise throws
                // ApiException carrying the error message.
                if (it?.resultBase?.returnCode == STLbak.STLbbf(-1883053823, byteArrayOf(), 1701118667, -547649854, -1133703858, false)) it?.resultAlias
                else throw ApiException(it?.resultBase?.errorMessage)
            }
    }
}
