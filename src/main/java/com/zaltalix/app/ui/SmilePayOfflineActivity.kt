package com.zaltalix.app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.zaltalix.app.R
import com.zaltalix.app.ui.fragment.OfflineBarcodeFragment
import com.zaltalix.app.ui.fragment.PaymentResultFragment
import com.zaltalix.app.viewmodel.common.HasLastPauseTime
import dagger.hilt.android.AndroidEntryPoint
import unnamed.ResultPayload

/**
 * The offline payment screen: shows the barcode screen for the codes in the opening link's query, or the result
 * of a payment when opened with one (from a push message).
 */
@AndroidEntryPoint
class SmilePayOfflineActivity : Hilt_SmilePayOfflineActivity() {

    companion object {
        const val KEY_PAYMENT_RESULT = "payment_result"

        @JvmStatic
        fun open(context: Context, uri: Uri) {
            context.startActivity(intent(context).setData(uri))
        }

        @JvmStatic
        fun open(context: Context, result: ResultPayload) {
            context.startActivity(intent(context).putExtra(KEY_PAYMENT_RESULT, result))
        }

        private fun intent(context: Context) = Intent(context, SmilePayOfflineActivity::class.java).apply {
            if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    override var implLastPauseTime: HasLastPauseTime? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_smilepay_offline)
        if (savedInstanceState == null) show(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        show(intent)
    }

    private fun show(intent: Intent) {
        val result = intent.getParcelableExtra<ResultPayload>(KEY_PAYMENT_RESULT)
        val fragment: Fragment = if (result != null) {
            PaymentResultFragment.newInstance(result)
        } else {
            val uri = intent.data
            OfflineBarcodeFragment().apply {
                arguments = bundleOf(*(uri?.queryParameterNames ?: emptySet()).map { it to uri?.getQueryParameter(it) }.toTypedArray())
            }
        }
        supportFragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).commit()
    }
}
