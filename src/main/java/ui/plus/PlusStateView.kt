/*
 * Pairs a ViewState with a points count and a trialEditable flag; both presets carry zero points
 * and false.
 */
package ui.plus

data class PlusStateView(
    val viewState: ViewState,
    val points: Int,
    val trialEditable: Boolean
) {

    enum class ViewState {
        PLUS_POINTS, ALMOST_LIMIT, LIMIT_REACHED, NO_LIMIT, PLUS_AFTER_TRIAL
    }

    companion object {
        val noLimit = PlusStateView(ViewState.NO_LIMIT, 0, false)

        val limitReached = PlusStateView(ViewState.LIMIT_REACHED, 0, false)
    }
}
