/*
 * One split installment: its status, amount and date, plus an isIncreased flag.
 */
package split

import com.yandex.pay.inapps.core.finances.FinancialAmount
import java.util.Date

data class SplitPayment(
    val status: PaymentStatus,
    val amount: FinancialAmount,
    val datetime: Date,
    val isIncreased: Boolean
)
