package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Sends a caught error that the user is not shown to the crash report. */
object ErrorReporter {
    fun report(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
