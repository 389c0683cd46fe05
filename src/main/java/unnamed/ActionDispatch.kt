package unnamed

import android.app.Activity
import android.app.Dialog
import android.os.Message
import android.webkit.JsResult
import android.webkit.WebView

/** Actions on dialogs, web views and script results made by code number. */
object ActionDispatch {
    const val dialogShow = 1
    const val transportSetWebView = 2
    const val messageSendToTarget = 3
    const val webViewRelease = 4
    const val activityFinish = 5
    const val webViewUsable = 6
    const val jsResultConfirm = 7
    const val jsResultCancel = 8

    @JvmStatic
    fun dispatch(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        dialogShow -> (target as Dialog).show()
        transportSetWebView -> (target as WebView.WebViewTransport).webView = args[0] as WebView
        messageSendToTarget -> (target as Message).sendToTarget()
        webViewRelease -> (target as WebView).destroy()
        activityFinish -> (target as Activity).finish()
        webViewUsable -> (target as WebView).isAttachedToWindow
        jsResultConfirm -> (target as JsResult).confirm()
        jsResultCancel -> (target as JsResult).cancel()
        else -> throw IllegalArgumentException("code $code")
    }
}
