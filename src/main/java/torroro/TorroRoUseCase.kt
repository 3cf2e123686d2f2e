/*
 * Narrows a generic backend use case to take Params and return TokenizedCardData, so callers pass
 * the card, the optional bearer token, the tokenization ids and the service token as one value.
 */
package torroro

import app.core2.BackendUseCase
import app.core2.BackendUseCaseAdapter
import app.trust.models.ServiceToken
import payment.token.TokenizedCardData

/**
 * Tokenizes a new card at the card backend for the tokenization context the mobile-payments
 * backend gave.
 */
class TorroRoUseCase(
    backendUseCase: BackendUseCase<Params, *, *, TokenizedCardData>,
) : BackendUseCaseAdapter<TorroRoUseCase.Params, TokenizedCardData>(backendUseCase) {

    /**
     * bearerToken is the user's OAuth token, null for an anonymous payment.
     */
    data class Params(
        val cardDetails: CardDetails,
        val bearerToken: String?,
        val tokenizationIds: TokenizationIds,
        val serviceToken: ServiceToken,
    ) {
        /**
         * The expiry parts are Strings, so any padding of the year is kept exactly as given.
         */
        data class CardDetails(
            val cardNumber: String,
            val paddedYear: String,
            val monthExpiration: String,
            val cvv: String,
        )

        /**
         * Groups the four tokenization ids so they travel as one value.
         */
        data class TokenizationIds(
            val uid: String,
            val loginId: String,
            val opId: String,
            val op: String,
        )
    }
}
