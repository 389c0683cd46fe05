package unnamed

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ItemDiffCallbackTest {

    @Test
    fun contentsMatchOnlyForEqualItemsOfOneClass() {
        val diff = ItemDiffCallback()
        val info = SmileCashInfoViewData("limit 2,000,000")
        val way = ChargePaymentViewData(SettingChargeWayModel.SmileCashChargePaymentWay(paymentWayName = "Card A"))
        assertTrue(diff.areContentsTheSame(info, SmileCashInfoViewData("limit 2,000,000")))
        assertFalse(diff.areContentsTheSame(info, SmileCashInfoViewData("limit 1,000,000")))
        assertFalse(diff.areContentsTheSame(info, way))
        // No item says it is the same as another one, so every change redraws the row
        assertFalse(diff.areItemsTheSame(way, ChargePaymentViewData(way.data)))
    }
}
