package unnamed

import android.webkit.WebSettings

/** Web settings calls made by code number. */
object WebSettingsReflector {
    const val GET_USER_AGENT_STRING = 1

    @JvmStatic
    fun invoke(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        GET_USER_AGENT_STRING -> (target as WebSettings).userAgentString
        else -> throw IllegalArgumentException("code $code")
    }
}
