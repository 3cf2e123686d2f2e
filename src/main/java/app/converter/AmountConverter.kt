/*
 * Turns a nullable bank logo item DTO into an amount model that keeps only its light value, and
 * passes null through as null.
 */
package app.converter

import cardinfo.AmountModel
import models2.BankLogoItemDto

internal object AmountConverter {

    fun convert(
        nullableFrom: BankLogoItemDto?
    ): AmountModel? = nullableFrom.convertNonNull()

    /**
     * A null receiver returns null before any field is read.
     */
    private fun BankLogoItemDto?.convertNonNull(): AmountModel? {
        if (this == null) {
            return null
        }

        return AmountModel(
            light = this.light,
        )
    }
}
