/*
 * Turns the required-fields DTO into lists of contact field types for billing and for shipping.
 */
package app.converter

import app.support.addIfNotNull
import checkout.model.RequiredFields
import contacts.ContactFieldType
import models2.RequiredFieldsDto

internal class ContactInfoConverter {
    /**
     * A null DTO yields RequiredFields built from its default arguments.
     */
    fun convert(from: RequiredFieldsDto?): RequiredFields = if (from == null) {
        RequiredFields()
    } else {

        // A type is added only when its flag is exactly true, with email before phone; a null
        // group or a false or null flag adds nothing, so email true and phone null gives [EMAIL].
        val billingFields = buildList {
            addIfNotNull(
                when {
                    from.billingFields?.email == true -> ContactFieldType.EMAIL
                    else -> null
                }
            )
            addIfNotNull(
                when {
                    from.billingFields?.phone == true -> ContactFieldType.PHONE
                    else -> null
                }
            )
        }
        // Shipping follows the same rule, independently of the billing flags.
        val shippingFields = buildList {
            addIfNotNull(
                when {
                    from.shippingFields?.email == true -> ContactFieldType.EMAIL
                    else -> null
                }
            )
            addIfNotNull(
                when {
                    from.shippingFields?.phone == true -> ContactFieldType.PHONE
                    else -> null
                }
            )
        }

        RequiredFields(billingFields, shippingFields)
    }
}
