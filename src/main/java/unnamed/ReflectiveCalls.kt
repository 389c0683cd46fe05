package unnamed

import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.databinding.DataBindingUtil

/** Data binding and accessibility calls, made by code number. */
object ReflectiveCalls {
    const val bindingComponentGetter = 1
    const val defaultComponentMethod = bindingComponentGetter
    const val setCollectionItemInfoId = 2
    const val obtainCollectionItemInfoId = 3
    const val setTooltipTextId = 4
    const val invokeFunctionId = 5

    @JvmStatic
    fun invoke(target: Any?, code: Int, vararg args: Any?): Any? = when (code) {
        bindingComponentGetter -> DataBindingUtil.getDefaultComponent()
        setCollectionItemInfoId -> (target as AccessibilityNodeInfoCompat).setCollectionItemInfo(args[0] as AccessibilityNodeInfoCompat.CollectionItemInfoCompat?)
        obtainCollectionItemInfoId -> AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
            args[0] as Int, args[1] as Int, args[2] as Int, args[3] as Int, args[4] as Boolean, args[5] as Boolean)
        setTooltipTextId -> (target as AccessibilityNodeInfo).tooltipText = args[0] as CharSequence?
        @Suppress("UNCHECKED_CAST")
        invokeFunctionId -> (target as (Any?) -> Any?).invoke(args[0])
        else -> throw IllegalArgumentException("code $code")
    }
}
