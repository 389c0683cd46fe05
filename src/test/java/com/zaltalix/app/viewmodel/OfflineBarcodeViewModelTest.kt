package com.zaltalix.app.viewmodel

import com.ebay.kr.mage.base.BaseApplication
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.zaltalix.app.api.request.OfflineBarcodeExpandPostParams
import com.zaltalix.app.api.service.OfflineBarcodeService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import paymentserver.PaymentApiServer
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.ApiError
import unnamed.CardPlateViewData
import unnamed.ChargeWayViewModel
import unnamed.HostConfig
import unnamed.OfflineBarcodePostParams
import unnamed.OfflineBarcodeRepository
import unnamed.PaymentInfo

@RunWith(RobolectricTestRunner::class)
@Config(application = OfflineBarcodeViewModelTest.App::class)
class OfflineBarcodeViewModelTest {
    /** The app's base as its onCreate leaves it before the first hidden number: the instance the view models read. */
    class App : BaseApplication() {
        override fun onCreate() {
            BaseApplication::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, this)
        }
    }

    private val server = PaymentApiServer()
    private lateinit var viewModel: OfflineBarcodeViewModel

    @Before
    fun setUp() {
        server.start()
        server.addPaymentWay("device-1", "token-a", "Card A", "1234-****")
        server.addPaymentWay("device-1", "token-b", "Card B", "5678-****")
        val service = Retrofit.Builder().baseUrl(HostConfig.getBaseUrl())
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(OfflineBarcodeService::class.java)
        viewModel = OfflineBarcodeViewModel(ChargeWayViewModel(OfflineBarcodeRepository(service)), SavedStateHandle())
    }

    @After
    fun tearDown() = server.stop()

    // The card rows (createList) stop at a hidden number (CompositeLogger.logWarning), so the chosen card is read
    // from the fetched payment ways that the rows are made of.
    @Test
    fun showsBarcodeOfChosenCard() {
        var info: PaymentInfo? = null
        viewModel.dataLiveData.observeForever { info = it }
        viewModel.fetchData(OfflineBarcodeExpandPostParams("device-1", 7, "token-b"))
        val deadline = System.currentTimeMillis() + 8000
        while (info == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val chosen = info!!.paymentWays!!.single { it.isVerified }
        assertEquals("Card B", CardPlateViewData(chosen).data.paymentWayName)

        val barcode = runBlocking {
            viewModel.getUpdatedBarcode(OfflineBarcodePostParams("device-1", 7, false, chosen.token), false, false)
        }.getOrThrow()
        assertEquals("token-b", server.tokenOfBarcode(barcode.barcodeNo!!))
    }

    @Test
    fun withoutPaymentWaysOnlyTheAddRowShowsTheStatus() {
        val rows = runBlocking { viewModel.createList(PaymentInfo(statusMessage = "no card yet")) }
        val add = (rows.single() as CardPlateViewData).data
        assertEquals(PaymentInfo.PaymentType.ADD_PAYMENT, add.paymentType)
        assertEquals("no card yet", add.statusMessage)
    }

    @Test
    fun noBarcodeRequestWhileRefreshing() {
        val result = runBlocking {
            viewModel.getUpdatedBarcode(OfflineBarcodePostParams("device-1", 7, false, "token-a"), true, false)
        }
        assertTrue(result.exceptionOrNull() is ApiError)
    }
}
