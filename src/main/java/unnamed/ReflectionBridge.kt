package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Crash report calls made by code number. */
object ReflectionBridge {
    const val SET_CUSTOM_KEY = 1

    @JvmStatic
    fun dispatch(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        SET_CUSTOM_KEY -> (target as FirebaseCrashlytics).setCustomKey(args[0] as String, args[1] as String)
        else -> throw IllegalArgumentException("code $code")
    }
}
