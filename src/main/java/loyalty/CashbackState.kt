package loyalty

/**
 * One entry of the cashback screen's list: the Plus points it brings, null while they are not
 * known.
 */
data class CashbackState(
    val pointsInfo: Int?,
)
