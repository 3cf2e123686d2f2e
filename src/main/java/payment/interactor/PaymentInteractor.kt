/*
 * Declares the payment contract: a caller picks one UserPaymentMethod variant, starts
 * processTransaction with an optional PlusTrial and a payment URL, follows the states it produces,
 * and calls reset to drop the work. The sealed hierarchy groups methods into card, SBP and split
 * kinds, each either authorized with an OAuthToken or anonymous, so implementations can branch
 * over it exhaustively with when.
 */
package payment.interactor

import app.payment3.PaymentFlowState
import app.token.OAuthToken
import paymentmethod.UserCard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import split.BririRex

interface PaymentInteractor {
    /**
     * Возвращает горячий flow обновления состояний транзакции
     */
    fun getState(): StateFlow<PaymentFlowState>

    /**
     * Запускает оплату выбранным способом и возвращает flow состояний транзакции
     */
    fun processTransaction(
        userPaymentMethod: UserPaymentMethod,
        plusTrial: PlusTrial?,
        paymentUrl: String
    ): Flow<PaymentFlowState>

    /**
     * Сбрасывает задачу оплаты и состояние
     */
    fun reset()

    sealed interface UserPaymentMethod {

        // AuthorizedCard names a saved card by id, while AuthorizedNewCard carries only the token,
        // and AnonymousCard carries nothing.
        sealed interface CardPaymentMethod : UserPaymentMethod {
            data class AuthorizedCard(
                val userCardId: String,
                val oAuthToken: OAuthToken
            ) : CardPaymentMethod

            data class AuthorizedNewCard(
                val oAuthToken: OAuthToken
            ) : CardPaymentMethod

            object AnonymousCard : CardPaymentMethod

        }

        // Mirrors the card group: a saved SBP token by id, a new token with no id, or an anonymous
        // object.
        sealed interface SbpPaymentMethod : UserPaymentMethod {
            data class AuthorizedSbpToken(
                val userSbpTokenId: String,
                val oAuthToken: OAuthToken,
            ) : SbpPaymentMethod

            data class AuthorizedNewSbpToken(
                val oAuthToken: OAuthToken
            ) : SbpPaymentMethod

            object AnonymousSbp : SbpPaymentMethod
        }

        // Every split variant must expose bririRex; AuthorizedWithCard is the only one and also
        // needs a UserCard.
        sealed interface SplitPaymentMethod : UserPaymentMethod {
            val bririRex: BririRex

            data class AuthorizedWithCard(
                val userCard: UserCard,
                override val bririRex: BririRex,
                val oAuthToken: OAuthToken
            ) : SplitPaymentMethod
        }

    }

    /**
     * isToggleAccepted is nullable, so it can be true, false or null.
     */
    data class PlusTrial(
        val isToggleAccepted: Boolean?
    )
}
