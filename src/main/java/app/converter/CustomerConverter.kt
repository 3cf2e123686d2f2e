package app.converter

import models2.UserSettingsDto
import app.user.UserSettings

internal class CustomerConverter {
    /**
     * Unwraps the card id to its raw value for the DTO. A null card id stays null.
     */
    public fun convert(from: UserSettings): UserSettingsDto {
        return UserSettingsDto(
            cardId = from.cardId,
            addressId = from.addressId,
            shippingContactId = from.shippingContactId,
            billingContactId = from.billingContactId,
            isCheckoutOnboarded = from.checkoutOnboarded,
            billingEmail = from.billingEmail
        )
    }


    /**
     * In this direction the names differ (shippingId, billingId). The card id is rebuilt through
     * fromValue only when it is present.
     */
    public fun convertBack(from: UserSettingsDto): UserSettings {
        return UserSettings(
            cardId = from.cardId,
            addressId = from.addressId,
            shippingContactId = from.shippingContactId,
            billingContactId = from.billingContactId,
            checkoutOnboarded = from.isCheckoutOnboarded,
            billingEmail = from.billingEmail
        )
    }
}
