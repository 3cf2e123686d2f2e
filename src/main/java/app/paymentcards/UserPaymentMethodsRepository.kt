package app.paymentcards

import app.concurrency.AppScopes
import app.models.BankLogo
import app.models.Card
import app.models.PaymentMethod
import app.models.PaymentMethods
import app.models.UserCard
import app.models.UserSbpToken
import app.support.awaitOrNull
import app.token.OAuthToken
import state2.CachingRepository
import state2.loadUnit
import usecase.backend.BackendUseCase

class UserPaymentMethodsRepository(
    private val scopes: AppScopes,
    private val getPaymentMethods: BackendUseCase,
    private val beltaNoRepository: BeltaNoRepository,
) : CachingRepository<OAuthToken, UserPaymentMethodsRepository.Methods>(scopes.appScope) {

    private suspend fun prepareData(paymentMethods: PaymentMethods): Result<Methods> {
        // A failed or missing logo load gives null, so cards and tokens still load without logos.
        val beltaNo = beltaNoRepository.loadUnit().awaitOrNull()

        // payCard is the first blocked card, or null; userCards keeps only unblocked cards.
        val payCard = paymentMethods.cards.find { it.restriction.isBlocked }?.mapCard(beltaNo)
        val userCards = paymentMethods.cards.filterNot { it.restriction.isBlocked }.map { it.mapCard(beltaNo) }
        val userSbpTokens = paymentMethods.sbpMethods.map { it.mapSbpToken(beltaNo) }

        return Result.success(
            Methods(payCard, userCards, userSbpTokens)
        )
    }

    /**
     * A null map or unknown bankCode leaves bankLogo null.
     */
    private fun Card.mapCard(beltaNo: Map<String, BankLogo>?): UserCard {
        val bankLogo = beltaNo?.get(bankCode)
        return UserCard(
            id = id,
            number = number,
            expiry = expiry,
            isMain = true,
            paymentSystem = paymentSystem,
            bankCode = bankCode,
            issuerName = issuerName,
            isVirtual = isVirtual,
            bankLogo = bankLogo,
            restriction = restriction,
        )
    }

    private fun PaymentMethod.mapSbpToken(beltaNo: Map<String, BankLogo>?): UserSbpToken {
        val bankLogo = beltaNo?.get(bankCode)
        return UserSbpToken(
            bankId = UserSbpToken.BankId(bankId),
            id = id,
            status = UserSbpToken.Status(status),
            timestamps = UserSbpToken.Timestamps(
                createdAt = createdAt,
                updatedAt = updatedAt,
            ),
            bankCode = bankCode,
            bankLogo = bankLogo,
        )
    }

    /**
     * The token only keys the cache; the request itself passes Unit.
     */
    override suspend fun loadData(token: OAuthToken): Result<Methods> {
        // A payment-methods failure is returned as is, unlike the logo load.
        val paymentMethods = getPaymentMethods.execute(Unit).getOrElse { return Result.failure(it) }
        return prepareData(paymentMethods)
    }

    /**
     * Cached result per token.
     */
    data class Methods(
        val payCard: UserCard?,
        val userCards: List<UserCard>,
        val userSbpTokens: List<UserSbpToken>,
    )

}
