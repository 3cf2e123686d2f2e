/*
 * Shows a list of cashback entries and closes through the view model when either the back button
 * or the main button is tapped. The view model is built on first access by a saved-state factory.
 * That factory's creator comes from a component obtained from the host's root component. After the
 * views are wired, the fragment asks the view model for content, and each render rebuilds every
 * list item from the new state.
 */
package com.yandex.pay.inapps.base.presentation.features.cashbackinfo

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.cashback.CashbackItem
import app.cashback.CashbackItemList
import cashback2.CashbackListContentState
import app.cashback2.CashbackViewModel
import com.yandex.pay.inapps.base.R
import com.yandex.pay.inapps.base.databinding.YpayFragmentCashbackInfoBinding
import com.yandex.pay.inapps.core.mvi.viewmodel.viewBindingDelegateFor
import component.RootComponentProvider
import app.di2.ComponentFinder
import app.di2.viewModelComponent
import core.BaseComponent
import app.mainbutton.MainButtonStateView
import mvibase.MviFragment
import app.ui.util.setClassName
import viewmodel.SavedStateViewModelFactory
import viewmodel.ViewModelCreator

internal class CashbackFragment : MviFragment<CashbackListContentState, Any>(R.layout.ypay_fragment_cashback_info) {

    private val binding: YpayFragmentCashbackInfoBinding by viewBindingDelegateFor(YpayFragmentCashbackInfoBinding::bind)

    override val viewModel: CashbackViewModel by viewModels {
        val fragment = this
        // The cashback component is resolved lazily from the root component of the host
        val cashbackComponent by fragment.viewModelComponent {
            (ComponentFinder.find(RootComponentProvider::class.java, fragment).rootComponent as BaseComponent)
                .payFeature
                .create()
        }
        val creator: ViewModelCreator<CashbackViewModel> = cashbackComponent.config
        // The factory gets the fragment's arguments and the current back stack entry's arguments,
        // or null when there is no entry. It either returns the supplier's ready view model or
        // builds one from the saved state handle.
        SavedStateViewModelFactory(this, arguments, findNavController().currentBackStackEntry?.arguments) { savedStateHandle ->
            when (creator) {
                is ViewModelCreator.ViewModelSupplier -> creator.viewModel
                is ViewModelCreator.SavedStateViewModelCreator -> creator.create(savedStateHandle)
            }
        }
    }

    private val adapter by lazy { CashbackItemList() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views are wired before content is requested, so the list already has its adapter when
        // state arrives.
        setupViews()

        viewModel.initContentState()
    }

    private fun setupViews() = with(binding) {
        ypayCashbackList.adapter = adapter

        ypayCashbackBackButton.setOnClickListener { viewModel.onCloseClicked() }
        ypayCashbackBackButton.setClassName(Button::class.java)

        // Both buttons trigger the same close action.
        ypayCashbackMainButton.updateStatus(MainButtonStateView.ButtonState.ENABLED)
        ypayCashbackMainButton.setOnClickListener { viewModel.onCloseClicked() }
        ypayCashbackMainButton.setClassName(Button::class.java)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun render(state: CashbackListContentState) {
        super.render(state)
        // Each item pairs one content entry with the shared userState and stateView. An empty
        // content list leaves the adapter with no items.
        adapter.items = state.listCashbackContentState.map { CashbackItem(it, state.userState, state.stateView) }
        // The whole list is redrawn because every item is replaced.
        adapter.notifyDataSetChanged()
    }
}
