/*
 * Handles popup windows and JavaScript alert and confirm dialogs for a WebView. onCreateWindow
 * builds a second WebView on the opener's context, hands it back through the message's
 * WebViewTransport and sends the message; onCloseWindow releases the closed view and finishes its
 * Activity. The alert and confirm handlers build dialogs with ActivityAlertBuilder, and their
 * listeners settle the page's JsResult through ActionDispatch. Most calls go through dispatch
 * helpers with argument arrays whose sizes and slots are chosen by comparisons against parsed
 * decoded numbers.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Message
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView

import com.zaltalix.app.R

open class WebDialogChromeClient : WebChromeClient() {

    /**
     * Returning true tells the WebView that the popup request is handled here; the new view gets
     * no client or settings in this method.
     */
    override fun onCreateWindow(
        view: WebView,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message
    ): Boolean {
        val viewName = EncodedStrings.decode(-1831109376, -117247753, -1481488885, byteArrayOf(), false)
        val viewArgs = arrayOfNulls<Any>(if (Integer.parseInt(EncodedStrings.decode(-1574876489, -1488181188, byteArrayOf(), false)) > 1) 2 else 1)
        viewArgs[if (Integer.parseInt(EncodedStrings.decode(-1577058307, byteArrayOf(0x1a), -1279304064, -598372296, false)) > 1) 1 else 0] = view
        viewArgs[if (Integer.parseInt(EncodedStrings.decode(-986056911, -819463201, byteArrayOf(0x7), 933102508, 186610522, false)) > 0) 1 else 0] = viewName
        // Each incoming parameter is passed, with a decoded name, to
        // ReflectiveDispatch.parameterCheck before it is used.
        ReflectiveDispatch.dispatch(null, ReflectiveDispatch.parameterCheck, viewArgs)

        val messageName = EncodedStrings.decode(-15132205, -150587492, byteArrayOf(), false)
        val messageArgs = arrayOfNulls<Any>(if (Integer.parseInt(EncodedStrings.decode(-1574876489, -1488181188, byteArrayOf(), false)) > 3) 3 else 2)
        messageArgs[if (Integer.parseInt(EncodedStrings.decode(-1577058307, byteArrayOf(0x1a), -1279304064, -598372296, false)) > 1) 1 else 0] = resultMsg
        messageArgs[if (Integer.parseInt(EncodedStrings.decode(-986056911, -819463201, byteArrayOf(0x7), 933102508, 186610522, false)) > 0) 1 else 0] = messageName
        ReflectiveDispatch.dispatch(null, ReflectiveDispatch.parameterCheck, messageArgs)

        // The new view shares the context that QueryDispatch reports for the opener; the cast
        // throws if that context is null.
        val newWebView = WebView(QueryDispatch.dispatch(view, QueryDispatch.viewGetContext, arrayOfNulls<Any>(if (Integer.parseInt(EncodedStrings.decode(-1577058307, byteArrayOf(0x1a), -1279304064, -598372296, false)) > 1) 1 else 0)) as Context)

        val transport = resultMsg.obj
        // If the message object is not a WebViewTransport, no view is attached, but the message is
        // still sent below.
        if (transport is WebView.WebViewTransport) {
            val transportArgs = arrayOfNulls<Any>(if (Integer.parseInt(EncodedStrings.decode(-986056911, -819463201, byteArrayOf(0x7), 933102508, 186610522, false)) > 0) 1 else 0)
            transportArgs[if (Integer.parseInt(EncodedStrings.decode(-1577058307, byteArrayOf(0x1a), -1279304064, -598372296, false)) > 1) 1 else 0] = newWebView
            ActionDispatch.dispatch(transport, ActionDispatch.transportSetWebView, transportArgs)
        }

        // Sending the message completes the window-creation handshake, so it must come after the
        // new view is set on the transport.
        ActionDispatch.dispatch(resultMsg, ActionDispatch.messageSendToTarget, arrayOfNulls<Any>(if (Integer.parseInt(EncodedStrings.decode(-1577058307, byteArrayOf(0x1a), -1279304064, -598372296, false)) > 1) 1 else 0))

        return true
    }

    /**
     * The steps run in order: parameter check, base handling, release of the view, then finishing
     * the host Activity.
     */
    override fun onCloseWindow(window: WebView) {
        val windowName = EncodedStrings.decode(byteArrayOf(), 530375008, -412715904, -991717857, false)
        val windowArgs = arrayOfNulls<Any>(if (Integer.parseInt(EncodedStrings.decode(-1574876489, -1488181188, byteArrayOf(), false)) <= 3) 2 else 3)
        windowArgs[if (Integer.parseInt(EncodedStrings.decode(-1577058307, byteArrayOf(0x1a), -1279304064, -598372296, false)) > 1) 1 else 0] = window
        windowArgs[if (Integer.parseInt(EncodedStrings.decode(-986056911, -819463201, byteArrayOf(0x7), 933102508, 186610522, false)) > 0) 1 else 0] = windowName
        ReflectiveDispatch.dispatch(null, ReflectiveDispatch.parameterCheck, windowArgs)

        super.onCloseWindow(window)

        ActionDispatch.dispatch(window, ActionDispatch.webViewRelease, arrayOfNulls<Any>(if (Integer.parseInt(EncodedStrings.decode(-1577058307, byteArrayOf(0x1a), -1279304064, -598372296, false)) > 1) 1 else 0))
        // The context is read after the release call; a safe cast means a non-Activity context
        // skips finishing without error.
        val context = QueryDispatch.dispatch(window, QueryDispatch.viewGetContext, arrayOfNulls<Any>(if (Integer.parseInt(EncodedStrings.decode(-1577058307, byteArrayOf(0x1a), -1279304064, -598372296, false)) > 1) 1 else 0)) as Context?
        val activity = context as? Activity
        if (activity != null) {
            ActionDispatch.dispatch(activity, ActionDispatch.activityFinish, arrayOfNulls<Any>(if (Integer.parseInt(EncodedStrings.decode(-1577058307, byteArrayOf(0x1a), -1279304064, -598372296, false)) > 1) 1 else 0))
        }
    }

    /**
     * A dialog appears only when ActionDispatch reports the view usable and the message is
     * non-null; otherwise no dialog is shown and the result is left untouched here.
     */
    override fun onJsAlert(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        // A null view, or a false answer from the usability query, yields false through the ==
        // true comparison.
        val shouldContinue = view?.let { ActionDispatch.dispatch(it, ActionDispatch.webViewUsable, arrayOfNulls<Any>(if (Integer.parseInt(EncodedStrings.decode(-1577058307, byteArrayOf(0x1a), -1279304064, -598372296, false)) > 1) 1 else 0)) as Boolean } == true
        if (shouldContinue && message != null) {
            // The cast requires a non-null context from the view.
            val context = QueryDispatch.dispatch(view, QueryDispatch.viewGetContext, arrayOfNulls<Any>(if (Integer.parseInt(EncodedStrings.decode(-1577058307, byteArrayOf(0x1a), -1279304064, -598372296, false)) > 1) 1 else 0)) as Context
            val contextName = EncodedStrings.decode(byteArrayOf(), -315187648, -132082419, -1897565579, -970482105, false)
            val contextArgs = arrayOfNulls<Any>(if (Integer.parseInt(EncodedStrings.decode(-1574876489, -1488181188, byteArrayOf(), false)) <= 3) 2 else 3)
            contextArgs[if (Integer.parseInt(EncodedStrings.decode(-1577058307, byteArrayOf(0x1a), -1279304064, -598372296, false)) > 1) 1 else 0] = context
            contextArgs[if (Integer.parseInt(EncodedStrings.decode(-986056911, -819463201, byteArrayOf(0x7), 933102508, 186610522, false)) > 0) 1 else 0] = contextName
            ReflectiveDispatch.dispatch(null, ReflectiveDispatch.callCode4, contextArgs)

            // create() followed by the dialog's own show() bypasses ActivityAlertBuilder.show(),
            // so the Activity-finishing check does not apply to this dialog.
            ActivityAlertBuilder(
                context
            ).apply {
                Integer.parseInt(EncodedStrings.decode(-1577058307, byteArrayOf(0x1a), -1279304064, -598372296, false))
                setMessage(message)
                // The label resource is chosen by comparing a parsed decoded number with a fixed
                // constant.
                setPositiveButton(
                    if (Integer.parseInt(EncodedStrings.decode(-1505102897, 420538974, byteArrayOf(), false)) <= 2131820808) R.string.ok else R.string.oms_bioCancel,
                    DialogInterface.OnClickListener { di, which ->
                        onAlertPositive(result, di, which)
                    })
            }.create().apply {
                Integer.parseInt(EncodedStrings.decode(-1577058307, byteArrayOf(0x1a), -1279304064, -598372296, false))
                // Whether a touch outside cancels the dialog depends on a decoded comparison.
                setCanceledOnTouchOutside(Integer.parseInt(EncodedStrings.decode(-1577058307, byteArrayOf(0x1a), -1279304064, -598372296, false)) > 1)
                // A dialog also dismisses after its button is tapped, so the result is confirmed
                // both by the button and by any dismissal.
                setOnDismissListener { di ->
                    onAlertDismissed(result, di)
                }
                show()
            }
        }

        // The return value, which tells the WebView whether the alert was handled, comes from a
        // decoded comparison.
        return Integer.parseInt(EncodedStrings.decode(-986056911, -819463201, byteArrayOf(0x7), 933102508, 186610522, false)) > 0
    }

    /**
     * Confirms the alert's JsResult; a null result does nothing.
     */
    private fun onAlertPositive(result: JsResult?, di: DialogInterface, which: Int) {
        result?.let { ActionDispatch.dispatch(it, ActionDispatch.jsResultConfirm, arrayOfNulls<Any>(if (Integer.parseInt(EncodedStrings.decode(-1577058307, byteArrayOf(0x1a), -1279304064, -598372296, false)) <= 1) 0 else 1)) }
    }

    /**
     * Runs on every dismissal, including the one after the button tap, and confirms the result
     * again.
     */
    private fun onAlertDismissed(result: JsResult?, di: DialogInterface) {
        result?.let { ActionDispatch.dispatch(it, ActionDispatch.jsResultConfirm, arrayOfNulls<Any>(if (Integer.parseInt(EncodedStrings.decode(-1577058307, byteArrayOf(0x1a), -1279304064, -598372296, false)) <= 1) 0 else 1)) }
    }

    /**
     * Unlike the alert handler, this one always shows a dialog and returns true, with no usability
     * check.
     */
    override fun onJsConfirm(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        val viewName = EncodedStrings.decode(-1831109376, -117247753, -1481488885, byteArrayOf(), false)
        val viewArgs = arrayOfNulls<Any>(if (Integer.parseInt(EncodedStrings.decode(-1574876489, -1488181188, byteArrayOf(), false)) > 3) 3 else 2)
        viewArgs[if (Integer.parseInt(EncodedStrings.decode(-1577058307, byteArrayOf(0x1a), -1279304064, -598372296, false)) > 1) 1 else 0] = view
        viewArgs[if (Integer.parseInt(EncodedStrings.decode(-986056911, -819463201, byteArrayOf(0x7), 933102508, 186610522, false)) > 0) 1 else 0] = viewName
        ReflectiveDispatch.dispatch(null, ReflectiveDispatch.parameterCheck, viewArgs)

        val urlName = EncodedStrings.decode(-1946333856, 28940454, byteArrayOf(), -7796567, false)
        val urlArgs = arrayOfNulls<Any>(if (Integer.parseInt(EncodedStrings.decode(-1574876489, -1488181188, byteArrayOf(), false)) > 3) 3 else 2)
        urlArgs[if (Integer.parseInt(EncodedStrings.decode(-1577058307, byteArrayOf(0x1a), -1279304064, -598372296, false)) > 1) 1 else 0] = url
        urlArgs[if (Integer.parseInt(EncodedStrings.decode(-986056911, -819463201, byteArrayOf(0x7), 933102508, 186610522, false)) > 0) 1 else 0] = urlName
        ReflectiveDispatch.dispatch(null, ReflectiveDispatch.parameterCheck, urlArgs)

        // The view may be null in the signature, but the context cast throws unless a Context
        // comes back.
        val context = QueryDispatch.dispatch(view, QueryDispatch.viewGetContext, arrayOfNulls<Any>(if (Integer.parseInt(EncodedStrings.decode(-1577058307, byteArrayOf(0x1a), -1279304064, -598372296, false)) > 1) 1 else 0)) as Context
        val contextName = EncodedStrings.decode(byteArrayOf(), -315187648, -132082419, -1897565579, -970482105, false)
        val contextArgs = arrayOfNulls<Any>(if (Integer.parseInt(EncodedStrings.decode(-1574876489, -1488181188, byteArrayOf(), false)) <= 3) 2 else 3)
        contextArgs[if (Integer.parseInt(EncodedStrings.decode(-1577058307, byteArrayOf(0x1a), -1279304064, -598372296, false)) > 1) 1 else 0] = context
        contextArgs[if (Integer.parseInt(EncodedStrings.decode(-986056911, -819463201, byteArrayOf(0x7), 933102508, 186610522, false)) > 0) 1 else 0] = contextName
        ReflectiveDispatch.dispatch(null, ReflectiveDispatch.callCode4, contextArgs)

        // Again create() and the dialog's own show() are used, so the dialog appears even if the
        // Activity is finishing.
        ActivityAlertBuilder(
            context
        ).apply {
            setMessage(message)
            setPositiveButton(R.string.ok, DialogInterface.OnClickListener { dialog, which ->
                onConfirmPositive(result, dialog, which)
            })
            setNegativeButton(R.string.cancel, DialogInterface.OnClickListener { dialog, which ->
                onConfirmNegative(result, dialog, which)
            })
        }.create().apply {
            // Outside touches do not cancel the dialog, but the default cancelable state still
            // lets the back key dismiss it.
            setCanceledOnTouchOutside(false)
            // Dismissal also follows every button tap, so after a positive tap this listener still
            // issues a cancel on the same result.
            setOnDismissListener {
                onConfirmDismissed(result, it)
            }
            show()
        }

        return true
    }

    /**
     * Confirms the JsResult when the positive button is tapped.
     */
    private fun onConfirmPositive(result: JsResult?, di: DialogInterface, which: Int) {
        result?.let { ActionDispatch.dispatch(it, ActionDispatch.jsResultConfirm, arrayOfNulls<Any>(if (Integer.parseInt(EncodedStrings.decode(-1577058307, byteArrayOf(0x1a), -1279304064, -598372296, false)) <= 1) 0 else 1)) }
    }

    /**
     * Cancels the JsResult when the negative button is tapped.
     */
    private fun onConfirmNegative(result: JsResult?, di: DialogInterface, which: Int) {
        result?.let { ActionDispatch.dispatch(it, ActionDispatch.jsResultCancel, arrayOfNulls<Any>(if (Integer.parseInt(EncodedStrings.decode(-1577058307, byteArrayOf(0x1a), -1279304064, -598372296, false)) <= 1) 0 else 1)) }
    }

    /**
     * Cancels the JsResult on every dismissal, so the page gets a cancel when the dialog closes
     * without a button.
     */
    private fun onConfirmDismissed(result: JsResult?, di: DialogInterface) {
        result?.let { ActionDispatch.dispatch(it, ActionDispatch.jsResultCancel, arrayOfNulls<Any>(if (Integer.parseInt(EncodedStrings.decode(-1577058307, byteArrayOf(0x1a), -1279304064, -598372296, false)) <= 1) 0 else 1)) }
    }
}
