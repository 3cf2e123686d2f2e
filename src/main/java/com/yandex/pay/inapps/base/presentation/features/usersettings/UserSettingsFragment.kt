/*
 * Shows the user settings screen as a list inside an MVI fragment. The view model comes from a
 * factory built out of the user settings component, which is reached through the root component
 * provider. The list adapter forwards item clicks and settings-open requests to the view model.
 * The back button and title taps go to the view model as well, and render fills the list from
 * state.
 */
package com.yandex.pay.inapps.base.presentation.features.usersettings

import adapters.disableChangeAnimations
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.di2.ComponentFinder
import app.di2.ComponentLazies.lazyComponent
import app.list.delegates.SettingsAdapter
import app.support.lazyNone
import app.ui.model.UserSettingsState
import app.ui.model.UserSettingsViewModel
import com.yandex.pay.inapps.base.R
import com.yandex.pay.inapps.base.databinding.YpayFragmentUserSettingsBinding
import com.yandex.pay.inapps.core.mvi.viewmodel.viewBindingDelegateFor
import component.RootComponentProvider
import app.di3.AppComponent
import mvibase.MviFragment
import settingsdi.UserSettingsComponent
import viewmodel.SavedStateViewModelFactory
import viewmodel.ViewModelCreator

class UserSettingsFragment : MviFragment<UserSettingsState, Any>(R.layout.ypay_fragment_user_settings) {

    private val binding by viewBindingDelegateFor(YpayFragmentUserSettingsBinding::bind)

    /**
     * Built on first use in onViewCreated, so the view model whose method references it holds is
     * resolved then, not at construction.
     */
    private val adapter by lazyNone {
        SettingsAdapter(viewModel::onItemClick, viewModel::openUserSettings)
    }

    // The factory is built from the user settings component found through the root component provider.
    override val viewModel: UserSettingsViewModel by viewModels(ownerProducer = { this }) {
        // Although declared lazy, the component is read on the next line, so it is built whenever
        // the factory lambda runs.
        val component: UserSettingsComponent by lazyComponent(this) {
            (ComponentFinder.find(RootComponentProvider::class.java, this).rootComponent as AppComponent)
                .userSettingsComponentBuilder()
                .build()
        }
        // The creator either holds a ready view model or builds one from a saved-state handle; the
        // when below covers both cases.
        val creator: ViewModelCreator<UserSettingsViewModel> = component.viewModelFactory()
        // The saved-state handle is passed only to saved-state creators; suppliers ignore
        // it. findNavController() throws if this fragment is not hosted in a navigation graph.
        SavedStateViewModelFactory(this, arguments, findNavController().currentBackStackEntry?.arguments) { savedStateHandle ->
            when (creator) {
                is ViewModelCreator.ViewModelSupplier -> creator.viewModel
                is ViewModelCreator.SavedStateViewModelCreator -> creator.create(savedStateHandle)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ypayRecyclerSettings.adapter = adapter
        // Item changes then appear without animation when setItems replaces the list on each DATA
        // render.
        binding.ypayRecyclerSettings.disableChangeAnimations()
        binding.ypayBackButton.setOnClickListener { viewModel.goBack() }
        binding.ypayTitle.setOnClickListener { viewModel.onTitleClick() }
    }

    override fun render(state: UserSettingsState) {
        super.render(state)
        // Any state other than DATA leaves the adapter's last items on screen unchanged.
        when (state.contentState) {
            UserSettingsState.ContentState.DATA -> adapter.setItems(state.items)
            else -> {}
        }
    }
}
