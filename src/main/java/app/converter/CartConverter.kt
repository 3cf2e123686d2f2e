/*
 * Builds the checkout cart from its DTO by handing each nested part to the converter injected for
 * it.
 */
package app.converter

import checkout.model.Cart
import models2.CartDto

public class CartConverter(
    private val cartItemsConverter: CartItemsConverter,
    private val cartTotalConverter: CartTotalConverter,
    private val measurementsConverter: MeasurementsConverter,
    private val couponsConverter: CouponsConverter,
    private val discountsConverter: DiscountsConverter
) {

    /**
     * A null total makes requireNotNull throw IllegalArgumentException, which fails the whole
     * cart; coupons, discounts and measurements stay null when absent.
     */
    public fun convert(from: CartDto): Cart = Cart(
        items = cartItemsConverter.convert(from.items),
        total = requireNotNull(from.total).let {
            cartTotalConverter.convert(it)
        },
        cartId = from.cartId,
        externalId = from.externalId,
        coupons = couponsConverter.convert(from.coupons),
        discounts = discountsConverter.convert(from.discounts),
        measurements = measurementsConverter.convert(from.measurements)
    )
}
