package com.zaltalix.app.ui.fragment

import android.os.Looper
import com.zaltalix.app.api.service.ModifyChargeWayService
import com.zaltalix.app.api.service.SettingChargeWayService
import com.zaltalix.app.viewmodel.OfflineBarcodeViewModelTest
import com.zaltalix.app.viewmodel.SettingChargeWayViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import paymentserver.PaymentApiServer
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.ChargeWayRepository
import unnamed.HostConfig
import unnamed.Matcher2
import unnamed.SettingChargeWayPostParams
import unnamed.SettingChargeWayRepository

// The charge way sheet loads its list with the request it was opened with and, when dismissed, refreshes the list
// (refresh(true)) with that same request.
@RunWith(RobolectricTestRunner::class)
@Config(application = OfflineBarcodeViewModelTest.App::class)
class ChargeWaySheetRefreshTest {
    private val server = PaymentApiServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun refreshReloadsTheListOfTheOpeningRequest() {
        server.start()
        server.addPaymentWay("device-1", "token-a", "Card A", "1234-****")
        val retrofit = Retrofit.Builder().baseUrl(HostConfig.getBaseUrl())
            .addConverterFactory(GsonConverterFactory.create()).build()
        val viewModel = SettingChargeWayViewModel(SettingChargeWayRepository(ChargeWayRepository(
            retrofit.create(SettingChargeWayService::class.java), retrofit.create(ModifyChargeWayService::class.java))))
        var rows: List<Matcher2<*>>? = null
        viewModel.dataMapped.observeForever { }
        viewModel.listResult.observeForever { rows = it }
        fun waitFor(size: Int) {
            val deadline = System.currentTimeMillis() + 8000
            while (rows?.size != size && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        viewModel.fetchData(SettingChargeWayPostParams("device-1", "Card A"))
        waitFor(2)
        assertEquals(2, rows!!.size) // the card and the account registration row

        server.addPaymentWay("device-1", "token-b", "Card B", "5678-****")
        viewModel.refresh(true)
        waitFor(3)
        assertEquals(3, rows!!.size)
    }
}
