/*
 * Wraps a CartItem so the cart list can tell item rows from PlaceholderItem footer rows. As a data
 * class, it compares equal by its wrapped item.
 */
package cart2

import com.yandex.pay.inapps.base.presentation.features.cart.api.models.CartItem

data class Item(val item: CartItem) : Any()
