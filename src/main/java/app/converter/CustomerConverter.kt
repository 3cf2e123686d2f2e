package app.converter

import cardinfo.CashbackRequest
import cards.CardId
import models2.UserSettingsDto
import settings.UserSettings

public class CustomerConverter {
    /**
     * Unwraps the card id to its raw value for the DTO. A null card id stays null.
     */
    public fun convert(from: UserSettings): UserSettingsDto {
        return UserSettingsDto(
            cardId = from.cardId?.let(CardId::unwrapValue),
            addressId = from.addressId,
            shippingId = from.shippingContactId,
            billingId = from.billingContactId,
            checkoutOnboarded = from.checkoutOnboarded,
            billingEmail = from.billingEmail
        )
    }


    /**
     * In this direction the names differ (shippingId, billingId). The card id is rebuilt through
     * fromValue only when it is present.
     */
    public fun convertBack(from: UserSettingsDto): UserSettings {
        return UserSettings(
            cardId = from.cardId?.let(CashbackRequest.Companion::fromValue),
            addressId = from.addressId,
            shippingContactId = from.shippingId,
            billingContactId = from.billingId,
            checkoutOnboarded = from.checkoutOnboarded,
            billingEmail = from.billingEmail
        )
    }
}
