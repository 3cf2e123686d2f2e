/*
 * Shows the login onboarding screen and passes its button taps and lifecycle changes to
 * LoginOnBoardingViewModel. The view model is built lazily on first access. A feature component is
 * created from the root component, and its factory either hands back a ready instance or builds
 * one from a SavedStateHandle seeded with the fragment and back-stack arguments. onViewCreated
 * calls onSkip each time the view is created, then wires the two buttons; onResume and onPause
 * toggle loading on the view model.
 */
package com.yandex.pay.inapps.presentation.features.onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.di2.ComponentFinder
import app.di2.ComponentLazies
import app.di3.AppComponent
import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.core.mvi.viewmodel.viewBindingDelegateFor
import app.binding.InappLoginBinding as YpayFragmentLoginOnboardingBinding
import component.RootComponentProvider
import inapps.onboarding.LoginOnBoardingViewModel
import mvibase.MviFragment
import viewmodel.SavedStateViewModelFactory
import viewmodel.ViewModelCreator

class LoginOnBoardingFragment : MviFragment<Any, Any>(R.layout.ypay_fragment_login_onboarding) {

    private val binding by viewBindingDelegateFor(YpayFragmentLoginOnboardingBinding::bind)

    override val viewModel: LoginOnBoardingViewModel by viewModels {
        val component by ComponentLazies.lazyComponent(this) {
            (ComponentFinder.find(RootComponentProvider::class.java, this).rootComponent as AppComponent)
                .featureComponentFactory().create()
        }
        val creator: ViewModelCreator<LoginOnBoardingViewModel> = component.viewModelFactory()
        // The when covers both creator kinds: a supplier returns its existing instance, and a
        // saved-state creator builds one from the handle.
        SavedStateViewModelFactory(
            this,
            arguments,
            findNavController().currentBackStackEntry?.arguments,
        ) { savedStateHandle ->
            when (creator) {
                is ViewModelCreator.ViewModelSupplier -> creator.viewModel
                is ViewModelCreator.SavedStateViewModelCreator -> creator.create(savedStateHandle)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.onSkip()

        with(binding) {
            loginButton.setOnClickListener {
                viewModel.refresh("LoginOnBoardingFragment")
            }
            returnButton.setOnClickListener {
                viewModel.goBack()
            }
        }
    }

    override fun onPause() {
        // hideLoading runs before super.onPause and showLoading before super.onResume, so loading
        // is shown only while the fragment is resumed.
        viewModel.hideLoading()
        super.onPause()
    }

    override fun onResume() {
        viewModel.showLoading()
        super.onResume()
    }

    companion object
}
