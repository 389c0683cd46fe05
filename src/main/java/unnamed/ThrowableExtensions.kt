package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Sends the throwable to Crashlytics as a non-fatal report. */
fun Throwable.recordException() {
    FirebaseCrashlytics.getInstance().recordException(this)
}
