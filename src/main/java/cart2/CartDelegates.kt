/*
 * Builds the two row delegates for the cart list. One inflates a cart item row and fills its name,
 * price and quantity from the wrapped CartItem. The other inflates a footer that binds nothing.
 * Each delegate pairs a type check on the list entry with an inflater provider, a binding factory
 * and a setup object, all declared here as singleton function objects. The adapter routes each
 * entry to whichever delegate's check accepts it.
 */
package cart2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.support.replaceCharAt
import app.ui.binding.CartFooterBinding
import app.ui.binding.CartItemBinding
import app.ui.color.ColorRes2
import app.ui.util.locale
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.inapps.base.presentation.features.cart.api.models.CartItem
import language.CoreStrings
import java.util.Currency

object CartDelegates {

    fun itemDelegate(): AdapterDelegate<List<Any>> {
        // Claims only entries that are Item. The footer delegate claims PlaceholderItem, so these
        // two types are the only ones handled.
        return adapterDelegateViewBinding<Item, Any, CartItemBinding>(
            CartItemBindingFactory,
            { item, _, _ -> item is Item },
            ParentInflater,
            CartItemDelegateSetup
        )
    }

    fun footerDelegate(): AdapterDelegate<List<Any>> {
        return adapterDelegateViewBinding<PlaceholderItem, Any, CartFooterBinding>(
            CartFooterBindingFactory,
            { item, _, _ -> item is PlaceholderItem },
            FooterParentInflater,
            CartFooterDelegateSetup
        )
    }

    /**
     * Both inflater providers are identical: each takes its LayoutInflater from the parent's
     * context, so rows inflate with that context's theme.
     */
    object ParentInflater : (ViewGroup) -> LayoutInflater {
        override fun invoke(parent: ViewGroup): LayoutInflater {
            return LayoutInflater.from(parent.context)
        }
    }

    object FooterParentInflater : (ViewGroup) -> LayoutInflater {
        override fun invoke(parent: ViewGroup): LayoutInflater {
            return LayoutInflater.from(parent.context)
        }
    }

    object CartItemBindingFactory : (LayoutInflater, ViewGroup) -> CartItemBinding {
        override fun invoke(
            inflater: LayoutInflater,
            root: ViewGroup
        ): CartItemBinding {
            // Passing false keeps the row detached, because the list attaches item views itself;
            // root only supplies the layout params.
            return CartItemBinding.inflate(inflater, root, false)
        }
    }

    object CartFooterBindingFactory : (LayoutInflater, ViewGroup) -> CartFooterBinding {
        override fun invoke(
            inflater: LayoutInflater,
            root: ViewGroup
        ): CartFooterBinding {
            return CartFooterBinding.inflate(inflater, root, false)
        }
    }

    object CartItemDelegateSetup :
        (AdapterDelegateViewBindingViewHolder<Item, CartItemBinding>) -> Unit {
        override fun invoke(builder: AdapterDelegateViewBindingViewHolder<Item, CartItemBinding>) {
            builder.setupBinding()
        }

        private fun AdapterDelegateViewBindingViewHolder<Item, CartItemBinding>.setupBinding() {
            bind {
                val cartItem = item.item
                // Currency.getInstance throws IllegalArgumentException when the code string is not
                // a known ISO 4217 currency code.
                val price = cartItem.amount.formatWithCurrency(
                    context.locale,
                    Currency.getInstance(cartItem.currencyCode.toString())
                )
                // The quantity view is reset to GONE on every bind, so a recycled holder that last
                // showed an Item does not keep a visible quantity on a discount, coupon or
                // shipping row.
                binding.itemQuantity.visibility = View.GONE
                // Every branch sets both the price colour and the price text, so a recycled row
                // never keeps styling from a different kind of item. Each branch's last expression
                // becomes the displayed name.
                val itemName = when (cartItem) {
                    is CartItem.Item -> {
                        cartItem.quantity?.let { quantity ->
                            binding.itemQuantity.text = getString(CoreStrings.cart_item_quantity, quantity.value)
                        }
                        binding.itemQuantity.visibility = View.VISIBLE
                        binding.itemPrice.setTextColor(getColor(ColorRes2.cart_price_regular))
                        binding.itemPrice.text = price
                        cartItem.name
                    }
                    is CartItem.Discount -> {
                        binding.itemPrice.setTextColor(getColor(ColorRes2.cart_price_discount))
                        // Discounts and coupons use the discount colour, with the price passed
                        // through replaceCharAt('-', 0). Item and Shipping rows keep the regular
                        // colour and the unchanged price.
                        binding.itemPrice.text = price.replaceCharAt('-', 0)
                        // A null name falls back to the localized generic discount label. Coupons
                        // fall back the same way to the coupon label.
                        cartItem.name ?: getString(CoreStrings.cart_discount)
                    }
                    is CartItem.Coupon -> {
                        binding.itemPrice.setTextColor(getColor(ColorRes2.cart_price_discount))
                        binding.itemPrice.text = price.replaceCharAt('-', 0)
                        cartItem.name ?: getString(CoreStrings.cart_coupon)
                    }
                    is CartItem.Shipping -> {
                        binding.itemPrice.setTextColor(getColor(ColorRes2.cart_price_regular))
                        binding.itemPrice.text = price
                        // Shipping rows always show the localized shipping label and never use a
                        // name from the item.
                        getString(CoreStrings.cart_shipping)
                    }
                }

                binding.itemName.text = itemName
            }
        }
    }

    object CartFooterDelegateSetup :
        (AdapterDelegateViewBindingViewHolder<PlaceholderItem, CartFooterBinding>) -> Unit {
        override fun invoke(builder: AdapterDelegateViewBindingViewHolder<PlaceholderItem, CartFooterBinding>) {
            builder.setupBinding()
        }

        private fun AdapterDelegateViewBindingViewHolder<PlaceholderItem, CartFooterBinding>.setupBinding() {
            // The footer is static, so binding it needs no per-item data.
            bind(CartFooterBinder)
        }

        object CartFooterBinder : (List<Any>) -> Unit {
            /**
             * The payload list is ignored, so rebinding leaves the footer as it was inflated.
             */
            override fun invoke(noOpItems: List<Any>) {
                // NO OP
            }
        }
    }
}
