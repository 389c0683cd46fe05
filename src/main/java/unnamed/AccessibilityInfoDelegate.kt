/*
 * Supplies collection-item metadata for one view's accessibility node, so that a service can place
 * the host within a list or grid at the position given by index.
 */
package unnamed

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class AccessibilityInfoDelegate(private val index: Int) : AccessibilityDelegateCompat() {

    /**
     * Lets the base delegate fill the node, then builds an item-info object through
     * ReflectiveCalls and attaches it to info. Index is one of the positions passed in, and the
     * other values are derived from decoded numbers.
     */
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        // Runs first, so the base delegate's defaults are in place before the item info is added.
        super.onInitializeAccessibilityNodeInfo(host, info)
        // Describes the node as a collection item placed at [index]
        ReflectiveCalls.invoke(
                info,
                ReflectiveCalls.setCollectionItemInfoId,
                ReflectiveCalls.invoke(
                        null,
                        ReflectiveCalls.obtainCollectionItemInfoId,
                        if (Integer.parseInt(StringDecoder.decode(1177751366, 750027321, -242808628, byteArrayOf(27), -1596110668, false)) <= 1) 0 else 1,
                        if (Integer.parseInt(StringDecoder.decode(189212748, byteArrayOf(99), -709810061, -813879961, false)) <= 0) 0 else 1,
                        index,
                        if (Integer.parseInt(StringDecoder.decode(189212748, byteArrayOf(99), -709810061, -813879961, false)) <= 0) 0 else 1,
                        Integer.parseInt(StringDecoder.decode(1177751366, 750027321, -242808628, byteArrayOf(27), -1596110668, false)) > 1,
                        false) as AccessibilityNodeInfoCompat.CollectionItemInfoCompat)
    }
}
