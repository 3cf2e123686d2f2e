/*
 * Loads the user's saved payment methods from PayApi and builds one PaymentMethods result. Cards
 * go through CardInfoConverter, while SBP tokens are mapped in place by a private extension.
 */
package app.network.usecases2

import app.concurrency.AppDispatchers
import app.converter.CardInfoConverter
import app.core2.UnitUseCase
import app.model.PaymentMethod
import app.model.PaymentMethods
import api.pay.PayApi
import models2.SbpTokenDto
import models2.UserPaymentMethodsDto
import userrequests.UserCardsRequest

internal class BackendGetUserPaymentMethodsUseCase(
    dispatchers: AppDispatchers,
    private val cardsConverter: CardInfoConverter,
    private val api: PayApi
) : UnitUseCase<UserPaymentMethodsDto, PaymentMethods>(dispatchers) {

    override suspend fun fetchData(): Result<UserPaymentMethodsDto> {
        // The request is built with its default constructor, so no arguments are sent from here.
        return api.getUserPaymentMethods(UserCardsRequest())
    }

    override fun toResult(response: UserPaymentMethodsDto): PaymentMethods {
        val cards = response.cards.map { cardsConverter.convert(it) }
        val sbpTokens = response.sbpTokens.map { it.toPaymentMethod() }
        // Cards and SBP tokens stay in separate lists, each keeping the order the response gave.
        return PaymentMethods(cards, sbpTokens)
    }

    /**
     * Copies the token's fields one to one. The id and memberId strings are wrapped in their
     * PaymentMethod value types, and the other fields are passed through unchanged.
     */
    private fun SbpTokenDto.toPaymentMethod(): PaymentMethod {
        return PaymentMethod(
            id = PaymentMethod.Id(id),
            issuerBank = issuerBank,
            memberId = PaymentMethod.MemberId(memberId),
            memberName = memberName,
            memberNameRus = memberNameRus,
            name = name
        )
    }
}
