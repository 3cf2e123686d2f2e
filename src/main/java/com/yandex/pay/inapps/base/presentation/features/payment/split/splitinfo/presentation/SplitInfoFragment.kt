/*
 * Displays split payment info in a fragment whose view model comes from a DI component tied to the
 * split scope back stack entry. The view model is built lazily through SavedStateViewModelFactory,
 * which hands a SavedStateHandle to the creator the component supplies. The screen renders one of
 * two texts depending on whether the state is upgraded. Its two buttons forward clicks to the view
 * model: one goes back and the other opens the split website.
 */
package com.yandex.pay.inapps.base.presentation.features.payment.split.splitinfo.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.fragment.findNavController
import app.di2.ComponentFinder
import app.di2.ComponentLazies.lazyComponent
import app.res.LayoutIds
import app.res.ViewIds
import app.split.SplitViewModel
import payment.settings.PaymentSettings as ViewModelComponent
import com.yandex.pay.inapps.base.databinding.YpayFragmentSplitInfoBinding
import component.RootComponentProvider
import core.BaseComponent
import language.CoreStrings
import mvibase.MviFragment
import com.yandex.pay.inapps.core.mvi.viewmodel.viewBindingDelegateFor
import ui.split.SplitInfoUiState
import viewmodel.SavedStateViewModelFactory
import viewmodel.ViewModelCreator

internal class SplitInfoFragment : MviFragment<SplitInfoUiState, Any>(
    layoutRes = LayoutIds.fragmentSplitInfo,
) {

    /**
     * The factory is built on first access of viewModel. Since getBackStackEntry throws
     * IllegalArgumentException when the split scope destination is missing from the back stack,
     * the fragment must be shown inside that scope.
     */
    private val viewModelDelegate: SplitViewModel by viewModels<SplitViewModel> {
        // The component lives as long as the back stack entry of the split scope destination
        val viewModelComponent: ViewModelComponent by lazyComponent(
            findNavController().getBackStackEntry(ViewIds.splitInfoScope),
        ) {
            (ComponentFinder.find(RootComponentProvider::class.java, this).rootComponent as BaseComponent)
                .getPaymentSettings().create()
        }
        val viewModelCreator: ViewModelCreator<SplitViewModel> = viewModelComponent.settings
        // Default state comes from the current back stack entry's arguments and may be null. The
        // creator either returns a prebuilt view model or builds one from the handle.
        SavedStateViewModelFactory(
            owner = this,
            arguments,
            defaultState = findNavController().currentBackStackEntry?.arguments,
        ) { savedStateHandle: SavedStateHandle ->
            when (viewModelCreator) {
                is ViewModelCreator.ViewModelSupplier -> viewModelCreator.viewModel
                is ViewModelCreator.SavedStateViewModelCreator -> viewModelCreator.create(savedStateHandle)
            }
        }
    }

    private val binding: YpayFragmentSplitInfoBinding by viewBindingDelegateFor(YpayFragmentSplitInfoBinding::bind)

    override val viewModel: SplitViewModel
        get() = viewModelDelegate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            firstButton.setOnClickListener(::onFirstButtonClick)
            secondButton.setOnClickListener(::onSecondButtonClick)
        }
    }

    override fun render(state: SplitInfoUiState) {
        super.render(state)
        // The text is set on every render, so it always follows the latest isUpgraded value.
        binding.textSplitPayItem.setText(
            getText(
                if (state.isUpgraded) {
                    CoreStrings.splitInfoTextUpgraded
                } else {
                    CoreStrings.splitInfoText
                },
            ),
        )
    }

    private fun onFirstButtonClick(view: View) {
        viewModel.goBack()
    }

    private fun onSecondButtonClick(view: View) {
        viewModel.openSplitWebsite()
    }
}
