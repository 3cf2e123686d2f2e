/*
 * Maps a nullable list of discount DTOs to discounts, copying id, amount and description.
 */
package app.converter

import checkout.model.Discount
import models2.DiscountDto

public class DiscountsConverter {
    public fun convert(from: List<DiscountDto>?): List<Discount>? {
        // A null list returns null, while an empty list maps to an empty list.
        if (from == null) return null

        return from.map {
            Discount(
                id = it.id,
                amount = it.amount,
                description = it.description
            )
        }
    }
}
