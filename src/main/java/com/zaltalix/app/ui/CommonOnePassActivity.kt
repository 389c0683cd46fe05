/*
 * Adds one-pass alert handling to the web activity: onCreate subscribes to the view model's alert
 * data so each emitted value is shown through OnePassHelper, and onDestroy clears the view model
 * once the parent teardown has run.
 */
package com.zaltalix.app.ui

import android.os.Bundle
import java.util.UUID
import unnamed.OnePassHelper
import unnamed.PaymentLifecycleOwner
import unnamed.ScrambledText
import unnamed.observeValue

open class CommonOnePassActivity : CommonWebActivity(), PaymentLifecycleOwner {

    private fun observeViewModel() {
        ScrambledText.decodeString(-850614249, byteArrayOf(108), -736048546, 1408853728, -64731937, false).toInt()
        onePassViewModel.alertLiveData.observeValue(this) { data, _ ->
            OnePassHelper.showOnePassAlert(this@CommonOnePassActivity, onePassViewModel, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        onePassViewModel.clear()
    }
}
