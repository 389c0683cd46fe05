/*
 * Accessibility delegate that, after the base delegate fills the node, passes a clickable flag to
 * ClickHintDispatcher under SET_CLICKABLE and then ACTION_CLICK under REMOVE_ACTION.
 */
package unnamed

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

class RemoveClickHintDelegate : View.AccessibilityDelegate() {
  override fun onInitializeAccessibilityNodeInfo(
    host: View, info: AccessibilityNodeInfo
  ) {
    super.onInitializeAccessibilityNodeInfo(host, info)
    // The flag is a decoded value compared with 1, and the same comparison picks the flag's index
    // in clickableArgs.
    val clickable = StringDecoder.decode(byteArrayOf(-2), 646267467, -1754446818, false).toInt() > 1
    val clickableArgs = arrayOfNulls<Any>(
      if (StringDecoder.decode(byteArrayOf(-77), 89202619, 1585987535, false).toInt() > 0) 1 else 0
    )
    clickableArgs[if (StringDecoder.decode(byteArrayOf(-2), 646267467, -1754446818, false).toInt() > 1) 1 else 0] =
      clickable
    ClickHintDispatcher.call(info, ClickHintDispatcher.SET_CLICKABLE, clickableArgs)
    // Sized 1 or 0 by the same comparison with 0 that sized clickableArgs.
    val actionArgs = arrayOfNulls<Any>(
      if (StringDecoder.decode(byteArrayOf(-77), 89202619, 1585987535, false).toInt() <= 0) 0 else 1
    )
    actionArgs[0] = AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK
    ClickHintDispatcher.call(info, ClickHintDispatcher.REMOVE_ACTION, actionArgs) as Boolean
  }
}
