/*
 * Only two values, so a when over this enum must cover both.
 */
package contacts

/**
 * A contact field an order can require (see checkout.model.RequiredFields).
 */
enum class ContactFieldType {
    EMAIL,
    PHONE,
}
