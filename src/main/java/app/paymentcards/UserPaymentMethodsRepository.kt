/*
 * Builds a user's payment methods, cached per OAuth token. loadData fetches them from the backend
 * use case. prepareData then loads the bank logo map from BeltaNoRepository and turns cards and
 * SBP tokens into UserCard and UserSbpToken values. A backend failure fails the load, while a
 * missing logo map only leaves the logos null.
 */
package app.paymentcards

import app.concurrency.AppScopes
import app.model.PaymentMethod
import app.model.PaymentMethods
import cardinfo.BankLogo
import cardinfo.Card
import paymentmethod.UserCard
import paymentmethod.UserSbpToken
import app.support.awaitOrNull
import app.token.OAuthToken
import state2.CachingRepository
import state2.loadUnit
import usecase.backend.PaymentMethodsUseCase as BackendUseCase

class UserPaymentMethodsRepository(
    private val scopes: AppScopes,
    private val getPaymentMethods: BackendUseCase,
    private val beltaNoRepository: BeltaNoRepository,
) : CachingRepository<OAuthToken, UserPaymentMethodsRepository.Methods>(scopes.appScope) {

    private suspend fun prepareData(paymentMethods: PaymentMethods): Result<Methods> {
        // A null result here does not fail the load; each mapper then leaves its bankLogo null.
        val beltaNo = loadUnit(beltaNoRepository).awaitOrNull()

        // payCard is the first card of the pay bank, or null; userCards keeps the other cards.
        val payCard = paymentMethods.cards.find { it.yaBankModel.isYaBank }?.mapCard(beltaNo)
        // With cards [A pay, B, C pay], payCard is A and userCards is [B], so C ends up in
        // neither.
        val userCards = paymentMethods.cards.filterNot { it.yaBankModel.isYaBank }.map { it.mapCard(beltaNo) }
        // SBP tokens look up logos by memberId.value, whereas cards use issuerBank.
        val userSbpTokens = paymentMethods.sbpTokens.map { it.mapSbpToken(beltaNo) }

        return Result.success(
            Methods(payCard, userCards, userSbpTokens)
        )
    }

    /**
     * A null map or unknown issuer bank leaves bankLogo null.
     */
    private fun Card.mapCard(beltaNo: Map<String, BankLogo>?): UserCard {
        val bankLogo = beltaNo?.get(issuerBank)
        return UserCard(
            cardId = id.value,
            network = network,
            last4Digits = last4Digits,
            bankLogo = bankLogo,
            bankData = yaBankModel,
        )
    }

    private fun PaymentMethod.mapSbpToken(beltaNo: Map<String, BankLogo>?): UserSbpToken {
        val bankLogo = beltaNo?.get(memberId.value)
        return UserSbpToken(
            token = id.value,
            bank = UserSbpToken.Bank(nameEn = memberName, nameRu = memberNameRus),
            bankLogo = bankLogo,
        )
    }

    override suspend fun loadData(token: OAuthToken): Result<Methods> {
        // getOrElse returns the backend failure early, so prepareData runs only after a successful
        // fetch.
        val paymentMethods = getPaymentMethods.execute(Unit).getOrElse { return Result.failure(it) }
        return prepareData(paymentMethods)
    }

    /**
     * The cached value per token holds at most one pay-bank card plus lists of the remaining cards
     * and SBP tokens.
     */
    data class Methods(
        val payCard: UserCard?,
        val userCards: List<UserCard>,
        val userSbpTokens: List<UserSbpToken>,
    )

}
