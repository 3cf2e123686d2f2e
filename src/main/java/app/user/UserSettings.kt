package app.user

import cards.CardId
import contacts.ContactId

/**
 * The user's checkout settings: the chosen card, address and contacts, and the billing e-mail.
 */
internal data class UserSettings(
    val cardId: CardId?,
    val addressId: String?,
    val shippingContactId: ContactId?,
    val billingContactId: ContactId?,
    val checkoutOnboarded: Boolean?,
    val billingEmail: String?,
)
