/*
 * Runs a card-entry screen with number, expiry and CVV fields, a continue button and a save-card
 * checkbox, all driven by NewCardChallengeViewModel through the MviFragment render and side-effect
 * loop. onViewCreated wires text watchers and listeners that send every edit, focus gain, touch
 * and button press to the view model. The view model formats and validates the input, then sends
 * back a NewCardChallengeState, which render copies onto the views, adding a single error line.
 * Side effects either cancel the payment through paymentLauncher or hide the soft keyboard. The
 * view model's component is looked up from the payment_graph back stack entry, so that graph must
 * be on the back stack when the view model is first used.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.newcard

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.binding.NewCardBinding
import app.di2.ComponentFinder
import app.di2.ComponentLazies.lazyComponent
import app.di3.AppComponent
import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.base.presentation.views.cardbinding.CardInputViewV2
import com.yandex.pay.inapps.core.mvi.viewmodel.viewBindingDelegateFor as viewBindings
import component.RootComponentProvider
import language.CoreStrings
import mvibase.MviFragment
import navgraph.NavGraphComponent
import newcard.NewCardChallengeEvent
import newcard.NewCardChallengeState
import newcard.NewCardChallengeViewModel
import main.paymentLauncher
import viewmodel.SavedStateViewModelFactory
import viewmodel.ViewModelCreator

internal class NewCardChallengeFragment : MviFragment<NewCardChallengeState, NewCardChallengeEvent>(
    layoutRes = R.layout.ypay_fragment_new_card_challenge,
) {

    /**
     * The factory asks the graph component for a creator. A ViewModelSupplier hands back an
     * instance it already holds and ignores the SavedStateHandle; a SavedStateViewModelCreator
     * builds a new one from the handle of the current back stack entry.
     */
    override val viewModel: NewCardChallengeViewModel by viewModels(
        factoryProducer = {
            // Component scoped to the back stack entry of the payment graph
            val navGraphComponent: NavGraphComponent by lazyComponent(
                findNavController().getBackStackEntry(R.id.payment_graph),
            ) {
                (ComponentFinder.find(RootComponentProvider::class.java, this).rootComponent as AppComponent)
                    .boltRepository
                    .create()
            }
            val viewModelCreator: ViewModelCreator<NewCardChallengeViewModel> = navGraphComponent.newCardChallengeViewModelFactory()

            return@viewModels SavedStateViewModelFactory(
                this,
                arguments,
                findNavController().currentBackStackEntry?.savedStateHandle,
            ) { savedStateHandle ->
                when (viewModelCreator) {
                    is ViewModelCreator.ViewModelSupplier -> viewModelCreator.viewModel
                    is ViewModelCreator.SavedStateViewModelCreator -> viewModelCreator.create(savedStateHandle)
                }
            }
        },
    )

    private val binding: NewCardBinding by viewBindings(NewCardBinding::bind)

    @Suppress("UNUSED_PARAMETER")
    private fun onCvvEditorAction(
        view: TextView,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean {
        // Only Done counts as handled; any other action returns false and is left to the default
        // editor handling.
        val actionWasHandled = actionId == EditorInfo.IME_ACTION_DONE

        // The enabled check means pressing Done on the keyboard cannot start payment while the
        // continue button is disabled.
        if (actionWasHandled && binding.continueButton.isEnabled) {
            viewModel.onMainButtonClicked()
        }

        return actionWasHandled
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCvvFocusChanged(view: View, hasFocus: Boolean) {
        // Only gaining focus is reported; losing focus does nothing.
        if (hasFocus) viewModel.focusCvvInput()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onExpirationFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) viewModel.focusDateExpirationInput()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCardNumberTouched(view: View, event: MotionEvent): Boolean {
        // Only the initial press is forwarded, so a single tap produces one call rather than one
        // per move or release event.
        if (event.action == MotionEvent.ACTION_DOWN) {
            viewModel.onCardNumberTouched()
        }

        // Returning false lets the field still run its normal touch handling, such as taking focus
        // and placing the cursor.
        return false
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onPayClicked(v: View): Unit = viewModel.onMainButtonClicked()

    private fun showInputErrors(state: CardInputViewV2.State) {
        // Only the first invalid field gets a message, checked in the order number, date, CVV. For
        // example, a valid number and a fully typed but invalid date show the expired-card text,
        // while a partly typed date shows the wrong-date text.
        when {
            !state.numberInputState.isValid ->
                showErrorMessage(getString(CoreStrings.ypay_wrong_card_number_try_again))
            !state.dateInputState.isValid ->
                showErrorMessage(
                    getString(
                        if (state.dateInputState.completelyEntered) CoreStrings.ypay_card_expired
                        else CoreStrings.ypay_wrong_expiration_date
                    )
                )
            !state.cvvInputState.isValid ->
                showErrorMessage(getString(CoreStrings.ypay_wrong_cvv_try_again))
            else ->
                hideErrorMessage()
        }
    }

    private fun showErrorMessage(message: String) {
        // Reads the delegate once into a local and uses it for both writes.
        val binding = binding
        binding.errorText.text = message
        binding.errorText.visibility = View.VISIBLE
    }

    private fun hideErrorMessage() {
        binding.errorText.visibility = View.GONE
    }

    private fun onCloseClicked(v: View) {
        viewModel.onCardBindingClicked()
    }

    /**
     * Called for each new state, so every view property set here is rewritten from state and no
     * local view change lasts past the next render.
     */
    override fun render(state: NewCardChallengeState) {
        binding.cardInput.setState(state.cardInputState)
        showInputErrors(state.cardInputState)
        binding.continueButton.state = state.mainButtonState
        binding.saveCardCheckBox.isVisible = state.isCardBindingAvailable
        binding.saveCardText.isVisible = state.isCardBindingAvailable
        // The checked mark comes from state on each render, so a tap that toggles the box is
        // replaced by whatever the view model reports.
        binding.saveCardCheckBox.setChecked(state.cardBindChecked)
        // The checkbox stays visible but cannot be tapped while the state is not interactive.
        binding.saveCardCheckBox.isEnabled = state.isInteractive
    }

    override fun onSideEffect(sideEffect: NewCardChallengeEvent) {
        when (sideEffect) {
            is NewCardChallengeEvent.Close -> {
                paymentLauncher.cancelPayment()
            }
            is NewCardChallengeEvent.HideKeyboard -> {
                // Clears focus before hiding the keyboard, so the focused field does not bring it
                // straight back.
                requireActivity().currentFocus?.clearFocus()
                val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(
                    view?.windowToken ?: View(requireActivity()).windowToken,
                    0
                )
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back button goes through onSaveCardClicked, which calls goBack on the view model.
        binding.backButton.setOnClickListener { onSaveCardClicked(it) }

        binding.cardInput.cardNumberInput.binding.input
            .setOnEditorActionListener(::onNumberEditorAction)
        binding.cardInput.cardNumberInput.binding.input
            .addTextChangedListener(object : TextWatcher {

                // Last successfully formatted card number
                private var lastInput: String = ""

                override fun afterTextChanged(input: Editable) {
                    // A null result means the text cannot be formatted, and the watcher then rolls
                    // the field back.
                    val formattedText = viewModel.formatCardNumber(input.toString())
                    if (formattedText == null) {
                        // The input can't be formatted, so restore the last formatted value
                        input.filters = arrayOf()
                        // The replace fires this watcher again with lastInput; if that text
                        // formats to the same string, the nested call changes nothing, which stops
                        // the recursion.
                        input.replace(0, input.length, lastInput)
                        viewModel.onCardNumberChanged(lastInput)
                    } else if (formattedText != lastInput) {
                        lastInput = formattedText
                        input.filters = arrayOf()
                        input.replace(0, input.length, formattedText)
                        viewModel.onCardNumberChanged(lastInput)
                    }
                }

                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int,
                ) = Unit

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int,
                ) = Unit
            })
        with(binding.cardInput.cardExpirationDateInput.binding.input) {
            addTextChangedListener(object : TextWatcher {

                // Records whether the latest edit added characters, so the formatter can tell
                // typing from deleting.
                private var isPositiveChanges: Boolean = false

                override fun afterTextChanged(input: Editable) {
                    // Receives the live Editable and runs before the text is read, so any change
                    // the formatter makes to it is included in the value passed on next.
                    viewModel.formatExpirationDate(input, isPositiveChanges)
                    viewModel.onCardDateExpiredChanged(input.toString())
                }

                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int,
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int,
                ) {
                    // In onTextChanged, i1 is the count of replaced characters and i2 the count of
                    // new ones. Typing one character gives 0 and 1, which is true; a backspace
                    // gives 1 and 0, which is false.
                    isPositiveChanges = i2 > i1
                }
            })
        }

        binding.cardInput.cardCvvInput.binding.input
            .setOnEditorActionListener(::onCvvEditorAction)
        binding.cardInput.cardCvvInput.binding.input
            .addTextChangedListener(object : TextWatcher {

                private var lastInput: String = ""

                override fun afterTextChanged(text: Editable) {
                    // The view model is told only when the CVV text actually changes, so callbacks
                    // that leave the text the same do not repeat the update.
                    text.toString().let { newInput ->
                        if (lastInput != newInput) {
                            viewModel.onCardCvvChanged(newInput)
                            lastInput = newInput
                        }
                    }
                }

                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int,
                ) = Unit

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int,
                ) = Unit
            })
        binding.cardInput.cardCvvInput.binding.input
            .setOnFocusChangeListener(::onCvvFocusChanged)
        binding.cardInput.cardExpirationDateInput.binding.input
            .setOnFocusChangeListener(::onExpirationFocusChanged)
        // The touch listener sits on maskedInput, not on the editable input behind it.
        binding.cardInput.cardNumberInput.binding.maskedInput
            .setOnTouchListener(::onCardNumberTouched)
        binding.continueButton.setOnClickListener(::onPayClicked)

        // Tapping the save-card checkbox calls onCloseClicked, which reports onCardBindingClicked
        // to the view model.
        binding.saveCardCheckBox.setOnClickListener(::onCloseClicked)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onNumberEditorAction(
        view: TextView,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean {
        // Once the number is valid this returns false, so the default Next handling can move focus
        // onward.
        val actionWasHandled = actionId == EditorInfo.IME_ACTION_NEXT
        // The Next action is consumed while the card number is invalid
        return actionWasHandled && !viewModel.isCardNumberValid()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onSaveCardClicked(v: View) {
        viewModel.goBack()
    }
}
