/*
 * Handles an offline payment event by logging it as a warning. When the shared web view exists, it
 * loads one composed url for PAY_AGAIN and another for every other event.
 */
package com.zaltalix.app.ui

import com.zaltalix.app.eventbus.OfflinePaymentEvent
import unnamed.ConstantStrings
import unnamed.LoggerHolder

object OfflinePaymentEventHandler : (OfflinePaymentEvent, String?) -> Unit {
    override fun invoke(event: OfflinePaymentEvent, arg: String?) {
        LoggerHolder.logWarning("OfflinePaymentEventBus $event")
        CommonWebActivity.getWebView()?.let {
            val url = if (event == OfflinePaymentEvent.PAY_AGAIN) {
                ConstantStrings.composeSecondMessage()
            } else {
                ConstantStrings.composeFourthMessage()
            }
            it.loadUrl(url)
        }
    }
}
