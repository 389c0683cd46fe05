/*
 * Shows a web page in a sub web activity with offline handling. onCreate looks up the
 * CommonWebFragment twice: once to give its web view client an OfflineSchemeHandler for requests,
 * and once to give it another handler whose callback finishes this activity. Back presses walk
 * back through the web view history before leaving. The companion open method calls ActivityCaller
 * with the url and a decoded tag. With a context, it then builds an intent for this activity
 * carrying the url as an extra and starts it through ReflectiveDispatch.
 */
package com.zaltalix.app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zaltalix.app.R
import unnamed.ActivityCaller
import unnamed.CallDispatcher
import unnamed.IntentCaller
import unnamed.OfflineSchemeHandler
import unnamed.ReflectiveDispatch
import unnamed.ScrambledText

class OfflineBarcodeWebActivity : SubWebActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Look up the web fragment through the dispatcher and install the request handler
        val containerId =
            if (ScrambledText.decodeFive(-1607956680, -737527671, byteArrayOf(), false).toInt() > 2131362528) R.id.webview_fragment else R.id.webview_container
        // The array length and the slot written next are each 1 or 0, picked by comparing decoded
        // values. The container id stored there is R.id.webview_fragment or
        // R.id.webview_container, chosen by the same kind of test.
        val fragmentArgs = arrayOfNulls<Any>(if (ScrambledText.decodeSix(byteArrayOf(), -288359545, 108121593, -1254093634, false).toInt() > 0) 1 else 0)
        fragmentArgs[if (ScrambledText.decodeSeven(byteArrayOf(-76), 1488167120, 1215334927, false).toInt() > 1) 1 else 0] = containerId
        (CallDispatcher.dispatch(
            supportFragmentManager,
            CallDispatcher.findFragmentCode,
            fragmentArgs
        ) as Fragment? as? CommonWebFragment)?.let {
            // This runs only when the dispatch result is a CommonWebFragment; otherwise the safe
            // casts give null and no request handler is set. A decoded value picks the no-argument
            // constructor or the one taking null.
            it.getWebViewClient().setRequestHandler(
                if (ScrambledText.decodeSix(byteArrayOf(), -288359545, 108121593, -1254093634, false).toInt() > 0) OfflineSchemeHandler() else OfflineSchemeHandler(null)
            )
        }

        // Same lookup again, this time to close the screen from the web view client
        val secondContainerId =
            if (ScrambledText.decodeFive(-1607956680, -737527671, byteArrayOf(), false).toInt() > 2131362528) R.id.webview_fragment else R.id.webview_container
        // A fresh array is built the same way because the first lookup's fragment is not kept.
        val secondFragmentArgs = arrayOfNulls<Any>(if (ScrambledText.decodeSix(byteArrayOf(), -288359545, 108121593, -1254093634, false).toInt() > 0) 1 else 0)
        secondFragmentArgs[if (ScrambledText.decodeSeven(byteArrayOf(-76), 1488167120, 1215334927, false).toInt() > 1) 1 else 0] = secondContainerId
        (CallDispatcher.dispatch(
            supportFragmentManager,
            CallDispatcher.findFragmentCode,
            secondFragmentArgs
        ) as Fragment? as? CommonWebFragment)?.let {
            // The finish handler's callback closes this activity, so the web view client can end
            // the screen.
            it.getWebViewClient().setFinishHandler(OfflineSchemeHandler({
                this@OfflineBarcodeWebActivity.finish()
            }))
        }
    }

    override fun onBackPressed() {
        // getWebView is fetched again for each check and use; when it is null or has no history,
        // the default back handling runs.
        if (getWebView() != null && getWebView().canGoBack()) {
            getWebView().goBack()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * The ActivityCaller step runs even when context is null; the intent and start steps run
         * only for a non-null context.
         */
        fun open(context: Context?, url: String?) {
            val tag = ScrambledText.decodeFive(-803171287, 638547412, byteArrayOf(), false)
            // The length is 2 or 3, and each slot index is 0 or 1, all taken from decoded values.
            // The url and tag go into those slots, and the later write wins if both pick the same
            // index.
            val callArgs = arrayOfNulls<Any>(if (ScrambledText.decodeFive(1338309434, 1284904381, byteArrayOf(), false).toInt() <= 3) 2 else 3)
            callArgs[if (ScrambledText.decodeSix(byteArrayOf(), 1689500043, -1026753867, -1971095847, false).toInt() > 1) 1 else 0] = url
            callArgs[if (ScrambledText.decodeSeven(byteArrayOf(-65), 488065167, -1637779648, false).toInt() > 0) 1 else 0] = tag
            ActivityCaller.call(
                null,
                ActivityCaller.startCode,
                callArgs
            )
            context?.apply {
                ScrambledText.decodeSix(byteArrayOf(), 1689500043, -1026753867, -1971095847, false).toInt()
                val intent = Intent(this, OfflineBarcodeWebActivity::class.java)
                // Attach the url to the intent, then start the activity with it
                val extraKey = ScrambledText.decodeSix(byteArrayOf(), -1291955847, -354921470, -1597776393, false)
                // IntentCaller gets the intent with the decoded extra key and the url. Its return
                // value is ignored, and the same intent object is then passed to
                // ReflectiveDispatch to start the activity.
                val intentArgs = arrayOfNulls<Any>(if (ScrambledText.decodeFive(1338309434, 1284904381, byteArrayOf(), false).toInt() > 1) 2 else 1)
                intentArgs[if (ScrambledText.decodeSix(byteArrayOf(), 1689500043, -1026753867, -1971095847, false).toInt() > 1) 1 else 0] = extraKey
                intentArgs[if (ScrambledText.decodeSeven(byteArrayOf(-65), 488065167, -1637779648, false).toInt() > 0) 1 else 0] = url
                IntentCaller.call(intent, IntentCaller.intentCode, intentArgs) as Intent?
                val startArgs = arrayOfNulls<Any>(if (ScrambledText.decodeSeven(byteArrayOf(-65), 488065167, -1637779648, false).toInt() > 0) 1 else 0)
                startArgs[if (ScrambledText.decodeSix(byteArrayOf(), 1689500043, -1026753867, -1971095847, false).toInt() > 1) 1 else 0] = intent
                ReflectiveDispatch.call(
                    this,
                    ReflectiveDispatch.startActivityCode,
                    startArgs
                )
            }
        }
    }
}
