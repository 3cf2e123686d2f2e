/*
 * Holds order details decoded by kotlinx.serialization: the cart, the currency, the payment method
 * rules and the order and checkout identifiers are required, while metadata, discounts, required
 * fields and features are optional.
 */
package models2

import checkout.CheckoutOrderId
import app.currencycode.CurrencyCode
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.metadata.Metadata

/**
 * Properties with defaults may be missing from the input, so a payload without is_prepayment
 * decodes with isPrepayment set to false.
 */
@Serializable
@SerialName("com.yandex.pay.inapps.core.network.models.GetOrderByUrlDetailsDto")
data class GetOrderByUrlDetailsDto(
    @SerialName("payment_method_rules") val paymentMethodRules: PaymentMethodRulesDto,
    @SerialName("order_id") val orderId: String,
    @SerialName("payment_method") val paymentMethod: PaymentMethod? = null,
    @SerialName("checkout_order_id") val checkoutOrderId: CheckoutOrderId,
    @SerialName("cart") val cart: CartDto,
    @SerialName("currency_code") val currencyCode: CurrencyCode,
    @SerialName("metadata") val metadata: Metadata? = null,
    @SerialName("required_fields") val requiredFields: RequiredFieldsDto? = null,
    @SerialName("discounts") val discounts: DiscountsDto? = null,
    @SerialName("is_prepayment") val isPrepayment: Boolean = false,
    @SerialName("features") val features: FeaturesDto? = null
)
