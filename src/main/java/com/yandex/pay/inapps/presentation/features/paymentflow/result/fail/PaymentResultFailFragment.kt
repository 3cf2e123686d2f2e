/*
 * Shows the payment failure screen from the PaymentResultFailState values passed to render. Each
 * state picks the single-item content of the list, rebinds the session-id title and sets the main
 * button to loading or enabled. The view model is resolved through the component tied to the
 * payment graph's back stack entry. It is either taken ready-made or created from a saved-state
 * handle. Button, close and title clicks go to that view model, and tapping the title also copies
 * the session id to the clipboard.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.result.fail

import app.adapters.CardDelegate
import app.adapters.EmptyDelegate
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.di3.AppComponent
import app.ui.bottomsheet.BottomSheetHolder
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.base.databinding.YpayFragmentPaymentResultFailBinding
import com.yandex.pay.inapps.core.mvi.viewmodel.viewBindingDelegateFor as viewBinding
import com.yandex.pay.inapps.core.R.string as CoreStrings
import component.RootComponentProvider
import delegates.createPaymentDelegate
import app.di2.ComponentFinder
import app.di2.ComponentLazies.lazyComponent
import items.ErrorItem
import items.PlaceholderItem
import items.RepeatErrorItem
import app.mainbutton.MainButtonStateView.ButtonState
import mvibase.MviFragment
import navgraph.NavGraphComponent
import paymentfail.PaymentResultFailState
import paymentfail.PaymentResultFailState.AccessoryState
import paymentfail.PaymentResultFailState.ContentState
import paymentfail.PaymentResultFailViewModel
import actions.FragmentActions
import app.support.lazyNone
import viewmodel.SavedStateViewModelFactory
import viewmodel.ViewModelCreator

internal class PaymentResultFailFragment : MviFragment<PaymentResultFailState, Unit>(
    com.yandex.pay.inapps.base.R.layout.ypay_fragment_payment_result_fail,
), BottomSheetHolder {

    private val binding: YpayFragmentPaymentResultFailBinding by viewBinding(YpayFragmentPaymentResultFailBinding::bind)

    /**
     * One adapter instance is reused for every render, and each show method replaces its whole
     * item list with a single item.
     */
    private val adapter by lazyNone {
        ListDelegationAdapter<List<Any>>(
            createPaymentDelegate(),
            CardDelegate.create(),
            EmptyDelegate.create(),
        )
    }

    // The view model creator comes from the component scoped to the payment graph's back stack entry.
    override val viewModel: PaymentResultFailViewModel by viewModels(
        factoryProducer = {
            val navGraphComponent: NavGraphComponent by lazyComponent(
                findNavController().getBackStackEntry(R.id.payment_graph),
            ) {
                (ComponentFinder.find(RootComponentProvider::class.java, this).rootComponent as AppComponent)
                    .boltRepository
                    .create()
            }
            val viewModelCreator: ViewModelCreator<PaymentResultFailViewModel> =
                navGraphComponent.paymentResultFailViewModelCreator()
            SavedStateViewModelFactory(this, arguments, findNavController().currentBackStackEntry?.savedStateHandle) { savedStateHandle ->
                when (viewModelCreator) {
                    is ViewModelCreator.ViewModelSupplier -> {
                        // A supplier hands back an already built view model, and the saved-state
                        // handle given to this lambda is not used.
                        viewModelCreator.viewModel
                    }
                    is ViewModelCreator.SavedStateViewModelCreator -> {
                        // The handle comes from the current back stack entry and may be null if
                        // there is none, in which case null is passed on as is.
                        viewModelCreator.create(savedStateHandle)
                    }
                }
            }
        },
    )
    /**
     * Only a typed view of the same view model, so main button clicks reach the instance that also
     * receives goBack and showErrorSnackbar.
     */
    private val actions: FragmentActions
        get() = viewModel

    /**
     * The click listeners and the adapter are attached before super.onViewCreated, so anything
     * that runs there already finds the list bound.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.button.setOnClickListener { actions.mainButtonClicked() }
        binding.ypayPaymentResultRecycler.adapter = adapter
        binding.closeButton.setOnClickListener { viewModel.goBack() }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun render(viewState: PaymentResultFailState) = with(binding) {
        // These three views are hidden on every render, and nothing in this class makes them
        // visible again, so they stay hidden for all states.
        topImage.visibility = View.GONE
        icon.visibility = View.GONE
        closeButton.visibility = View.GONE

        // Content states other than these three fall into the empty branch and keep whatever items
        // the list already shows.
        when (viewState.contentState) {
            ContentState.ERROR -> showErrorItems(viewState)
            ContentState.REPEAT_PAYMENT_ERROR -> showRepeatPaymentItems(viewState)
            ContentState.ERROR_LOADING -> showErrorLoadingItems()
            else -> {}
        }

        // The title is rebound for every state, whatever its content state, so the session id
        // shown is always the latest one.
        bindRepeatPaymentMessage(viewState)

        updateButtonState(viewState.accessoryState)
    }

    private fun bindRepeatPaymentMessage(viewState: PaymentResultFailState) {
        with(binding) {
            // The click listener captures this viewState, so a copy always uses the session id
            // from the most recent render.
            title.text = getString(CoreStrings.ypay_payment_result_session_id, viewState.sessionId)
            title.setOnClickListener {
                copyStateToClipboard(viewState)
            }
        }
    }

    private fun updateButtonState(accessoryState: AccessoryState) = with(binding.button) {
        // Copying the current state keeps the title text already set by the show methods, which
        // run earlier in render. Only the button state is switched, while other accessory states
        // leave the button unchanged.
        when (accessoryState) {
            AccessoryState.LOADING -> {
                state = state.copy(buttonState = ButtonState.LOADING)
            }
            AccessoryState.CONTENT -> {
                state = state.copy(buttonState = ButtonState.ENABLED)
            }
            else -> {}
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showErrorItems(viewState: PaymentResultFailState) {
        adapter.setItems(
            listOf(
                ErrorItem(
                    title = viewState.titleTextId,
                    subtitle = viewState.subtitleTextId,
                    imageRes = viewState.imageId,
                ),
            ),
        )
        // The whole item list was replaced, so a full refresh is used rather than item-level
        // notifications.
        adapter.notifyDataSetChanged()

        // The main button keeps its current state and only gets the back-to-shop label.
        binding.button.state = binding.button.state.copy(titleText = getString(CoreStrings.ypay_payment_result_back_to_shop_title))
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showErrorLoadingItems() {
        adapter.setItems(
            listOf(
                PlaceholderItem,
            ),
        )
        adapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showRepeatPaymentItems(viewState: PaymentResultFailState) {
        // Nothing else in this class restores the divider or the recycler height. After a
        // repeat-payment state they therefore stay hidden and wrap-content for later states too.
        binding.divider.visibility = View.GONE
        binding.ypayPaymentResultRecycler.updateLayoutParams {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        adapter.setItems(
            listOf(
                RepeatErrorItem(
                    title = viewState.titleTextId,
                    subtitle = viewState.subtitleTextId,
                    imageRes = viewState.imageId,
                ),
            ),
        )
        adapter.notifyDataSetChanged()

        // The repeat variant labels the main button as going back to payment instead of back to
        // the shop.
        binding.button.state = binding.button.state.copy(titleText = getString(CoreStrings.ypay_back_to_payment))
    }

    private fun copyStateToClipboard(viewState: PaymentResultFailState) {
        val clipboard = binding.root.context.getSystemService(
            Context.CLIPBOARD_SERVICE,
        ) as ClipboardManager
        // The clip gets an empty label, and only the session id string is copied.
        val clip = ClipData.newPlainText("", viewState.sessionId)
        clipboard.setPrimaryClip(clip)
        // After the clip is set, the view model is asked to show its snackbar as feedback for the
        // copy.
        viewModel.showErrorSnackbar()
    }
}
