/*
 * Shows a searchable bank list in a bottom sheet, sends user actions to a view model and draws
 * each state it emits. The view model is built lazily from a component tied to the payment_graph
 * back-stack entry. render picks one of three layouts (banks, error or loading). Bank taps, search
 * text, reload and back clicks go straight to the view model, and bank content reaches the
 * recycler only through the adapter's submitList.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.bankselection

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.banks.BankSelectionState
import app.banks.BankSelectionViewModel
import app.banks.di.BankSelectionComponent
import app.binding.BankSelectionBinding
import app.navigation5.BottomSheetResultProvider
import app.ui.bottomsheet.BottomSheetHolder
import app.di2.ComponentFinder
import app.di2.ComponentLazies
import app.di3.AppComponent
import bank.list.BankListAdapter
import banklist.BankListItem.BankItem.BankMemberId
import banks.BankListItem
import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.base.presentation.features.payment.sbp.SelectedBankIdResult
import com.yandex.pay.inapps.base.presentation.views.contact.ContactEditText
import com.yandex.pay.inapps.core.mvi.viewmodel.viewBindingDelegateFor as viewBinding
import component.RootComponentProvider
import language.CoreStrings
import mvibase.MviFragment
import viewmodel.SavedStateViewModelFactory
import viewmodel.ViewModelCreator

class BankSelectionFragment :
    MviFragment<BankSelectionState, Any>(R.layout.ypay_fragment_bank_selection),
    BottomSheetHolder,
    BottomSheetResultProvider<SelectedBankIdResult> {

    companion object {
        /**
         * Milliseconds between submitting a bank list and scrolling the recycler back to its first
         * row.
         */
        private const val SCROLL_DELAY = 300L
    }

    private val binding by viewBinding(BankSelectionBinding::bind)

    // The view model creator comes from a component scoped to the payment navigation graph.
    override val viewModel: BankSelectionViewModel by viewModels {
        // This fragment must sit inside payment_graph, since getBackStackEntry throws when that
        // graph is not on the back stack; the root component is found from this fragment through
        // ComponentFinder and cast to AppComponent.
        val component: BankSelectionComponent by ComponentLazies.lazyComponent(
            findNavController().getBackStackEntry(R.id.payment_graph),
        ) {
            (ComponentFinder.find(RootComponentProvider::class.java, this).rootComponent as AppComponent)
                .bankSelectionComponentFactory()
                .create()
        }
        // The creator is one of two kinds, either a ready view model or a factory that needs a
        // SavedStateHandle, and the when below handles both.
        val creator: ViewModelCreator<BankSelectionViewModel> = component.viewModelCreator()
        // Only saved-state creators receive the SavedStateHandle; suppliers ignore it.
        SavedStateViewModelFactory(this, arguments, findNavController().currentBackStackEntry?.savedStateHandle) { savedStateHandle ->
            when (creator) {
                is ViewModelCreator.ViewModelSupplier -> creator.viewModel
                is ViewModelCreator.SavedStateViewModelCreator -> creator.create(savedStateHandle)
            }
        }
    }

    override val result: SelectedBankIdResult = SelectedBankIdResult.Cancelled

    /**
     * Taps on a bank row come back through onBankSelected, which unwraps the member id before
     * passing it on.
     */
    private val adapter = BankListAdapter(::onBankSelected)

    /**
     * The action runs after a delay and may fire once the view is gone, so the null check skips
     * the scroll then.
     */
    private val scrollToTopAction: () -> Unit = { if (view != null) binding.banksRecycler.scrollToPosition(0) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSharedElementTransitions()
        adjustSheetHeight(binding.root)
        binding.banksRecycler.adapter = adapter
        binding.banksRecycler.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL, false,
        )
        // Each text change is echoed back into the field's own state before the view model filters
        // on it.
        binding.searchInput.fieldHandler = { text ->
            binding.searchInput.setState(ContactEditText.EditTextState(text = text))
            viewModel.onSearchTextChanged(text)
        }
        binding.reloadButton.setOnClickListener { viewModel.refresh() }
        binding.backButton.setOnClickListener { viewModel.goBack() }
        viewModel.onCloseClicked()
    }

    /**
     * The state's mainState alone picks which of the three layouts is drawn.
     */
    override fun render(state: BankSelectionState) {
        when (state.mainState) {
            BankSelectionState.MainState.BANKS -> showBanks(state)
            BankSelectionState.MainState.ERROR -> showError()
            BankSelectionState.MainState.LOADING -> showLoading()
        }
    }

    private fun onBankSelected(bankId: BankMemberId) {
        viewModel.onBankSelected(bankId.value)
    }

    private fun showBanks(state: BankSelectionState): Boolean {
        binding.errorContainer.isVisible = false
        binding.bankListContainer.isVisible = true
        // The empty-result text shows only when a non-blank query matched nothing, so an empty
        // list with a blank query such as "  " leaves it hidden.
        binding.noBanksText.isVisible =
            state.banksByLetterContractList.isEmpty() && state.searchingBankText.text.isNotBlank()

        // Popular banks, when present, become one titled item placed before the letter groups, so
        // three letter groups give three items, or four with popular banks.
        adapter.submitList(
            listOfNotNull(
                state.popularBanksList?.let { list -> BankListItem.Item(getString(CoreStrings.ypay_popular), list) },
            ) + state.banksByLetterContractList
        )
        // Every banks render queues a fresh scroll-to-top, so each search change resets the
        // position; the Boolean only reports whether the action was queued.
        return binding.banksRecycler.postDelayed(scrollToTopAction, SCROLL_DELAY)
    }

    /**
     * The error layout hides the list completely, and the reload button is the way back through
     * refresh.
     */
    private fun showError() {
        binding.errorContainer.isVisible = true
        binding.bankListContainer.isVisible = false
        binding.noBanksText.isVisible = false
    }

    private fun showLoading() {
        binding.errorContainer.isVisible = false
        binding.bankListContainer.isVisible = true
        binding.noBanksText.isVisible = false
        // A single placeholder item replaces any banks shown before while loading runs.
        adapter.submitList(listOf(BankListItem.Placeholder))
    }
}
