/*
 * Declares how a string or Uri becomes a MediaRequest for a Context, with boolean flags whose
 * defaults are computed when a caller omits them.
 */
package unnamed

import android.content.Context
import android.net.Uri

interface MediaLoader {
    /**
     * Each omitted default runs Integer.parseInt on every call, and overriding implementations
     * cannot restate these defaults.
     */
    fun createRequestFromString(context: Context, value: String, params: Boolean = Integer.parseInt(STLbak.STLbbf(-948705267, byteArrayOf(32), -1526574851, 2033034822, -634688524, false)) > 1, onlyCached: Boolean = Integer.parseInt(STLbak.STLbbi(-239557470, 2139044291, 670046177, 1474780304, byteArrayOf(105), false)) > 0): MediaRequest

    fun createRequest(context: Context, value: Uri, params: Boolean = Integer.parseInt(STLbak.STLbbi(-239557470, 2139044291, 670046177, 1474780304, byteArrayOf(105), false)) > 0, onlyCached: Boolean = Integer.parseInt(STLbak.STLbbi(-239557470, 2139044291, 670046177, 1474780304, byteArrayOf(105), false)) > 0, autoRetry: Boolean = Integer.parseInt(STLbak.STLbbf(-948705267, byteArrayOf(32), -1526574851, 2033034822, -634688524, false)) > 1): MediaRequest
}
