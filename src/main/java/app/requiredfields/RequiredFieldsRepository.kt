/*
 * Cold flow: each collection builds the order params from the payment URL and the current token,
 * waits for the order details and emits exactly one RequiredFields value.
 */
package app.requiredfields

import app.auth.AuthFacade
import app.orderdetails.OrderDetailsRepository
import app.token.OAuthToken
import checkout.model.RequiredFields
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import order.url.OrderByUrlParams

/**
 * The contact fields the order of this payment asks for, from the order the flow loaded for the
 * current user; an order that can't be had asks for none.
 */
class RequiredFieldsRepository internal constructor(
    private val orderDetailsRepository: OrderDetailsRepository,
    private val paymentUrl: String,
    private val authFacade: AuthFacade,
) {

    fun getRequiredFields(): Flow<RequiredFields> = flow {
        // The token is read when the flow is collected, so a sign-in between collections changes
        // the request. With no token, null is passed.
        val params = OrderByUrlParams(paymentUrl, authFacade.token?.let(OAuthToken::of))
        // A failed result and a null requiredFields both fall back to an empty RequiredFields().
        emit(orderDetailsRepository.getData(params).await().getOrNull()?.requiredFields ?: RequiredFields())
    }
}
