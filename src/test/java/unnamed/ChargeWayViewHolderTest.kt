// Pending (pfrag): runs once the loop builds (PaymentResultFragment/ChargeWayViewHolder and the binding mapper in); move it to src/test/java then.
package unnamed

import android.os.Looper
import android.widget.FrameLayout
import android.widget.RadioButton
import androidx.lifecycle.SavedStateHandle
import com.zaltalix.app.R
import com.zaltalix.app.api.service.ModifyChargeWayService
import com.zaltalix.app.api.service.OfflineBarcodeService
import com.zaltalix.app.api.service.SettingChargeWayService
import com.zaltalix.app.viewmodel.OfflineBarcodeViewModel
import com.zaltalix.app.viewmodel.OfflineBarcodeViewModelTest
import com.zaltalix.app.viewmodel.SettingChargeWayViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import paymentserver.PaymentApiServer
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// Picking another charge way reads the stored device id (PrefsStore.getRefreshToken), which stops at a hidden number;
// the account registration row opens its page through OfflineBarcodeWebActivity.open, which stops at one too.
@RunWith(RobolectricTestRunner::class)
@Config(application = OfflineBarcodeViewModelTest.App::class)
class ChargeWayViewHolderTest {
    private val server = PaymentApiServer()

    @After
    fun tearDown() = server.stop()

    private fun idleUntil(waitMillis: Long = 8000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + waitMillis
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun showsTheChargingWayCheckedAndPickingItAgainKeepsIt() {
        server.start()
        server.addPaymentWay("device-1", "token-a", "Card A", "1234-****")
        server.addPaymentWay("device-1", "token-b", "Card B", "5678-****")
        val retrofit = Retrofit.Builder().baseUrl(HostConfig.getBaseUrl())
            .addConverterFactory(GsonConverterFactory.create()).build()
        val viewModel = SettingChargeWayViewModel(SettingChargeWayRepository(ChargeWayRepository(
            retrofit.create(SettingChargeWayService::class.java), retrofit.create(ModifyChargeWayService::class.java))))
        val barcodeViewModel = OfflineBarcodeViewModel(ChargeWayViewModel(OfflineBarcodeRepository(
            retrofit.create(OfflineBarcodeService::class.java))), SavedStateHandle())
        var rows: List<Matcher2<*>>? = null
        viewModel.dataMapped.observeForever { }
        viewModel.listResult.observeForever { rows = it }
        viewModel.fetchData(SettingChargeWayPostParams("device-1", ""))
        idleUntil { rows != null }

        val holder = ChargeWayViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), viewModel, barcodeViewModel)
        holder.bind(rows!![0] as ChargePaymentViewData)
        holder.binding!!.executePendingBindings() // the row is not in a window, where it would rebind on its own
        assertTrue(holder.itemView.findViewById<RadioButton>(R.id.radio_button)!!.isChecked)

        holder.itemView.performClick()
        idleUntil(500) { false }

        assertEquals(0, viewModel.currentCheckedPayment.value!!.content)
        assertFalse(viewModel.isSettingSuccess.value!!.content)
    }
}
