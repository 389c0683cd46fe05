/*
 * Presents a view's accessibility node as a ToggleButton whose checked state comes from another
 * view. After the two trace calls and the base initialization, it sets the node's class name to
 * ToggleButton's class name and marks the node checkable using a decoded boolean. It then reads
 * toggleView's checked state through NodeUtils.invoke. A checked toggleView makes the node checked
 * and not selected; otherwise the node's checked value comes from the constructor flag.
 */
package unnamed

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ToggleButton

/**
 * toggleView is the view whose checked state is read; it may differ from the host this delegate is
 * attached to.
 */
class ToggleButtonStateDelegate(
    private val toggleView: View,
    private val checked: Boolean
) : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        val hostTraceArg = StringCipher.decodeF(byteArrayOf(), -682270553, -2021326177, -1817179092, 663958980, false)
        val hostTraceArgs = arrayOfNulls<Any>(if (StringCipher.decodeG(-1335825652, byteArrayOf(63), -1286459204, false).toInt() > 1) 2 else 1)
        hostTraceArgs[if (StringCipher.decodeH(1803430547, -694929357, byteArrayOf(36), 226186503, 123698542, false).toInt() > 1) 1 else 0] = host
        hostTraceArgs[if (StringCipher.decodeI(1547914815, 1439325424, -1297435422, byteArrayOf(118), false).toInt() > 0) 1 else 0] = hostTraceArg
        StackUtils.invoke(null, StackUtils.traceCode, hostTraceArgs)
        val infoTraceArg = StringCipher.decodeE(1770774887, byteArrayOf(), 313010557, -456045718, false)
        val infoTraceArgs = arrayOfNulls<Any>(if (StringCipher.decodeG(-1335825652, byteArrayOf(63), -1286459204, false).toInt() <= 3) 2 else 3)
        infoTraceArgs[if (StringCipher.decodeH(1803430547, -694929357, byteArrayOf(36), 226186503, 123698542, false).toInt() > 1) 1 else 0] = info
        infoTraceArgs[if (StringCipher.decodeI(1547914815, 1439325424, -1297435422, byteArrayOf(118), false).toInt() > 0) 1 else 0] = infoTraceArg
        StackUtils.invoke(null, StackUtils.traceCode, infoTraceArgs)
        // The base call runs first so the class name and state set below replace the platform's
        // values.
        super.onInitializeAccessibilityNodeInfo(host, info)
        // The class name is taken from ToggleButton::class.java through getNameCode, so it follows
        // that class's name.
        val toggleButtonClassName: CharSequence = ClipboardUtils.invoke(
            ToggleButton::class.java,
            ClipboardUtils.getNameCode,
            arrayOfNulls<Any>(if (StringCipher.decodeH(1803430547, -694929357, byteArrayOf(36), 226186503, 123698542, false).toInt() > 1) 1 else 0)
        ) as String
        val classNameArgs = arrayOfNulls<Any>(if (StringCipher.decodeI(1547914815, 1439325424, -1297435422, byteArrayOf(118), false).toInt() > 0) 1 else 0)
        classNameArgs[if (StringCipher.decodeH(1803430547, -694929357, byteArrayOf(36), 226186503, 123698542, false).toInt() > 1) 1 else 0] = toggleButtonClassName
        ClipboardUtils.invoke(info, ClipboardUtils.setNodeClassNameCode, classNameArgs)
        NodeUtils.invoke(info, NodeUtils.setNodeCheckableCode, arrayOf<Any?>(StringCipher.decodeI(1547914815, 1439325424, -1297435422, byteArrayOf(118), false).toInt() > 0))
        // toggleView's state is read fresh on every initialization, so the node follows later
        // changes to that view.
        val isChecked = NodeUtils.invoke(toggleView, NodeUtils.isCheckedCode, arrayOfNulls<Any>(0)) as Boolean
        // Example: with toggleView checked, the node is checked and unselected whatever checked
        // holds; with toggleView unchecked and checked true, the node is still reported checked.
        if (isChecked) {
            NodeUtils.invoke(info, NodeUtils.setNodeCheckedCode, arrayOf<Any?>(true))
            NodeUtils.invoke(info, NodeUtils.setSelectedCode, arrayOf<Any?>(false))
        } else {
            // Only this branch uses the constructor flag, and selection is left unchanged here.
            NodeUtils.invoke(info, NodeUtils.setNodeCheckedCode, arrayOf<Any?>(checked))
        }
    }
}
