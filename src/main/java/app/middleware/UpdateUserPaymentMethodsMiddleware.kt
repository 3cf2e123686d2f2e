/*
 * Reloads the signed-in user's payment methods through a reloadable middleware driven by a flow of
 * Unit. Trigger emissions pass only while authorized, and each load reads the current token.
 */
package app.middleware

import app.auth.AuthFacade
import app.concurrency.AppScopes
import app.paymentcards.BeltaNoStore
import app.paymentcards.PaymentMethodsStore
import app.paymentcards.UserPaymentMethodsRepository
import app.token.AuthState
import app.token.OAuthToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter

internal class UpdateUserPaymentMethodsMiddleware(
	coroutineScopes: AppScopes,
	private val authFacade: AuthFacade,
	private val cardsRepository: BeltaNoStore,
	private val sbpTokensRepository: PaymentMethodsStore,
	private val userPaymentMethodsRepository: UserPaymentMethodsRepository,
) : ReloadableMiddleware<Unit>(
	scopes = coroutineScopes,
	data = MutableStateFlow(Unit),
) {

	/**
	 * Triggers arriving while signed out are dropped, so no load starts.
	 */
	override fun Flow<Unit>.beforeLoadingData(): Flow<Unit> = filter { authFacade.isAuthorized() }

	override suspend fun loadData(data: Unit) {
		(authFacade.getAuthState() as? AuthState.Authorized)?.run {
			userPaymentMethodsRepository.loadData(
				token = OAuthToken.of(token),
			)
		}
	}
}
