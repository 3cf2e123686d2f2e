/*
 * Pairs billing and shipping requirement flags, read from the JSON keys billing_contact and
 * shipping_contact.
 */
package models2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Either key may be absent, leaving that group null.
 */
@Serializable
@SerialName("com.yandex.pay.inapps.core.network.models.RequiredFieldsDto")
data class RequiredFieldsDto(
    @SerialName("billing_contact")
	val billingFields: RequiredBillingFieldsDto? = null,
    @SerialName("shipping_contact")
	val shippingFields: RequiredShippingFieldsDto? = null,
)
