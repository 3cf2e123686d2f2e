/*
 * Copies numerator and denominator into a mark quantity, passing a null DTO through as null.
 */
package app.converter

import checkout.model.MarkQuantity
import models2.MarkQuantityDto

public class MarkQuantityConverter {
    public fun convert(from: MarkQuantityDto?): MarkQuantity? {
        if (from == null) return null

        return MarkQuantity(
            numerator = from.numerator,
            denominator = from.denominator
        )
    }
}
