/*
 * Collects a billing email from the user and hands the outcome back to whoever listens for the
 * "add_billing_contact_fragment_result" fragment result. Typed text goes into the view model. Each
 * new state is drawn back into the email field, along with an error if the email is invalid. Side
 * effects from the view model become a Bundle that holds either a Selected email or Cancelled
 * under "BILLING_EMAIL". The view model comes from a component tied to the payment graph's back
 * stack entry, so this fragment must run inside that graph.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.billingemail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.di3.AppComponent
import app.billingemail.AddBillingEmailViewModel
import billingemail.AddBillingEmailSideEffect
import billingemail.AddBillingEmailState
import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.base.presentation.features.payment.billingcontacts.BillingEmailResult
import com.yandex.pay.inapps.base.presentation.views.contact.ContactEditText
import com.yandex.pay.inapps.core.mvi.viewmodel.viewBindingDelegateFor as viewBinding
import app.binding.AddEmailBinding
import component.RootComponentProvider
import coreres.R.string as CoreStrings
import app.di2.ComponentFinder
import app.di2.ComponentLazies.lazyComponent
import mvibase.MviFragment
import navgraph.NavGraphComponent
import viewmodel.SavedStateViewModelFactory
import viewmodel.ViewModelCreator

internal class AddBillingEmailFragment: MviFragment<AddBillingEmailState, AddBillingEmailSideEffect>(
    R.layout.ypay_fragment_add_billing_email
) {

    /**
     * The factory is built on first access to viewModel. getBackStackEntry throws if payment_graph
     * is not on the back stack. The creator either returns a ready instance or builds one from the
     * previous entry's savedStateHandle, which is null when there is no previous entry.
     */
    override val viewModel: AddBillingEmailViewModel by viewModels(
        factoryProducer = {
            // The view model creator comes from the component scoped to the payment navigation graph.
            val navGraphComponent: NavGraphComponent by lazyComponent(
                findNavController().getBackStackEntry(R.id.payment_graph)
            ) {
                (ComponentFinder.find(RootComponentProvider::class.java, this).rootComponent as AppComponent)
                    .boltRepository
                    .create()
            }
            val viewModelCreator: ViewModelCreator<AddBillingEmailViewModel> = navGraphComponent.addBillingEmailViewModelFactory()
            SavedStateViewModelFactory(
                this,
                arguments,
                findNavController().previousBackStackEntry?.savedStateHandle
            ) { savedStateHandle ->
                when (viewModelCreator) {
                    is ViewModelCreator.ViewModelSupplier -> viewModelCreator.viewModel
                    is ViewModelCreator.SavedStateViewModelCreator -> viewModelCreator.create(savedStateHandle)
                }
            }
        }
    )
    /**
     * The binding is bound to the fragment's view, so it is usable only between view creation and
     * view destruction.
     */
    private val binding by viewBinding(AddEmailBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are attached each time the view is created, so a recreated view gets fresh
        // listeners.
        setupViews()
    }

    override fun render(state: AddBillingEmailState) {
        super.render(state)

        with(state) {
            // renderEmail is an extension on the state, so it reads email and isEmailInvalid
            // straight from it.
            renderEmail()
        }
    }

    override fun onSideEffect(sideEffect: AddBillingEmailSideEffect) {
        super.onSideEffect(sideEffect)

        // Both branches use the same bundle key and request key, so the listener tells the
        // outcomes apart only by the parcelable's type: Selected or Cancelled.
        val emailResult = Bundle()
        when (sideEffect) {
            is AddBillingEmailSideEffect.EmailSelected -> {
                emailResult.putParcelable(
                    "BILLING_EMAIL",
                    BillingEmailResult.Selected(sideEffect.email)
                )
                setFragmentResult(
                    "add_billing_contact_fragment_result",
                    emailResult
                )
            }
            AddBillingEmailSideEffect.BackPressedAction -> {
                emailResult.putParcelable(
                    "BILLING_EMAIL",
                    BillingEmailResult.Cancelled
                )
                setFragmentResult(
                    "add_billing_contact_fragment_result",
                    emailResult
                )
            }
        }
    }

    private fun setupViews() {
        setupCancelButton()
        setupEmailField()
        setupSubmitButton()
    }

    private fun setupCancelButton() {
        // The back button cancels. It goes through the same view model
        // path as a back press.
        binding.backButton.setOnClickListener { viewModel.onBackPressed() }
    }

    private fun setupEmailField() {
        binding.emailInput.apply {
            // Text edits go to the view model through fieldHandler, and the shown text comes back
            // from state in renderEmail.
            setDoneAction(true)
            fieldHandler = viewModel::onEmailChanged
        }
    }

    private fun setupSubmitButton() {
        // Submitting only notifies the view model. A result is posted only when an EmailSelected
        // side effect comes back.
        binding.submitButton.setOnClickListener { viewModel.onSubmitPressed() }
    }

    private fun AddBillingEmailState.renderEmail() {
        // Text and error are both reset on every render. For example, isEmailInvalid true shows
        // the incorrect-email message, and false sets NoError, which clears any earlier error.
        binding.emailInput.setState(
            ContactEditText.EditTextState(
                text = email,
                errorState = if (isEmailInvalid) {
                    ContactEditText.ErrorState.Error(
                        description = getString(CoreStrings.ypay_error_incorrect_email_address)
                    )
                } else {
                    ContactEditText.ErrorState.NoError
                }
            )
        )
    }

    internal companion object
}
