package unnamed

/** The "use smile cash" switch of the card plates: whether it is on and the cash balance behind it. */
interface SmileCashState {
    var isChecked: Boolean

    val amount: Long
}
