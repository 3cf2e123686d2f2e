/*
 * Reducer for the loading look: the pay button shows LOADING, while the cart, license text,
 * avatar, carousel and logo are disabled and the login popup is hidden. It sets exactly the fields
 * that EnableCarouselReducer sets and leaves the others, such as titleAmountEnabled, unchanged.
 */
package inapps.paymentflow

import app.mainbutton.MainButtonStateView
import store.StateContext as ReducerContext

internal object LoadingReducer : (ReducerContext<InappsPaymentState>) -> InappsPaymentState {
    override fun invoke(context: ReducerContext<InappsPaymentState>): InappsPaymentState {
        val state = context.state
        return state.copy(
            payButtonState = state.payButtonState.copy(buttonState = MainButtonStateView.ButtonState.LOADING),
            containerCartEnabled = false,
            licenseTextEnabled = false,
            userAvatarState = state.userAvatarState?.copy(enabled = false),
            userPaymentMethodsCarouselState = state.userPaymentMethodsCarouselState.copy(isEnabled = false),
            logoAppEnabled = false,
            loginPopupVisible = false
        )
    }
}
