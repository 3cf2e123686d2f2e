/*
 * Two outcomes: EmailSelected carries the chosen address, while the BackPressedAction singleton
 * carries nothing.
 */
package billingemail

/**
 * What the billing e-mail form hands back to the screen that asked for it.
 */
sealed interface AddBillingEmailSideEffect {
    data class EmailSelected(val email: String) : AddBillingEmailSideEffect

    object BackPressedAction : AddBillingEmailSideEffect
}
