package unnamed

/** The "use smile cash" switch of the card plates: whether it is on and the cash balance behind it. */
data class SmileCashState(
    var isChecked: Boolean = false,
    val amount: Long = 0
)
