package com.zaltalix.app.viewmodel

import android.os.Looper
import com.zaltalix.app.api.service.ModifyChargeWayService
import com.zaltalix.app.api.service.SettingChargeWayService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import paymentserver.PaymentApiServer
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.ChargePaymentViewData
import unnamed.ChargeWayRepository
import unnamed.HostConfig
import unnamed.Matcher2
import unnamed.SettingChargeWayPostParams
import unnamed.SettingChargeWayRepository

// Picking another charge way reads the stored device id (PrefsStore.getRefreshToken), which stops at a hidden number.
@RunWith(RobolectricTestRunner::class)
@Config(application = OfflineBarcodeViewModelTest.App::class)
class SettingChargeWayViewModelTest {
    private val server = PaymentApiServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun listsChargeWaysWithTheChargingOneCheckedAndIgnoresPickingItAgain() {
        server.start()
        server.addPaymentWay("device-1", "token-a", "Card A", "1234-****")
        server.addPaymentWay("device-1", "token-b", "Card B", "5678-****")
        val retrofit = Retrofit.Builder().baseUrl(HostConfig.getBaseUrl())
            .addConverterFactory(GsonConverterFactory.create()).build()
        val viewModel = SettingChargeWayViewModel(SettingChargeWayRepository(ChargeWayRepository(
            retrofit.create(SettingChargeWayService::class.java), retrofit.create(ModifyChargeWayService::class.java))))
        var rows: List<Matcher2<*>>? = null
        viewModel.dataMapped.observeForever { }
        viewModel.listResult.observeForever { rows = it }
        viewModel.fetchData(SettingChargeWayPostParams("device-1", ""))
        val deadline = System.currentTimeMillis() + 8000
        while (rows == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // the two cards and the account registration row; the first card charges the cash
        assertEquals(3, rows!!.size)
        assertEquals(0, viewModel.currentCheckedPayment.value!!.content)
        assertEquals(HostConfig.getBaseUrl() + "AccountRegistration", viewModel.accountRegistrationUrl)

        val charging = rows!![0] as ChargePaymentViewData
        assertNull(runBlocking { viewModel.onClickChargeWayProc(charging, 0, 0) })
    }
}
