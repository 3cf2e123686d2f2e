/*
 * Drives the cart screen, which starts as a shimmer placeholder sized from a saved-state argument
 * and is filled from the cart arguments in the SavedStateHandle. Construction sends a show event
 * and then assembles the state. Assembly maps the arguments to content, lowers the total by the
 * split discount when split payment is flagged, and sorts items by type. Going back sends a close
 * event before delegating. A split-discount terms link navigates to its URL through the registered
 * external link destination.
 */
package cart

import androidx.lifecycle.SavedStateHandle
import analytics.CartScreenEvent
import app.navigation.FeatureNavigation
import app.navigation2.ResultNavigator
import cartmapping.toCartState
import com.yandex.pay.inapps.base.presentation.features.cart.api.models.CartArgs
import navigation.routes.PhoneRoute as ExternalLinkFeature
import com.yandex.pay.inapps.core.finances.FinancialAmount
import legal.LegalLink
import metrics.ErrorReporter
import mvibase.RoutedViewModel
import store.StoreContexts
import store.intent
import store.reduce
import viewmodel.ViewModelCreator

internal class CartViewModel(
    router: ResultNavigator,
    storeConfig: StoreContexts,
    private val savedStateHandle: SavedStateHandle,
    private val metrica: ErrorReporter,
    private val destinations: Map<Class<out FeatureNavigation>, FeatureNavigation>
) : RoutedViewModel<CartState, Any>(
    initialState = CartState.ShimmerContent(
        itemCount = savedStateHandle.get<Int>(ARG_PRELOAD_ITEMS_COUNT) ?: DEFAULT_SHIMMER_CART_ITEMS_COUNT
    ),
    storeConfig = storeConfig,
    router = router
) {

    /**
     * The show event is sent before assembly, so it fires even when the cart arguments are
     * missing.
     */
    init {
        metrica.sendEvent(CartScreenEvent.CartShowScreenEvent)
        assembleCartState()
    }

    override fun goBack() {
        metrica.sendEvent(CartScreenEvent.CartCloseScreenEvent)

        super.goBack()
    }

    fun onLinkClicked(annotation: String) {
        // Only the split-discount terms annotation is handled, and any other annotation is
        // ignored.
        when (annotation) {
            LegalLink.SPLIT_DISCOUNT_TERMS_OF_PROMOTION.key -> {
                // Requires a destination registered under this class, because a null lookup result
                // cannot be cast to the non-null type and the cast would throw.
                val feature = destinations[ExternalLinkFeature::class.java] as ExternalLinkFeature
                val route = feature.routeTo(LegalLink.SPLIT_DISCOUNT_TERMS_OF_PROMOTION.url)

                router.navigateTo(route)
            }
        }
    }

    private fun assembleCartState() = intent {
        val cartArgs = savedStateHandle
            .get<CartArgs>(ARG_CART)

        val cartState = cartArgs?.toCartState()

        // When the arguments are absent or map to null, the state stays ShimmerContent and only a
        // message is reported.
        if (cartState != null) {
            reduce {
                cartState.copy(
                    totalAmount = resolveAmount(cartState),
                    orderList = cartState.orderList.sortedBy { it.type }
                )
            }
        } else {
            metrica
                .reportMessage(
                    "NullCartDestinationArguments"
                )
        }
    }

    private fun resolveAmount(
        cartState: CartState.Content
    ): FinancialAmount {
        val isSplit = savedStateHandle.get<Boolean>(
            ARG_IS_SPLIT
        ) ?: false
        val discount = cartState.splitDiscountSum
        val amount = cartState.totalAmount

        // The else branch yields null, so the elvis returns the unchanged total. For example, a
        // total of 1000 with a discount of 100 and split on returns 1000 subtract 100, while a
        // missing split flag counts as false and keeps 1000.
        return if (discount != null && isSplit) {
            amount.subtract(
                discount
            )
        } else {
            null
        } ?: amount
    }

    interface Factory : ViewModelCreator.SavedStateViewModelCreator<CartViewModel>

    companion object {

        private const val ARG_IS_SPLIT = "is_split_payment"
        private const val ARG_PRELOAD_ITEMS_COUNT = "preload_items_count"
        private const val ARG_CART = "CartArgumentsDude"

        /**
         * Shimmer row count used when no preload_items_count argument is saved.
         */
        private const val DEFAULT_SHIMMER_CART_ITEMS_COUNT = 5
    }
}
