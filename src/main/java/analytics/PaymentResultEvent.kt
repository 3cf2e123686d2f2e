/*
 * Groups two result-screen events, each a parameterless singleton, under a sealed base that
 * forwards name, params and description to ScreenEvent. Because the base is sealed, a when
 * expression over it can cover both objects exhaustively.
 */
package analytics

sealed class PaymentResultEvent(
    name: String,
    private val description: String,
    additionalParams: Map<String, String> = emptyMap()
) : ScreenEvent(name, additionalParams, description) {

    object PaymentResultFailWrongStateEvent : PaymentResultEvent(
        name = "payment_result_fail_wrong_state",
        description = "Пользователь попал на экран ошибки оплаты, но состояние транзакции не является ошибкой"
    )

    object PaymentResultFailSuccessStateEvent : PaymentResultEvent(
        name = "payment_result_fail_success_state",
        description = "Пользователь попал на экран успешной оплаты, но состояние транзакции не является успешным"
    )
}
