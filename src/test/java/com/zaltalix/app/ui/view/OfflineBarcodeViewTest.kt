package com.zaltalix.app.ui.view

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.SavedStateHandle
import androidx.recyclerview.widget.RecyclerView
import com.ebay.kr.mage.base.BaseApplication
import com.zaltalix.app.R
import com.zaltalix.app.api.request.OfflineBarcodeExpandPostParams
import com.zaltalix.app.api.service.OfflineBarcodeService
import com.zaltalix.app.viewmodel.BarcodeTimerData
import com.zaltalix.app.viewmodel.BarcodeTimerViewModel
import com.zaltalix.app.viewmodel.OfflineBarcodeViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import paymentserver.PaymentApiServer
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.CardPlateViewData
import unnamed.ChargeWayViewModel
import unnamed.HostConfig
import unnamed.OfflineBarcodeBindingImpl
import unnamed.OfflineBarcodeModel
import unnamed.OfflineBarcodeRepository
import unnamed.PaymentInfo

@RunWith(RobolectricTestRunner::class)
@Config(application = OfflineBarcodeViewTest.App::class)
class OfflineBarcodeViewTest {
    /** The app's base as its onCreate leaves it before the first hidden number: the instance the view models read. */
    class App : BaseApplication() {
        override fun onCreate() {
            BaseApplication::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, this)
        }
    }

    private val server = PaymentApiServer()
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    private lateinit var viewModel: OfflineBarcodeViewModel
    private lateinit var binding: OfflineBarcodeBindingImpl

    @Before
    fun setUp() {
        server.start()
        server.addPaymentWay("device-1", "token-a", "Card A", "1234-****")
        server.addPaymentWay("device-1", "token-b", "Card B", "5678-****")
        val service = Retrofit.Builder().baseUrl(HostConfig.getBaseUrl())
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(OfflineBarcodeService::class.java)
        viewModel = OfflineBarcodeViewModel(ChargeWayViewModel(OfflineBarcodeRepository(service)), SavedStateHandle())
        val themed = ContextThemeWrapper(activity.get(), R.style.AppTheme)
        binding = OfflineBarcodeBindingImpl(null, LayoutInflater.from(themed).inflate(R.layout.fragment_offline_barcode, null))
    }

    @After
    fun tearDown() {
        activity.destroy()
        server.stop()
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 8000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    // The screen's answer carries the chosen card's barcode to the view; drawing it stops at a hidden number in
    // BarcodeUtils.createTrimmedBarcodeBitmap.
    @Test
    fun barcodeOfChosenCardReachesTheView() {
        var info: PaymentInfo? = null
        viewModel.dataLiveData.observeForever { info = it }
        viewModel.fetchData(OfflineBarcodeExpandPostParams("device-1", 7, "token-b"))
        idleUntil { info != null }
        assertEquals("token-b", server.tokenOfBarcode(info!!.barcodeValue))
        val view = binding.offlineBarcodeView
        view.bindView(binding)
        assertThrows(NumberFormatException::class.java) { view.updateContent(info!!) }
    }

    @Test
    fun cardWithoutBarcodeShowsItsMessage() {
        val view = binding.offlineBarcodeView
        view.bindView(binding)
        view.updateBarcode(OfflineBarcodeModel(barcodeDisplayText = "use another payment way"))
        assertEquals("use another payment way", binding.barcodeNoTextView.text.toString())
        assertFalse(binding.barcodeImage.visibility == View.VISIBLE)
        assertTrue(binding.contentLayout.visibility == View.VISIBLE)
    }

    // The barcode timer's end asks the screen for a new barcode; each second left is kept for the bigger barcode.
    @Test
    fun timerEndRefreshesBarcode() {
        val timer = BarcodeTimerViewModel(SavedStateHandle())
        var refreshes = 0
        val view = binding.offlineBarcodeView
        view.initViewModel(timer, viewModel, activity.get(), { refreshes++ }) {}
        timer.startTimer(BarcodeTimerData(0, 2))
        idleUntil { refreshes > 0 }
        assertEquals(1, refreshes)
        assertEquals("00:00", view.timerData!!.getBarcodeTimerFormat())
    }

    // Moving the card pager selects the card in the view model; a charge card hides the smile cash switch.
    @Test
    fun choosingCardSetsSelectionAndSmileCashSwitch() {
        val cards = listOf(
            CardPlateViewData(PaymentInfo.PaymentWay(paymentWayName = "Card A")),
            CardPlateViewData(PaymentInfo.PaymentWay(paymentType = PaymentInfo.PaymentType.CHARGE, paymentWayName = "Cash"))
        )
        viewModel.listResult.observeForever {}
        viewModel.listLiveData.value = cards
        idleUntil { viewModel.listResult.value != null }
        binding.vp2CardPager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
            override fun getItemCount() = cards.size
        }
        binding.setSmileCashState(PaymentInfo(isChecked = true, amount = 5000))
        val plates = binding.cardPlates
        plates.attachBinding(binding)
        plates.initViewModel(viewModel)

        binding.vp2CardPager.setCurrentItem(1, false)
        assertEquals(1, viewModel.getCurrentSelectedIdx())
        assertEquals(View.GONE, binding.useSmileCashLayout.visibility)

        binding.vp2CardPager.setCurrentItem(0, false)
        assertEquals(0, viewModel.getCurrentSelectedIdx())
        assertEquals(View.VISIBLE, binding.useSmileCashLayout.visibility)
        // only a way near its expiry lets the switch be used
        assertFalse(binding.switchSmileCash.isEnabled)
    }
}
