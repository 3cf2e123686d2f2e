/*
 * A discount whose id, monetary amount and description are all required and non-null.
 */
package checkout.model

import com.yandex.pay.inapps.core.finances.FinancialAmount

data class Discount(
    val id: String,
    val amount: FinancialAmount,
    val description: String,
)
