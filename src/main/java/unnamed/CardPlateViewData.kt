/*
 * Wraps payment details as view data that can take part in Matcher2.
 */
package unnamed

data class CardPlateViewData(
    val data: PaymentDetails
) : Matcher2<CardPlateViewData>
