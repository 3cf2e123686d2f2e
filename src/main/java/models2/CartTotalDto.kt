/*
 * Describes a cart total with a required FinancialAmount and an optional label that is null when
 * absent.
 */
package models2

import com.yandex.pay.inapps.core.finances.FinancialAmount
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.pay.inapps.core.network.models.CartTotalDto")
public data class ApiCartTotal(
    val amount: FinancialAmount,
    val label: String? = null,
)
