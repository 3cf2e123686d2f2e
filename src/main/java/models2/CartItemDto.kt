/*
 * Describes one cart line item in a network payload, where the JSON keys product_id,
 * discounted_unit_price and unit_price map to camelCase properties and every optional field
 * defaults to null when its key is absent.
 */
package models2

import com.yandex.pay.inapps.core.finances.FinancialAmount
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName sets the descriptor's serial name, and discountedUnitPrice is decoded
 * as a plain String rather than a FinancialAmount.
 */
@Serializable
@SerialName("com.yandex.pay.inapps.core.network.models.CartItemDto")
public data class ApiCartItem(
    @SerialName("product_id") val productId: String,
    val quantity: ApiCartItemQuantity,
    val total: FinancialAmount,
    val type: String? = null,
    val title: String? = null,
    val subtotal: FinancialAmount? = null,
    @SerialName("discounted_unit_price") val discountedUnitPrice: String? = null,
    @SerialName("unit_price") val unitPrice: FinancialAmount? = null,
    val measurements: ApiMeasurements? = null,
    val receipt: ReceiptDto? = null,
)
