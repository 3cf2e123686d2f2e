/*
 * Converts API cart items into checkout cart items, imported under an alias, using injected
 * converters for the nested parts.
 */
package app.converter

import checkout.model.CartItem as CartItem2
import models2.ApiCartItem

public class CartItemsConverter(
    private val cartItemQuantityConverter: CartItemQuantityConverter,
    private val measurementsConverter: MeasurementsConverter,
    private val receiptConverter: ReceiptConverter
) {

    /**
     * Maps items in their original order, so the output has the same length and order as the
     * input, and an empty list gives an empty list.
     */
    public fun convert(from: List<ApiCartItem>): List<CartItem2> = from.map {
        // Inside with(it) the bare names read the current ApiCartItem; amounts and labels are
        // copied, while quantity, measurements and receipt are converted.
        with(it) {
            CartItem2(
                productId = productId,
                quantity = cartItemQuantityConverter.convert(quantity),
                total = total,
                type = type,
                title = title,
                subtotal = subtotal,
                discountedUnitPrice = discountedUnitPrice,
                unitPrice = unitPrice,
                measurements = measurementsConverter.convert(measurements),
                receipt = receiptConverter.convert(receipt)
            )
        }
    }
}
