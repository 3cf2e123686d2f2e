/*
 * Immutable state for the cashback list: which view to show, the cashback entries, the user flags,
 * a price and a currency code.
 */
package cashback2

import com.yandex.pay.inapps.core.finances.FinancialAmount
import currency.CurrencyCode
import loyalty.CashbackState as CashbackContentState

data class CashbackListContentState(
    val stateView: StateView,
    val listCashbackContentState: List<CashbackContentState>,
    val userState: UserContentState,
    val plusPrice: FinancialAmount,
    val currencyCode: CurrencyCode,
) {
    enum class StateView {
        LOADING,
        PAYMENT,
        PAYMENT_AND_CARD,
        LIMIT_INFO,
        LIMIT_REACHED
    }

    companion object Factory {
        /**
         * This is a getter, so each access builds a new instance: the LOADING view, no entries, a
         * user with both flags false, FinancialAmount.getZero() as the price, and RUB.
         */
        val default: CashbackListContentState
            get() = CashbackListContentState(
                StateView.LOADING,
                emptyList(),
                UserContentState(false, false),
                FinancialAmount.getZero(),
                CurrencyCode.RUB,
            )
    }
}
