package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/** Intent and bundle calls of the permission screen, made by code number. */
object CodeDispatch {
    const val PUT_STRING_ARRAY_EXTRA = 1
    const val PUT_INT_EXTRA = 2
    const val START_ACTIVITY_FOR_RESULT = 3
    const val GET_INT = 4

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun call(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        PUT_STRING_ARRAY_EXTRA -> (target as Intent).putExtra(args[0] as String, args[1] as Array<String>)
        PUT_INT_EXTRA -> (target as Intent).putExtra(args[0] as String, args[1] as Int)
        START_ACTIVITY_FOR_RESULT -> (args[0] as Activity).startActivityForResult(args[1] as Intent, args[2] as Int, args[3] as Bundle?)
        GET_INT -> (target as Bundle).getInt(args[0] as String)
        else -> throw IllegalArgumentException("code $code")
    }
}
