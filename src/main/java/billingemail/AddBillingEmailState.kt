/*
 * Immutable form state. initial begins with an empty address that is not flagged invalid, so no
 * error shows before a submit.
 */
package billingemail

/**
 * The billing e-mail form: the address as typed, and whether the last submit refused it (cleared
 * once the address is edited).
 */
data class AddBillingEmailState(
    val email: String,
    val isEmailInvalid: Boolean,
) {
    companion object {
        fun initial() = AddBillingEmailState(email = "", isEmailInvalid = false)
    }
}
