// Pending (pfrag): runs once the loop builds (PaymentResultFragment/ChargeWayViewHolder and the binding mapper in); move it to src/test/java then.
package com.zaltalix.app.ui.fragment

import android.app.Application
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zaltalix.app.R
import com.zaltalix.app.eventbus.OfflinePaymentEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.OfflinePaymentLiveData
import unnamed.PaymentResultData

// The app's own result (ResultPayload) picks its screen through a hidden number (completed payment) or a map lookup
// without its key (the others), so a failed payment is handed in as the screen's PaymentResultData.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentResultFragmentTest {
    private class FailedPayment : PaymentResultData {
        override val resultType = TypePaymentResult.FAIL
        override val title = "Payment declined"
        override val showTransactionDetail = false
        override val transactionId: String? = null
        override val transactionTime: String? = null
        override val showApproveDetail = false
        override val approvalNumber: String? = null
        override val bannerUrl: String? = null
        override val channelUrl: String? = null
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = Unit
    }

    @Test
    fun showsFailedPaymentAndPaysAgain() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val activity = controller.setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, PaymentResultFragment.newInstance(FailedPayment())).commitNow()

        val view = activity.findViewById<TextView>(R.id.tv_title)!!
        assertEquals("Payment declined", view.text.toString())

        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.first_button)!!.performClick()
        assertEquals(OfflinePaymentEvent.PAY_AGAIN,
            OfflinePaymentLiveData.eventMap[OfflinePaymentEvent.PAY_AGAIN]!!.value!!.content)
        assertTrue(activity.isFinishing)
        controller.destroy()
    }
}
