package com.zaltalix.app.ui.fragment

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.ebay.kr.mage.arch.event.FetchStatus
import com.ebay.kr.mage.base.BaseApplication
import com.zaltalix.app.R
import com.zaltalix.app.api.request.OfflineBarcodeExpandPostParams
import com.zaltalix.app.api.service.OfflineBarcodeService
import com.zaltalix.app.viewmodel.OfflineBarcodeViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
import unnamed.ChargeWayViewModel
import unnamed.DiffListAdapter
import unnamed.FetchResultState
import unnamed.HolderRegistry
import unnamed.HostConfig
import unnamed.OfflineBarcodeRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = ViewPager2FragmentTest.App::class)
class ViewPager2FragmentTest {
    /** The app's base as its onCreate leaves it before the first hidden number: the instance the view models read. */
    class App : BaseApplication() {
        override fun onCreate() {
            BaseApplication::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, this)
        }
    }

    /** A list screen of the barcode view model: its info layout stands for the empty view, its divider for loading. */
    class CardScreen(private val model: OfflineBarcodeViewModel) : ViewPager2Fragment<OfflineBarcodeViewModel>(
        R.layout.fragment_smile_cash_info, null, R.id.info_layout, R.id.divider, false, null
    ) {
        override fun getViewModel() = model
        override fun setViewModel(viewModel: OfflineBarcodeViewModel) = Unit
        override fun createAdapter() = DiffListAdapter(HolderRegistry())
    }

    private val server = PaymentApiServer()
    private lateinit var model: OfflineBarcodeViewModel

    @Before
    fun setUp() {
        server.start()
        server.addPaymentWay("device-1", "token-a", "Card A", "1234-****")
        val service = Retrofit.Builder().baseUrl(HostConfig.getBaseUrl())
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(OfflineBarcodeService::class.java)
        model = OfflineBarcodeViewModel(ChargeWayViewModel(OfflineBarcodeRepository(service)), SavedStateHandle())
    }

    @After
    fun tearDown() = server.stop()

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 8000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    // A fetched answer hides the empty and loading views; a failed one shows the empty view again.
    @Test
    fun fetchStatusDrivesEmptyAndLoadingViews() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = CardScreen(model)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val empty = screen.emptyItemLayout!!
        assertEquals(View.VISIBLE, empty.visibility)

        model.fetchData(OfflineBarcodeExpandPostParams("device-1", 7, "token-a"))
        idleUntil { empty.visibility == View.GONE }
        assertEquals(View.GONE, empty.visibility)
        assertEquals(View.GONE, screen.loadingIndicator!!.visibility)

        model.fetchData(OfflineBarcodeExpandPostParams("nobody", 7, "token-a"))
        idleUntil { empty.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, empty.visibility)
    }

    // A fetch that fails before its loading state reaches the main thread still ends failed.
    @Test
    fun fetchFailingBeforeItsLoadingStateIsShownEndsFailed() {
        val status = MutableLiveData<FetchResultState>()
        status.postValue(FetchResultState.loading())
        runBlocking { model.onFetchException(IllegalStateException("down"), status) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(FetchStatus.FAILED, status.value?.content)
    }
}
