/*
 * Fills a node's collection info after the base delegate runs, using the rowCount given at
 * construction. rowCount and two values derived from StringDecoder make up an argument array,
 * which goes to CallDispatcher under collectionInfoCode. The result, cast to CollectionInfoCompat,
 * is passed back to CallDispatcher with the node under setCollectionInfoCode.
 */
package unnamed

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class SetAccessibilityInfoDelegate(private val rowCount: Int) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfoCompat
    ) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        val first = if (StringDecoder.decode(byteArrayOf(-108), 1968616472, 1745201578, -2033189330, -1481800707, false)
                .toInt() > 0) 1 else 0
        val count = rowCount
        val flag = StringDecoder.decode(93557384, byteArrayOf(-43), -1773827697, -75845579, false).toInt() > 1
        // Holds 3 or 2 slots per a decoded comparison, and index 1 takes rowCount and index 2
        // takes flag after first is placed at index 0 or 1.
        val infoArgs = arrayOfNulls<Any>(
            if (StringDecoder.decode(1915964490, 1179182309, -659309867, byteArrayOf(67), false).toInt() > 2) 3 else 2
        )
        infoArgs[if (StringDecoder.decode(93557384, byteArrayOf(-43), -1773827697, -75845579, false)
                .toInt() > 1) 1 else 0] = first
        infoArgs[1] = count
        infoArgs[2] = flag
        // The inner call needs no receiver, so null is passed as its target.
        info.let {
            CallDispatcher.call(
                it,
                CallDispatcher.setCollectionInfoCode,
                arrayOf<Any?>(
                    CallDispatcher.call(
                        null,
                        CallDispatcher.collectionInfoCode,
                        infoArgs
                    ) as AccessibilityNodeInfoCompat.CollectionInfoCompat
                )
            )
        }
    }
}
