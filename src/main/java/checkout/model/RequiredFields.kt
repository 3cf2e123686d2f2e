/*
 * Lists the contact fields needed for billing and for shipping, each defaulting to empty.
 */
package checkout.model

import contacts.ContactFieldType

data class RequiredFields(
    val billingFields: List<ContactFieldType> = emptyList(),
    val shippingFields: List<ContactFieldType> = emptyList(),
)
