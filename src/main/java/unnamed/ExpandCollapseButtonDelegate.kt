/*
 * Accessibility delegate that presents its host to assistive services under the Button class name
 * and offers an expand or collapse action. onInitializeAccessibilityNodeInfo first lets the base
 * delegate fill the node, then sends the class name and one action through NodeInfoDispatcher. The
 * action comes from the collapsible flag, and when that flag is false, from the wrapped view's
 * selection, read through ExpandStateDispatcher. performAccessibilityAction turns either request
 * into a click on that same wrapped view, so the view's own click handling performs the change.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button

/**
 * The view is held apart from the host passed to each callback, and the selection read and the
 * click both target it.
 */
class ExpandCollapseButtonDelegate(
    private val view: View, private val collapsible: Boolean
) : View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityNodeInfo(
        host: View, info: AccessibilityNodeInfo
    ) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        // The lookup's argument array has one null slot or none, depending on whether a
        // StringDecoder result is above 1.
        val className: CharSequence = NodeInfoDispatcher.call(
            Button::class.java,
            NodeInfoDispatcher.CLASS_NAME,
            arrayOfNulls<Any>(
                if (StringDecoder.decode(-1662509188, 980642755, 435095313, -91257131, byteArrayOf(-67), false)
                        .toInt() > 1) 1 else 0
            )
        ) as String
        val classNameArgs = arrayOfNulls<Any>(
            if (StringDecoder.decode(-1075916799, byteArrayOf(-20), 1502829509, false).toInt() > 0) 1 else 0
        )
        // The index uses the same test as the lookup's array size above, so the name goes into
        // slot 0 or slot 1.
        classNameArgs[if (StringDecoder.decode(-1662509188, 980642755, 435095313, -91257131, byteArrayOf(-67), false)
                .toInt() > 1) 1 else 0] = className
        NodeInfoDispatcher.call(info, NodeInfoDispatcher.SET_CLASS_NAME, classNameArgs)

        if (collapsible) {
            val actionArgs = arrayOfNulls<Any>(
                if (StringDecoder.decode(-1075916799, byteArrayOf(-20), 1502829509, false).toInt() <= 0) 0 else 1
            )
            actionArgs[0] = AccessibilityNodeInfo.AccessibilityAction.ACTION_COLLAPSE
            NodeInfoDispatcher.call(info, NodeInfoDispatcher.ADD_ACTION, actionArgs)
        } else if (ExpandStateDispatcher.call(view, ExpandStateDispatcher.IS_SELECTED, arrayOfNulls<Any>(0)) as Boolean) {
            ExpandStateDispatcher.call(info, ExpandStateDispatcher.SET_SELECTED, arrayOf<Any?>(false))
            NodeInfoDispatcher.call(
                info,
                NodeInfoDispatcher.ADD_ACTION,
                arrayOf<Any?>(AccessibilityNodeInfo.AccessibilityAction.ACTION_COLLAPSE)
            )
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
            ExpandStateDispatcher.call(
                view,
                ExpandStateDispatcher.PERFORM_CLICK,
                arrayOfNulls<Any>(
                    if (StringDecoder.decode(-1662509188, 980642755, 435095313, -91257131, byteArrayOf(-67), false)
                            .toInt() > 1) 1 else 0
                )
            ) as Boolean
        }
        // The answer always comes from the base delegate, including after an expand or collapse
        // click.
        return super.performAccessibilityAction(host, action, args)
    }
}
