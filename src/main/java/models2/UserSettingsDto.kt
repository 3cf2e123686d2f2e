/*
 * Serializable, module-internal record of a user's saved settings, with every field optional.
 */
package models2

import cards.CardId
import contacts.ContactId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * shippingContactId reads the contact_id key; a missing is_checkout_onboarded gives false, and
 * other missing keys give null.
 */
@Serializable
@SerialName("com.yandex.pay.inapps.core.network.models.UserSettingsDto")
internal data class UserSettingsDto(
    @SerialName("card_id") val cardId: CardId? = null,
    @SerialName("address_id") val addressId: String? = null,
    @SerialName("billing_contact_id") val billingContactId: ContactId? = null,
    @SerialName("contact_id") val shippingContactId: ContactId? = null,
    @SerialName("is_checkout_onboarded") val isCheckoutOnboarded: Boolean? = false,
    @SerialName("billing_email") val billingEmail: String? = null,
)
