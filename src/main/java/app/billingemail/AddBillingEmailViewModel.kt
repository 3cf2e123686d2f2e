/*
 * Holds the state of the add-billing-email form and turns user actions into state updates or a
 * result for the previous screen. onEmailChanged stores the typed email and clears the invalid
 * flag. onContinuePressed, and onSubmitPressed through it, checks the current email against
 * Android's EMAIL_ADDRESS pattern. It then either sets isEmailInvalid or emits EmailSelected and
 * navigates back. A back press emits BackPressedAction before going back.
 */
package app.billingemail

import app.navigation2.ResultNavigator
import billingemail.AddBillingEmailSideEffect
import billingemail.AddBillingEmailState
import store.StoreContexts
import store.emitSideEffect
import store.intent
import store.reduce
import mvibase.RoutedViewModel
import viewmodel.ViewModelCreator

public class AddBillingEmailViewModel internal constructor(
    storeConfig: StoreContexts,
    router: ResultNavigator
) : RoutedViewModel<AddBillingEmailState, AddBillingEmailSideEffect>(
    initialState = AddBillingEmailState.initial(),
    storeConfig = storeConfig,
    router = router
) {
    override fun onBackPressed() {
       intent {
           emitSideEffect(AddBillingEmailSideEffect.BackPressedAction)
           router.goBack()
       }
    }

    private fun readState(): AddBillingEmailState {
        // Reads the store's current value directly instead of a snapshot, so it sees the latest
        // edit made through onEmailChanged.
        return store.state.value
    }

    public fun onContinuePressed() {
        intent {
            // An empty email fails the pattern, so pressing continue on an untouched form only
            // sets the flag.
            if (!isValidEmail(readState().email)) {
                reduce {
                    state.copy(
                        isEmailInvalid = true,
                    )
                }
            } else {
                emitSideEffect(AddBillingEmailSideEffect.EmailSelected(readState().email))
                router.goBack()
            }
        }
    }

    /**
     * The form's add button: the same check and result as onContinuePressed.
     */
    public fun onSubmitPressed() {
        onContinuePressed()
    }

    private fun isValidEmail(email: String): Boolean {
            // matches() needs the whole string to fit the pattern, so leading or trailing spaces
            // make the email invalid.
            return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    public fun onEmailChanged(email: String) {
        intent {
            reduce {
                // Editing the email always clears isEmailInvalid.
                state.copy(
                    email = email,
                    isEmailInvalid = false
                )
            }
        }
    }

    public interface AddBillingEmailViewModelFactory :
        ViewModelCreator.ViewModelSupplier<AddBillingEmailViewModel>

}
