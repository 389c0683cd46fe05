package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.fingerprint.FingerprintManager
import android.text.TextUtils
import android.view.View
import android.widget.TextView

/** Calls of the settings and sub web screens, made by code number. */
object Invoker {
    const val FIELD_EQUALS = 1
    const val GET_STRING = 2
    const val MATCHES = 3
    const val START_ACTIVITY = 4
    const val GET_ID = 5
    const val INFLATE = 6
    const val IS_EMPTY = 7
    const val SET_VISIBILITY = 8
    const val HAS_ENROLLED = 9
    const val SET_TEXT_RES = 10

    @JvmStatic
    @Suppress("DEPRECATION")
    fun invoke(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        FIELD_EQUALS -> target == args[0]
        GET_STRING -> target.toString()
        MATCHES -> (target as String).matches(Regex(args[0] as String))
        START_ACTIVITY -> { (target as Context).startActivity(args[0] as Intent); null }
        GET_ID -> (target as View).id
        // The screen's layout, shown as its content, and its views bound
        INFLATE -> (args[0] as Activity).let {
            it.setContentView(args[1] as Int)
            Binding(it.findViewById<View>(android.R.id.content)!!)
        }
        IS_EMPTY -> TextUtils.isEmpty(args[0] as CharSequence?)
        SET_VISIBILITY -> { (target as View).visibility = args[0] as Int; null }
        HAS_ENROLLED -> (target as FingerprintManager).hasEnrolledFingerprints()
        SET_TEXT_RES -> { (target as TextView).setText(args[0] as Int); null }
        else -> throw IllegalArgumentException("code $code")
    }
}
