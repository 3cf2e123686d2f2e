/*
 * Immutable contact model in which phone and e-mail may each be null; the hidden flag sits in the
 * nested PhoneInfo.
 */
package billing.models

/**
 * One billing contact of the user: its phone and e-mail, whether the phone is hidden, and whether
 * it is the contact chosen for billing.
 */
data class BillingContact(
    val phone: String?,
    val email: String?,
    val phoneInfo: PhoneInfo,
    val isSelected: Boolean,
) {
    data class PhoneInfo(val isHidden: Boolean)
}
