/*
 * Shows a list of settings in a RecyclerView and lets the user copy one entry or all of them
 * through the view model. The view model is built on first use from a feature component reached
 * through the root component, and the creator's subtype decides whether it gets the saved state
 * handle. render receives each state and passes its settings list to the adapter. onViewCreated
 * connects the list and the two buttons to view model calls, then starts loading the settings.
 */
package com.yandex.pay.inapps.base.presentation.features.usersettings

import adapters.disableChangeAnimations
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.yandex.pay.inapps.base.R
import com.yandex.pay.inapps.base.databinding.YpayFragmentUserWizardSettingsBinding
import com.yandex.pay.inapps.core.mvi.viewmodel.viewBindingDelegateFor as viewBinding
import app.di3.AppComponent
import component.RootComponentProvider
import app.di2.ComponentFinder
import app.di2.ComponentLazies.lazyComponent
import mvibase.MviFragment
import app.list.delegates.ItemListAdapter
import viewmodel.SavedStateViewModelFactory
import viewmodel.ViewModelCreator
import app.ui.model.WizardSettingsState
import app.ui.model.WizardSettingsViewModel

internal class WizardSettingsFragment : MviFragment<WizardSettingsState, Any>(R.layout.ypay_fragment_user_wizard_settings) {

    /**
     * The factory is built on first access to viewModel, so the component is looked up then. A
     * supplier ignores the saved state handle; only a saved-state creator receives it.
     */
    override val viewModel: WizardSettingsViewModel by viewModels(
        factoryProducer = {
            // The feature component supplies the view model creator; the factory hands it the saved state.
            val component by lazyComponent(this) {
                (ComponentFinder.find(RootComponentProvider::class.java, this).rootComponent as AppComponent)
                    .wizardSettingsComponentFactory()
                    .create()
            }
            val creator: ViewModelCreator<WizardSettingsViewModel> = component.viewModelFactory()
            SavedStateViewModelFactory(
                this,
                arguments,
                findNavController().currentBackStackEntry?.arguments
            ) { savedStateHandle ->
                when (creator) {
                    is ViewModelCreator.ViewModelSupplier -> creator.viewModel
                    is ViewModelCreator.SavedStateViewModelCreator -> creator.create(savedStateHandle)
                }
            }
        }
    )

    /**
     * Built lazily, so the view model and its component are first touched when the adapter is
     * first read, not at construction. The adapter's callback passes its item, with the current
     * context, to copySetting.
     */
    private val adapter: ItemListAdapter by lazy { ItemListAdapter { viewModel.copySetting(it, requireContext()) } }

    /**
     * The binding is tied to the layout's root view, so it is only usable from onViewCreated
     * onward.
     */
    private val binding by viewBinding(YpayFragmentUserWizardSettingsBinding::bind)

    override fun render(state: WizardSettingsState) {
        // The adapter is replaced with the list as a whole on every state, so render does not
        // merge changes itself.
        adapter.submitList(state.settingsList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            ypayRecyclerContentWizardSettings.adapter = adapter
            ypayRecyclerContentWizardSettings.layoutManager =
                LinearLayoutManager(requireContext())
            ypayRecyclerContentWizardSettings.disableChangeAnimations()

            ypayButtonWizardSettingsBack.setOnClickListener {
                viewModel.goBack()
            }
            ypayButtonWizardSettingsDone.setOnClickListener {
                viewModel.copyAllSettings(requireContext())
            }
        }

        // Loading starts last, after the list has its adapter and layout manager and both buttons
        // have listeners.
        viewModel.initSettings(requireContext())
    }
}
