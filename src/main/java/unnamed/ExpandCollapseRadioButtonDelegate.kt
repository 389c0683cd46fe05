/*
 * Presents the host as a RadioButton to assistive services and reports its expand state through
 * the checked flag. After the base delegate fills the node, the class name goes through
 * NodeInfoDispatcher. The checkable, checked and selected flags go through ExpandStateDispatcher,
 * and then an expand or collapse action is offered. The wrapped view's selection is tested before
 * the collapsible flag: either one makes the node checked with collapse offered, and only when
 * both are false is it unchecked with expand offered. performAccessibilityAction turns expand and
 * collapse requests into a click on the wrapped view.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.RadioButton

class ExpandCollapseRadioButtonDelegate(
    private val view: View, private val collapsible: Boolean
) : View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityNodeInfo(
        host: View, info: AccessibilityNodeInfo
    ) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        val className: CharSequence = NodeInfoDispatcher.call(
            RadioButton::class.java,
            NodeInfoDispatcher.CLASS_NAME,
            arrayOfNulls<Any>(
                if (StringDecoder.decode(byteArrayOf(-53), 1191573071, 1920898782, 873521904, -323789850, false)
                        .toInt() > 1) 1 else 0
            )
        ) as String
        val classNameArgs = arrayOfNulls<Any>(
            if (StringDecoder.decode(1286905248, 758901008, 1559075545, byteArrayOf(69), 1085263432, false)
                    .toInt() > 0) 1 else 0
        )
        classNameArgs[if (StringDecoder.decode(byteArrayOf(-53), 1191573071, 1920898782, 873521904, -323789850, false)
                .toInt() > 1) 1 else 0] = className
        NodeInfoDispatcher.call(info, NodeInfoDispatcher.SET_CLASS_NAME, classNameArgs)
        // Uses the same decode call and comparison with 0 that sized classNameArgs above.
        val checkable = StringDecoder.decode(1286905248, 758901008, 1559075545, byteArrayOf(69), 1085263432, false)
            .toInt() > 0
        ExpandStateDispatcher.call(info, ExpandStateDispatcher.SET_CHECKABLE, arrayOf<Any?>(checkable))

        // Reads the wrapped view rather than the host, with no arguments, and any result that is
        // not a Boolean makes the cast throw.
        val selected = ExpandStateDispatcher.call(view, ExpandStateDispatcher.IS_SELECTED, arrayOfNulls<Any>(0)) as Boolean
        if (selected) {
            ExpandStateDispatcher.call(info, ExpandStateDispatcher.SET_CHECKED, arrayOf<Any?>(true))
            // The view's selection is reported as checked, and the node's own selected flag is
            // cleared.
            ExpandStateDispatcher.call(info, ExpandStateDispatcher.SET_SELECTED, arrayOf<Any?>(false))
            NodeInfoDispatcher.call(
                info,
                NodeInfoDispatcher.ADD_ACTION,
                arrayOf<Any?>(AccessibilityNodeInfo.AccessibilityAction.ACTION_COLLAPSE)
            )
        } else {
            // Example: an unselected view with collapsible true is shown as checked with collapse,
            // and with collapsible false as unchecked with expand.
            if (collapsible) {
                ExpandStateDispatcher.call(info, ExpandStateDispatcher.SET_CHECKED, arrayOf<Any?>(true))
                NodeInfoDispatcher.call(
                    info,
                    NodeInfoDispatcher.ADD_ACTION,
                    arrayOf<Any?>(AccessibilityNodeInfo.AccessibilityAction.ACTION_COLLAPSE)
                )
            } else {
                ExpandStateDispatcher.call(info, ExpandStateDispatcher.SET_CHECKED, arrayOf<Any?>(false))
                NodeInfoDispatcher.call(
                    info,
                    NodeInfoDispatcher.ADD_ACTION,
                    arrayOf<Any?>(AccessibilityNodeInfo.AccessibilityAction.ACTION_EXPAND)
                )
            }
        }
    }

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        // Expand and collapse requests are forwarded to the wrapped view
        if (action == AccessibilityNodeInfo.ACTION_EXPAND || action == AccessibilityNodeInfo.ACTION_COLLAPSE) {
            // The click's argument array is sized by the same decoded test that sized the
            // class-name lookup.
            ExpandStateDispatcher.call(
                view,
                ExpandStateDispatcher.PERFORM_CLICK,
                arrayOfNulls<Any>(
                    if (StringDecoder.decode(byteArrayOf(-53), 1191573071, 1920898782, 873521904, -323789850, false)
                            .toInt() > 1) 1 else 0
                )
            ) as Boolean
        }
        return super.performAccessibilityAction(host, action, args)
    }
}
