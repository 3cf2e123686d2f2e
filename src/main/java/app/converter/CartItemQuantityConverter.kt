/*
 * Copies count, available and label from an API cart item quantity into the checkout model.
 */
package app.converter

import checkout.model.CartItemQuantity
import models2.ApiCartItemQuantity

public class CartItemQuantityConverter {

    public fun convert(from: ApiCartItemQuantity): CartItemQuantity = CartItemQuantity(
        count = from.count,
        available = from.available,
        label = from.label
    )
}
