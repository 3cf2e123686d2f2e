/*
 * The selection is reduced into state before anything is loaded, so the carousel updates at once
 * even when the later settings steps stop early.
 */
package inapps.paymentflow

import app.token.OAuthToken
import paycard.CardItem
import paycard.ListItem
import paycard.UserSbpToken
import store.IntentContext
import store.reduce

/**
 * A tap on a carousel item: the item becomes the selection, and for a signed-in user a saved card or
 * SBP token is stored in their settings as the chosen method.
 */
internal class OnPaymentMethodSelectedAction(
    private val item: ListItem,
    private val viewModel: InappsPaymentViewModel,
) : suspend (IntentContext<InappsPaymentState, PaymentState>) -> Unit {

    override suspend fun invoke(context: IntentContext<InappsPaymentState, PaymentState>) {
        context.reduce {
            state.copy(
                userPaymentMethodsCarouselState = state.userPaymentMethodsCarouselState.copy(selectedItem = item),
            )
        }
        // Without a token the selection stays local and nothing is saved.
        val token = viewModel.iAuthFacade.token?.let(OAuthToken::of) ?: return
        // A failed settings load also ends the action; the state change above stays.
        val settings = awaitOrNull(viewModel.userSettingsRepository.getData(token)) ?: return
        // Items that are neither a card nor an SBP token change only the carousel state.
        val selected = when (item) {
            is CardItem -> viewModel.selectCardUseCase(settings, item.id)
            is UserSbpToken -> viewModel.selectSbpTokenUseCase(settings, item.id)
            else -> return
        }
        viewModel.updateUserSettingsUseCase.execute(selected)
    }
}
