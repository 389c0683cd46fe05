/*
 * Presents a host view to accessibility services as a seek bar that can be stepped forward and
 * backward. Building the node sets the SeekBar class name and adds both scroll actions. On API 28
 * and later, it also sets a tooltip when text is non-null. When a service performs a scroll
 * action, the matching callback runs with the host, and the base delegate still handles the action
 * and supplies the result.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.SeekBar

/**
 * Exposes actions for [SeekBar] controllers.
 *
 * @param text Tooltip text of the node, set on API 28 and above.
 * @param onScrollForward What to do when a [AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_FORWARD] action happens.
 * @param onScrollBackward What to do when a [AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_BACKWARD] action happens.
 */
class SeekBarAccessibilityDelegate(
        private val text: String?,
        private val onScrollForward: ((View) -> Unit)?,
        private val onScrollBackward: ((View) -> Unit)?
                                  ) : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        // Gets the SeekBar class name, using an argument array whose size is derived from a
        // decoded number.
        val className = ReflectiveDispatch.invoke(
                SeekBar::class.java,
                ReflectiveDispatch.getNameId,
                *arrayOfNulls(if (Integer.parseInt(StringDecoder.decode(626660787, byteArrayOf(-69), -723743137, 1842936362, false)) <= 1) 0 else 1)) as String

        // Stores that name as the node's class name, and the array slot holding it is chosen by
        // the same decoded-number rule.
        ReflectiveDispatch.invoke(
                info,
                ReflectiveDispatch.setClassNameId,
                *arrayOfNulls<Any>(if (Integer.parseInt(StringDecoder.decode(-682683449, -94501942, 1391465531, 1674198181, byteArrayOf(14), false)) <= 0) 0 else 1).apply()
                {
                    set(
                            if (Integer.parseInt(StringDecoder.decode(626660787, byteArrayOf(-69), -723743137, 1842936362, false)) <= 1) 0 else 1,
                            className)
                })
        // Both scroll actions are advertised even when their callback is null. In that case,
        // performing one here only reaches the base delegate.
        ReflectiveDispatch.invoke(
                info,
                ReflectiveDispatch.addActionId,
                *arrayOfNulls<Any>(if (Integer.parseInt(StringDecoder.decode(-682683449, -94501942, 1391465531, 1674198181, byteArrayOf(14), false)) <= 0) 0 else 1).apply()
                {
                    set(0, AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_BACKWARD)
                })
        // Unlike the backward action above, the forward action is passed directly rather than
        // wrapped in an array.
        ReflectiveDispatch.invoke(
                info,
                ReflectiveDispatch.addActionId,
                AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_FORWARD)

        // Tooltip text exists on nodes only from API 28 (P), and a null text leaves the node
        // without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && text != null) {
            ReflectiveCalls.invoke(
                    info,
                    ReflectiveCalls.setTooltipTextId,
                    *arrayOfNulls<Any>(1).apply { set(0, text) })
        }
    }

    /**
     * Maps the two scroll action ids to their callbacks, and any other action id reaches the base
     * delegate without a callback.
     */
    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        when (action) {
            AccessibilityNodeInfo.ACTION_SCROLL_FORWARD -> {
                if (onScrollForward != null) {
                    // Host goes into the array slot chosen from a decoded number, the same rule
                    // used for the class name above.
                    ReflectiveCalls.invoke(
                            onScrollForward,
                            ReflectiveCalls.invokeFunctionId,
                            *arrayOfNulls<Any>(if (Integer.parseInt(StringDecoder.decode(-682683449, -94501942, 1391465531, 1674198181, byteArrayOf(14), false)) <= 0) 0 else 1).apply()
                            {
                                set(
                                        if (Integer.parseInt(StringDecoder.decode(626660787, byteArrayOf(-69), -723743137, 1842936362, false)) <= 1) 0 else 1,
                                        host)
                            })
                }
            }
            AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD -> {
                // A null onScrollBackward skips the callback, but the action still falls through
                // to the base delegate.
                if (onScrollBackward != null) {
                    ReflectiveCalls.invoke(
                            onScrollBackward,
                            ReflectiveCalls.invokeFunctionId,
                            *arrayOfNulls<Any>(if (Integer.parseInt(StringDecoder.decode(-682683449, -94501942, 1391465531, 1674198181, byteArrayOf(14), false)) <= 0) 0 else 1).apply()
                            {
                                set(
                                        if (Integer.parseInt(StringDecoder.decode(626660787, byteArrayOf(-69), -723743137, 1842936362, false)) <= 1) 0 else 1,
                                        host)
                            })
                }
            }
        }
        // Reached for every action, so a scroll that ran a callback still returns whatever the
        // base delegate returns.
        return super.performAccessibilityAction(host, action, args)
    }

}
