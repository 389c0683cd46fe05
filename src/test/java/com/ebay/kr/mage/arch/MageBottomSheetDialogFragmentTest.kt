package com.ebay.kr.mage.arch

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zaltalix.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AbstractPagedSource
import unnamed.BaseListViewModel
import unnamed.ChargePaymentViewData
import unnamed.DiffListAdapter
import unnamed.FetchResultState
import unnamed.HolderRegistry
import unnamed.Matcher2
import unnamed.SettingChargeWayModel
import unnamed.milliseconds

/** The bottom sheet of the charge-way list: fetch states drive its loading and empty views, the rows reach its list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MageBottomSheetDialogFragmentTest {

    class ChargeWays : BaseListViewModel<String, String>(object : AbstractPagedSource<String, String>() {}, 0.milliseconds,
        false, "fetch", "network", "page") {
        override suspend fun createList(data: String?): List<Matcher2<*>> = emptyList()
    }

    class ChargeWaySheet : MageBottomSheetDialogFragment<ChargeWays>(R.layout.fragment_setting_charge_way, null,
        R.id.text_view, R.id.progress_bar, 1, true) {
        override fun createAdapter() = DiffListAdapter(HolderRegistry())
    }

    @Test
    fun fetchStatesAndRowsReachTheSheet() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light) }.setup().get()
        val sheet = ChargeWaySheet()
        sheet.viewModel = ChargeWays()
        sheet.show(activity.supportFragmentManager, "charge-way")
        shadowOf(Looper.getMainLooper()).idle()
        val progress = sheet.requireView().findViewById<View>(R.id.progress_bar)!!
        val empty = sheet.requireView().findViewById<View>(R.id.text_view)!!

        sheet.viewModel.fetchStatus.value = FetchResultState.loading()
        assertEquals(View.VISIBLE, progress.visibility)

        val rows = listOf(ChargePaymentViewData(SettingChargeWayModel.SmileCashChargePaymentWay(paymentWayName = "Card A")),
            ChargePaymentViewData(SettingChargeWayModel.SmileCashChargePaymentWay(isAccountRegistration = true)))
        sheet.viewModel.listLiveData.value = rows
        shadowOf(Looper.getMainLooper()).idle()
        sheet.viewModel.fetchStatus.value = FetchResultState.success()
        assertEquals(rows, sheet.adapter.currentItems())
        assertEquals(View.GONE, progress.visibility)
        assertEquals(View.GONE, empty.visibility)

        sheet.viewModel.fetchStatus.value = FetchResultState.failed("no answer")
        assertEquals(View.VISIBLE, empty.visibility)
    }
}
