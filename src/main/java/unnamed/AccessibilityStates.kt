package unnamed

import android.view.accessibility.AccessibilityNodeInfo

/** State description and clickable calls of the button delegate, made by code number. */
object AccessibilityStates {
    const val setStateDescriptionId = 1
    const val setClickableId = 2

    @JvmStatic
    fun invoke(target: Any?, code: Int, vararg args: Any?): Any? = when (code) {
        setStateDescriptionId -> (target as AccessibilityNodeInfo).stateDescription = args[0] as CharSequence?
        setClickableId -> (target as AccessibilityNodeInfo).isClickable = args[0] as Boolean
        else -> throw IllegalArgumentException("code $code")
    }
}
