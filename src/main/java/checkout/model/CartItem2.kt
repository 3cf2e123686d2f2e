/*
 * Describes one cart line where only product id, quantity and total are required; the discounted
 * unit price is plain text, unlike the other amounts.
 */
package checkout.model

import com.yandex.pay.inapps.core.finances.FinancialAmount

data class CartItem(
    val productId: String,
    val quantity: CartItemQuantity,
    val total: FinancialAmount,
    val type: String?,
    val title: String?,
    val subtotal: FinancialAmount?,
    val discountedUnitPrice: String?,
    val unitPrice: FinancialAmount?,
    val measurements: Measurements?,
    val receipt: Receipt?,
)
