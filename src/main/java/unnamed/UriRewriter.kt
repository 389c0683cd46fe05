package unnamed

import android.net.Uri

object UriRewriter {
    @JvmField
    val FIRST_VALUE: String = STLbak.STLbbf(-341497180, byteArrayOf(), -65986068, 1484072041, 1165556693, false)
    @JvmField
    val SECOND_VALUE: String = STLbak.STLbba(byteArrayOf(-94, -72), 1558413940, -687671099, -183792543, false)

    /**
     * Leaves [uri] as it is unless its scheme starts with [FIRST_VALUE]. In that case the URI's string form
     * is parsed again when [predicate] accepts it, and [value] is parsed otherwise.
     */
    @JvmStatic
    fun rewriteUri(uri: Uri, value: String, predicate: (String) -> Boolean): Uri {
        val scheme = uri.scheme
        var rewrittenUri: Uri = uri

        if (scheme?.startsWith(FIRST_VALUE) == true) {
            val currentHost = uri.toString()
            if (predicate(currentHost)) {
                rewrittenUri = Uri.parse(currentHost)
            } else {
                rewrittenUri = Uri.parse(value)
            }
        }

        return rewrittenUri
    }

}
