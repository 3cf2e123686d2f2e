/*
 * Groups the cashback state, user content state and list view state for one cashback list row, and
 * exposes the cashback state's points info directly.
 */
package app.cashback

import cashback2.CashbackListContentState
import loyalty.CashbackState
import cashback2.UserContentState

internal data class CashbackItem(
    val cashbackState: CashbackState,
    private val userState: UserContentState,
    val viewState: CashbackListContentState.StateView,
) {
    val pointsInfo: Int? get() = cashbackState.pointsInfo
}
