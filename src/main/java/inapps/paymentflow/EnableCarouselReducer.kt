/*
 * Reducer that makes the payment screen usable again: it sets the pay button to ENABLED, enables
 * the cart, license text, avatar, carousel and logo, and shows the login popup. A null avatar
 * state stays null.
 */
package inapps.paymentflow

import app.mainbutton.MainButtonStateView
import store.StateContext as ReducerContext

internal object EnableCarouselReducer : (ReducerContext<InappsPaymentState>) -> InappsPaymentState {
    override fun invoke(context: ReducerContext<InappsPaymentState>): InappsPaymentState {
        val state = context.state
        return state.copy(
            payButtonState = state.payButtonState.copy(buttonState = MainButtonStateView.ButtonState.ENABLED),
            containerCartEnabled = true,
            licenseTextEnabled = true,
            userAvatarState = state.userAvatarState?.copy(enabled = true),
            userPaymentMethodsCarouselState = state.userPaymentMethodsCarouselState.copy(isEnabled = true),
            logoAppEnabled = true,
            loginPopupVisible = true
        )
    }
}
