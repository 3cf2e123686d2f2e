package app.converter

import models2.UserSettingsDto
import app.user.UserSettings

internal class CustomerConverter {
    /**
     * The card id passes to the DTO as it is. A null card id stays null.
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
     * In this direction the onboarding flag is read from isCheckoutOnboarded. The card id passes as
     * it is.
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
