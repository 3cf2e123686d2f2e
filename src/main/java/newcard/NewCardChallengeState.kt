/*
 * Holds the new card screen's whole state in one immutable value; the companion's initial() gives
 * the starting point.
 */
package newcard

import app.mainbutton.MainButtonStateView
import com.yandex.pay.inapps.base.presentation.views.cardbinding.CardInputViewV2

/**
 * The new card screen: the card form, the Continue button, and the save-card check box (shown when
 * the card can be bound, checked when the user wants it saved, enabled while the form is).
 */
internal data class NewCardChallengeState(
    val cardInputState: CardInputViewV2.State,
    val mainButtonState: MainButtonStateView,
    val isCardBindingAvailable: Boolean,
    val cardBindChecked: Boolean,
    val isInteractive: Boolean,
) {
    companion object {
        /**
         * Binding starts unavailable and unchecked while the form is interactive, so the save
         * check box stays hidden until binding is allowed.
         */
        fun initial(): NewCardChallengeState = NewCardChallengeState(
            cardInputState = CardInputViewV2.State.initial(),
            mainButtonState = MainButtonStateView.getDefault(),
            isCardBindingAvailable = false,
            cardBindChecked = false,
            isInteractive = true,
        )
    }
}
