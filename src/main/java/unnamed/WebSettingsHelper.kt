package unnamed

import android.view.MotionEvent
import android.webkit.WebSettings

/** Web settings and touch event calls made by code number. */
object WebSettingsHelper {
    const val SET_JAVA_SCRIPT_ENABLED = 1
    const val SET_JAVA_SCRIPT_CAN_OPEN_WINDOWS_AUTOMATICALLY = 2
    const val GET_USER_AGENT_STRING = 3
    const val GET_ACTION = 4

    @JvmStatic
    fun invokeMember(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        SET_JAVA_SCRIPT_ENABLED -> (target as WebSettings).javaScriptEnabled = args[0] as Boolean
        SET_JAVA_SCRIPT_CAN_OPEN_WINDOWS_AUTOMATICALLY ->
            (target as WebSettings).javaScriptCanOpenWindowsAutomatically = args[0] as Boolean
        GET_USER_AGENT_STRING -> (target as WebSettings).userAgentString
        GET_ACTION -> (target as MotionEvent).action
        else -> throw IllegalArgumentException("code $code")
    }
}
