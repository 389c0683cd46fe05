package unnamed

import android.content.Context
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlinx.coroutines.runBlocking

/**
 * Returns the content of the current [ResponseGate] value, or null when there is none.
 */
internal inline fun <reified T: ResponseGate<R>, R> LiveData<T>.getWrappedValue(): R? {
    return value?.content
}

/**
 * Prevents the window from being captured in a screenshot or being displayed in a non-secure screen.
 */
internal inline fun Window.secureWindow() {
    addFlags(WindowManager.LayoutParams.FLAG_SECURE)
}

internal inline fun <T> T.createLiveData(): MutableLiveData<ResponseGate<T>> {
    return MutableLiveData(ResponseGate(this))
}

internal inline fun <T> MutableLiveData<T>.asLiveData(): LiveData<T> {
    return this
}

internal fun Context?.getWebUserAgentOrEmpty(): String {
    val context = this
    return runBlocking(DispatcherProvider.dispatcher()) {
        runCatching {
            if (context == null) {
                return@runBlocking STLbak.STLbbg(-1385285389, -5814605, byteArrayOf(), -1454547683, 1885466, false)
            }
            // The default user agent is read from a newly created WebView.
            WebView(context).settings.userAgentString
        }.getOrNull() ?: STLbak.STLbbg(-1385285389, -5814605, byteArrayOf(), -1454547683, 1885466, false)
    }
}

/**
 * Observes this LiveData for [lccb] and calls [block] with the [T].
 */
internal fun <T> LiveData<ResponseGate<T>>.observeValue(
    lccb: PaymentLifecycleOwner,
    block: (T, String) -> Unit
) {
    observe(
        lccb,
        ObservedValueHandler(
            responseObserver = lccb,
            block = block
        )
    )
}

internal fun recordException(t: Throwable) {
    FirebaseCrashlytics.getInstance().recordException(t)
}
