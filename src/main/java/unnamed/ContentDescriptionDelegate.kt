/*
 * Builds a host view's accessibility content description from a stored description plus text
 * collected from each child of a given ViewGroup. During node setup it first passes host and info,
 * each with a decoded string, to StackUtils.invoke with traceCode, then lets the platform fill the
 * node. It then reads every child of group through NodeUtils.invoke and joins their strings onto a
 * running value. Finally it adds a second piece chosen by includeChildren and writes the result to
 * the node. includeChildren decides whether description comes before or after the children's text.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView

/**
 * All three fields are fixed at construction; group is read again on every node initialization and
 * need not be the host view passed to the callback.
 */
class ContentDescriptionDelegate(
    private val includeChildren: Boolean,
    private val description: String,
    private val group: ViewGroup
) : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        val hostTraceArg = StringCipher.decodeJ(-1393156912, 284449578, byteArrayOf(), 1946431435, false)
        // The array size and the slot indices below all come from decoded numbers, so host and
        // hostTraceArg land in whichever slots those checks select.
        val hostTraceArgs = arrayOfNulls<Any>(if (StringCipher.decodeNumeric(-420214308, byteArrayOf(114), -253240289, -1043908478, 221474784, false).toInt() > 1) 2 else 1)
        hostTraceArgs[if (StringCipher.decodeK(byteArrayOf(-9), 1578367833, 1645756876, false).toInt() > 1) 1 else 0] = host
        hostTraceArgs[if (StringCipher.decodeI(-784538151, -1507886267, 1749407157, byteArrayOf(103), false).toInt() > 0) 1 else 0] = hostTraceArg
        StackUtils.invoke(null, StackUtils.traceCode, hostTraceArgs)
        val infoTraceArg = StringCipher.decodeA(1487090011, -338435982, 252649346, -584742821, byteArrayOf(), false)
        val infoTraceArgs = arrayOfNulls<Any>(if (StringCipher.decodeNumeric(-420214308, byteArrayOf(114), -253240289, -1043908478, 221474784, false).toInt() > 1) 2 else 1)
        infoTraceArgs[if (StringCipher.decodeK(byteArrayOf(-9), 1578367833, 1645756876, false).toInt() > 1) 1 else 0] = info
        infoTraceArgs[if (StringCipher.decodeI(-784538151, -1507886267, 1749407157, byteArrayOf(103), false).toInt() > 0) 1 else 0] = infoTraceArg
        StackUtils.invoke(null, StackUtils.traceCode, infoTraceArgs)
        // The base call runs before the custom value is built, so the setContentDescriptionCode
        // call at the end replaces whatever the platform put on the node.
        super.onInitializeAccessibilityNodeInfo(host, info)
        
        var finalDescription = if (includeChildren) {
            description
        } else {
            StringCipher.decodeB(2057210706, -59638743, ByteArray(0), false)
        }
        
        // Get all child views content descriptions
        val startIndex = if (StringCipher.decodeK(byteArrayOf(-9), 1578367833, 1645756876, false).toInt() > 1) 1 else 0
        // The child count is read from group on each call, so children added or removed later show
        // up the next time the node is built.
        val childCount = NodeUtils.invoke(
            group,
            NodeUtils.getChildCountCode,
            arrayOfNulls<Any>(if (StringCipher.decodeK(byteArrayOf(-9), 1578367833, 1645756876, false).toInt() > 1) 1 else 0)
        ) as Int
        
        // With childCount 0 the loop never runs and finalDescription keeps its starting value;
        // with startIndex 1 and childCount 3, only children 1 and 2 are read.
        for (i in startIndex until childCount) {
            // The argument array is sized by a decoded check, and the child index i goes into the
            // slot that the other decoded check picks.
            val childArgs = arrayOfNulls<Any>(if (StringCipher.decodeI(-784538151, -1507886267, 1749407157, byteArrayOf(103), false).toInt() > 0) 1 else 0)
            childArgs[if (StringCipher.decodeK(byteArrayOf(-9), 1578367833, 1645756876, false).toInt() > 1) 1 else 0] = i
            val childView = NodeUtils.invoke(
                group,
                NodeUtils.getChildCode,
                childArgs
            ) as View?
            if (childView != null) {
                // Try to get content description from child
                var childDescription = NodeUtils.invoke(
                    childView,
                    NodeUtils.getContentDescriptionCode,
                    arrayOfNulls<Any>(0)
                ) as CharSequence?
                
                // If no content description, try to get text content
                if (childDescription == null) {
                    // Only a TextView gets the text fallback; any other view type without a
                    // content description contributes nothing.
                    val textView = childView as? TextView
                    childDescription = textView?.let {
                        NodeUtils.invoke(it, NodeUtils.getTextCode, arrayOfNulls<Any>(0)) as CharSequence?
                    }
                }
                
                // Add non-null descriptions to the final result
                if (childDescription != null) {
                    // The running string seeds a fresh builder, the child's string is added, and
                    // the result becomes the new running value; no separator is inserted between
                    // pieces here.
                    val prefixBuilder = StackUtils.invoke(
                        StringBuilder(),
                        StackUtils.appendCode,
                        arrayOf<Any?>(finalDescription)
                    ) as StringBuilder
                    val combinedBuilder = ClipboardUtils.invoke(
                        prefixBuilder,
                        ClipboardUtils.appendCode,
                        arrayOf<Any?>(childDescription)
                    ) as StringBuilder
                    finalDescription = StackUtils.invoke(combinedBuilder, StackUtils.toStringCode, arrayOfNulls<Any>(0)) as String
                }
            }
        }
        
        val builder = StackUtils.invoke(
            StringBuilder(),
            StackUtils.appendCode,
            arrayOf<Any?>(finalDescription)
        ) as StringBuilder
        val content = if (includeChildren) {
            StringCipher.decodeB(2057210706, -59638743, ByteArray(0), false)
        } else {
            description
        }
        val contentBuilder = StackUtils.invoke(
            builder,
            StackUtils.appendCode,
            arrayOf<Any?>(content)
        ) as StringBuilder
        val contentDescription: CharSequence = StackUtils.invoke(contentBuilder, StackUtils.toStringCode, arrayOfNulls<Any>(0)) as String
        // The joined string is written to the node as its content description, replacing the value
        // set by the base call.
        NodeUtils.invoke(
            info,
            NodeUtils.setContentDescriptionCode,
            arrayOf<Any?>(contentDescription)
        )
    }
}
