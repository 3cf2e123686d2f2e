/*
 * Shows a shopping cart screen and its payment summary. The view model comes from a cart DI
 * component reached through the root AppComponent and is built by a saved-state factory. render
 * handles two CartState cases: a loading state that fills the list with placeholder rows, and a
 * content state that shows the title, binds the totals and lists the order items. Every render
 * replaces the whole adapter list. Both buttons only call goBack.
 */
package com.yandex.pay.inapps.base.presentation.features.cart.impl.presentation

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import cart2.CartAdapter
import cart2.Item
import cart2.PlaceholderItem
import app.mainbutton.MainButtonStateView
import cart.CartState
import cart.CartViewModel
import com.yandex.pay.inapps.base.R
import com.yandex.pay.inapps.base.databinding.YpayFragmentCartBinding
import com.yandex.pay.inapps.core.mvi.viewmodel.viewBindingDelegateFor
import app.di3.AppComponent
import app.di2.ComponentFinder
import app.di2.ComponentLazies.lazyComponent
import component.RootComponentProvider
import format.insertChar
import injection.CartComponent
import mvibase.MviFragment
import language.CoreStrings
import theme.ColorRes2
import app.ui.util.getLocale
import app.ui.util.setClickableAnnotations
import viewmodel.SavedStateViewModelFactory
import viewmodel.ViewModelCreator
import java.util.Currency

class CartFragment : MviFragment<CartState, Any>(R.layout.ypay_fragment_cart) {

    /**
     * The factory finds the root AppComponent with ComponentFinder and creates a fresh cart
     * component from walletFeatures. It passes the fragment arguments and the current back-stack
     * entry's savedStateHandle, which may be null, to SavedStateViewModelFactory.
     */
    override val viewModel: CartViewModel by viewModels(
        factoryProducer = {
            val component: CartComponent by lazyComponent(this) {
                (ComponentFinder.find(RootComponentProvider::class.java, this).rootComponent as AppComponent)
                    .walletFeatures.create().cartComponent()
            }
            val creator: ViewModelCreator<CartViewModel> = component.viewModelFactory()
            SavedStateViewModelFactory(
                this,
                arguments,
                findNavController().currentBackStackEntry?.savedStateHandle
            ) { savedStateHandle ->
                // The creator either builds the view model directly or needs the saved state handle
                when (creator) {
                    is ViewModelCreator.ViewModelSupplier -> creator.viewModel
                    is ViewModelCreator.SavedStateViewModelCreator -> creator.create(savedStateHandle)
                }
            }
        }
    )

    private val binding: YpayFragmentCartBinding by viewBindingDelegateFor(YpayFragmentCartBinding::bind)

    /**
     * The adapter is created once per fragment instance and reused across renders.
     */
    private val adapter: CartAdapter by lazy { CartAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            list.adapter = adapter
            // The main button is always enabled, and it leads back rather than to a payment.
            mainButton.updateStatus(MainButtonStateView.ButtonState.ENABLED)
            mainButton.setOnClickListener { viewModel.goBack() }
            secondaryButton.setOnClickListener { viewModel.goBack() }
        }
    }

    override fun render(state: CartState) {
        super.render(state)
        // ShimmerContent changes only the list, so the header and summary stay as the layout or an
        // earlier Content render left them.
        when (state) {
            is CartState.ShimmerContent -> adapter.items = buildPlaceholders(state)
            is CartState.Content -> {
                showHeader()
                bindSummary(state)
                adapter.items = buildCartItems(state)
            }
        }
    }

    /**
     * Each order entry is wrapped in Item in its original order, so an empty orderList gives an
     * empty list.
     */
    private fun buildCartItems(state: CartState.Content): List<Any> = buildList {
        val wrapped = state.orderList.map { Item(item = it) }

        addAll(elements = wrapped)
    }

    /**
     * Builds itemCount references to the same PlaceholderItem object, so an itemCount of 3 gives
     * three identical rows and 0 gives none.
     */
    private fun buildPlaceholders(state: CartState.ShimmerContent): List<Any> = buildList {
        val wrapped: List<PlaceholderItem> =
            List(size = state.itemCount) { _ -> PlaceholderItem }

        addAll(elements = wrapped)
    }

    private fun showHeader() {
        with(binding) {
            cartTitle.text = getString(CoreStrings.ypay_cart_title)
            cartTitle.visibility = View.VISIBLE
        }
    }

    private fun bindSummary(state: CartState.Content) = with(binding.paySummary) {
        payTitle.text = getString(CoreStrings.ypay_cart_total_title)

        // The discount row and its divider appear only when a split discount sum exists.
        if (state.splitDiscountSum != null) {
            discountLayout.visibility = View.VISIBLE
            discountDivider.visibility = View.VISIBLE
            discountTitle.text = getString(CoreStrings.ypay_cart_discount_title)
            // The discount is formatted with the state's currency and the context locale, then a
            // U+2212 minus sign is inserted at position 0.
            discountValue.text = state.splitDiscountSum.formatWithCurrency(
                currency = Currency.getInstance(state.currencyCode.toString()),
                locale = requireContext().getLocale()
            ).insertChar('\u2212', 0)
            // Without LinkMovementMethod, the clickable annotation spans would not react to taps.
            discountDescription.movementMethod = LinkMovementMethod.getInstance()
            // Each tapped annotation passes its value to the view model's onLinkClicked.
            discountDescription.setClickableAnnotations(
                annotationText = getText(CoreStrings.ypay_cart_discount_of_promotion_annotation),
                colorRes = ColorRes2.ypay_accent,
            ) { annotation ->
                viewModel.onLinkClicked(annotation.value)
            }
        } else {
            // The layout and the divider are hidden together, so no stray divider remains when
            // there is no discount.
            discountLayout.visibility = View.GONE
            discountDivider.visibility = View.GONE
        }

        // The total uses the same currency and locale as the discount but gets no sign prefix.
        payValue.text = state.totalAmount.formatWithCurrency(
            currency = Currency.getInstance(state.currencyCode.toString()),
            locale = requireContext().getLocale()
        )

        // The summary container becomes visible only once Content has been bound.
        binding.summaryContainer.visibility = View.VISIBLE
    }

    companion object
}
