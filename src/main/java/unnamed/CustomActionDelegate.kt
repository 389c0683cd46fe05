/*
 * Publishes a list of ActionItem entries as custom accessibility actions and runs an item's
 * handler when its action is performed. Both callbacks first pass the host, and during setup also
 * the node, with a decoded string to StackUtils.invoke using traceCode. Setup lets the base class
 * fill the node, then walks the list through ClipboardUtils.invoke steps whose results are cast to
 * Iterator, Boolean and ActionItem. From each item's stored id and name it builds an
 * AccessibilityActionCompat and adds it through ActionReflector. performAccessibilityAction walks
 * the same list and runs the handler of the first item whose id matches, otherwise it defers to
 * the base class.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * AccessibilityDelegate for handling custom actions
 */
class CustomActionDelegate(
    private val actions: List<ActionItem>?
) : AccessibilityDelegateCompat() {
    
    /**
     * Items are added in list order, after the base class has added its own actions.
     */
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        val hostTraceArg = StringCipher.decodeG(-621564997, byteArrayOf(), 667361935, false)
        // The size and slot indices come from decoded numbers, so host and its trace string land
        // in whichever slots these checks pick.
        val hostTraceArgs = arrayOfNulls<Any>(if (StringCipher.decodeC(1183236839, 1225128146, 202129709, byteArrayOf(), 799657224, false).toInt() > 1) 2 else 1)
        hostTraceArgs[if (StringCipher.decodeC(1619000596, -988444486, -1335885440, byteArrayOf(), -91017642, false).toInt() > 1) 1 else 0] = host
        hostTraceArgs[if (StringCipher.decodeG(-1307078661, byteArrayOf(), 16373941, false).toInt() > 0) 1 else 0] = hostTraceArg
        StackUtils.invoke(null, StackUtils.traceCode, hostTraceArgs)
        val infoTraceArg = StringCipher.decodeC(705223236, -368651787, 1281206841, byteArrayOf(), -810013133, false)
        val infoTraceArgs = arrayOfNulls<Any>(if (StringCipher.decodeC(1183236839, 1225128146, 202129709, byteArrayOf(), 799657224, false).toInt() <= 1) 1 else 2)
        infoTraceArgs[if (StringCipher.decodeC(1619000596, -988444486, -1335885440, byteArrayOf(), -91017642, false).toInt() > 1) 1 else 0] = info
        infoTraceArgs[if (StringCipher.decodeG(-1307078661, byteArrayOf(), 16373941, false).toInt() > 0) 1 else 0] = infoTraceArg
        StackUtils.invoke(null, StackUtils.traceCode, infoTraceArgs)
        // The base call runs first so the custom actions are added on top of the standard ones.
        super.onInitializeAccessibilityNodeInfo(host, info)
        
        // Add custom actions
        if (actions != null) {
            // The decoded value is computed and its result dropped.
            StringCipher.decodeC(1619000596, -988444486, -1335885440, byteArrayOf(), -91017642, false).toInt()
            // The list is walked through its iterator. A null list skips this block, and an empty
            // list adds no actions.
            val iterator = ClipboardUtils.invoke(
                actions,
                ClipboardUtils.iteratorCode,
                arrayOfNulls<Any>(if (StringCipher.decodeC(1619000596, -988444486, -1335885440, byteArrayOf(), -91017642, false).toInt() > 1) 1 else 0)
            ) as Iterator<*>
            while (ClipboardUtils.invoke(
                    iterator,
                    ClipboardUtils.hasNextCode,
                    arrayOfNulls<Any>(if (StringCipher.decodeC(1619000596, -988444486, -1335885440, byteArrayOf(), -91017642, false).toInt() > 1) 1 else 0)
                ) as Boolean
            ) {
                val action = ClipboardUtils.invoke(
                    iterator,
                    ClipboardUtils.nextCode,
                    arrayOfNulls<Any>(if (StringCipher.decodeC(1619000596, -988444486, -1335885440, byteArrayOf(), -91017642, false).toInt() > 1) 1 else 0)
                ) as ActionItem
                // The stored id is the key that performAccessibilityAction later compares against,
                // and the stored name is the label accessibility services show.
                val accessibilityAction = AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                    action.getStoredActionId(),
                    action.getStoredActionName() as CharSequence
                )
                // Each action is added to info through ActionReflector with addActionCode.
                ActionReflector.invoke(info, ActionReflector.addActionCode, arrayOf<Any?>(accessibilityAction))
            }
        }
    }
    
    /**
     * Only the host is passed to the trace call here; actionId and args are not part of it.
     */
    override fun performAccessibilityAction(host: View, actionId: Int, args: Bundle?): Boolean {
        // First check if it's one of our custom actions
        val hostTraceArg = StringCipher.decodeG(-621564997, byteArrayOf(), 667361935, false)
        val hostTraceArgs = arrayOfNulls<Any>(if (StringCipher.decodeC(1183236839, 1225128146, 202129709, byteArrayOf(), 799657224, false).toInt() > 1) 2 else 1)
        hostTraceArgs[if (StringCipher.decodeC(1619000596, -988444486, -1335885440, byteArrayOf(), -91017642, false).toInt() > 1) 1 else 0] = host
        hostTraceArgs[if (StringCipher.decodeG(-1307078661, byteArrayOf(), 16373941, false).toInt() > 0) 1 else 0] = hostTraceArg
        StackUtils.invoke(null, StackUtils.traceCode, hostTraceArgs)
        
        // With a null list, every request goes straight to the base class.
        if (actions != null) {
            StringCipher.decodeC(1619000596, -988444486, -1335885440, byteArrayOf(), -91017642, false).toInt()
            val iterator = ClipboardUtils.invoke(
                actions,
                ClipboardUtils.iteratorCode,
                arrayOfNulls<Any>(if (StringCipher.decodeC(1619000596, -988444486, -1335885440, byteArrayOf(), -91017642, false).toInt() > 1) 1 else 0)
            ) as Iterator<*>
            // Items are checked in list order; the loop ends at the first match.
            while (ClipboardUtils.invoke(
                    iterator,
                    ClipboardUtils.hasNextCode,
                    arrayOfNulls<Any>(if (StringCipher.decodeC(1619000596, -988444486, -1335885440, byteArrayOf(), -91017642, false).toInt() > 1) 1 else 0)
                ) as Boolean
            ) {
                val customAction = ClipboardUtils.invoke(
                    iterator,
                    ClipboardUtils.nextCode,
                    arrayOfNulls<Any>(if (StringCipher.decodeC(1619000596, -988444486, -1335885440, byteArrayOf(), -91017642, false).toInt() > 1) 1 else 0)
                ) as ActionItem
                // When two items share an id, only the first one's handler runs for that id; later
                // ones are never reached.
                if (customAction.getStoredActionId() == actionId) {
                    // Execute our custom action
                    ClipboardUtils.invoke(
                        customAction.getStoredActionHandler(),
                        ClipboardUtils.invokeCode,
                        arrayOfNulls<Any>(if (StringCipher.decodeC(1619000596, -988444486, -1335885440, byteArrayOf(), -91017642, false).toInt() > 1) 1 else 0)
                    )
                    // The returned value comes from a decoded check rather than from the handler,
                    // and the base class is not called for a matched id.
                    return StringCipher.decodeG(-1307078661, byteArrayOf(), 16373941, false).toInt() > 0
                }
            }
        }
        
        // If not our action, delegate to super
        return super.performAccessibilityAction(host, actionId, args)
    }
}
