package unnamed

/**
 * 線下支付 - Smile Cash Info
 *
 * @property detailText 詳細內容
 */
data class SmileCashInfoViewData(
    val detailText: String,
) : Matcher2<SmileCashInfoViewData>
