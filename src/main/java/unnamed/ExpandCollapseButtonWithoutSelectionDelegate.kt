/*
 * Reports its host to assistive services under the Button class name and offers collapse when the
 * collapsible constructor flag is true, expand otherwise. The choice ignores the wrapped view's
 * selection, so the same action is offered on every call. The class name and action go through
 * NodeInfoDispatcher after the base delegate has filled the node. performAccessibilityAction maps
 * both expand and collapse requests to a click on the wrapped view through ExpandStateDispatcher,
 * then returns the base delegate's answer.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button

class ExpandCollapseButtonWithoutSelectionDelegate(
    private val view: View, private val collapsible: Boolean
) : View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityNodeInfo(
        host: View, info: AccessibilityNodeInfo
    ) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        val className: CharSequence = NodeInfoDispatcher.call(
            Button::class.java,
            NodeInfoDispatcher.CLASS_NAME,
            arrayOfNulls<Any>(
                if (StringDecoder.decode(-665093996, 1983879642, 1156461010, byteArrayOf(102), false)
                        .toInt() > 1) 1 else 0
            )
        ) as String
        // Length 1 or 0 depending on whether a decoded value is above 0, while the index written
        // below comes from a separate test against 1.
        val classNameArgs = arrayOfNulls<Any>(
            if (StringDecoder.decode(630463027, 620403214, byteArrayOf(19), -1123794018, -1775301950, false)
                    .toInt() > 0) 1 else 0
        )
        classNameArgs[if (StringDecoder.decode(-665093996, 1983879642, 1156461010, byteArrayOf(102), false)
                .toInt() > 1) 1 else 0] = className
        NodeInfoDispatcher.call(info, NodeInfoDispatcher.SET_CLASS_NAME, classNameArgs)

        // Unlike a selection-based choice, this branch depends only on the constructor flag.
        if (collapsible) {
            val actionArgs = arrayOfNulls<Any>(
                if (StringDecoder.decode(630463027, 620403214, byteArrayOf(19), -1123794018, -1775301950, false)
                        .toInt() <= 0) 0 else 1
            )
            actionArgs[0] = AccessibilityNodeInfo.AccessibilityAction.ACTION_COLLAPSE
            NodeInfoDispatcher.call(info, NodeInfoDispatcher.ADD_ACTION, actionArgs)
        } else {
            NodeInfoDispatcher.call(
                info,
                NodeInfoDispatcher.ADD_ACTION,
                arrayOf<Any?>(AccessibilityNodeInfo.AccessibilityAction.ACTION_EXPAND)
            )
        }
    }

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        // Expand and collapse requests are forwarded to the wrapped view
        if (action == AccessibilityNodeInfo.ACTION_EXPAND || action == AccessibilityNodeInfo.ACTION_COLLAPSE) {
            // The click gets an empty or one-element argument array from the same decoded
            // comparison that sized the class-name lookup.
            ExpandStateDispatcher.call(
                view,
                ExpandStateDispatcher.PERFORM_CLICK,
                arrayOfNulls<Any>(
                    if (StringDecoder.decode(-665093996, 1983879642, 1156461010, byteArrayOf(102), false)
                            .toInt() > 1) 1 else 0
                )
            ) as Boolean
        }
        return super.performAccessibilityAction(host, action, args)
    }
}
