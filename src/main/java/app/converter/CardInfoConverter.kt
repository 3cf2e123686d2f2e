/*
 * Assembles a card model from a user card DTO, copying identifiers and delegating auth methods,
 * network and bank flags to other converters.
 */
package app.converter

import cardinfo.Card
import card.CardNetwork
import models2.UserCardDto

internal class CardInfoConverter(
    private val authMethodConverter: AuthMethodConverter,
    private val yaBankConverter: YaBankConverter
) {

    /**
     * mapNotNull drops unknown methods, so ["PAN_ONLY", "OTHER"] becomes [PanOnly]; yaBank always
     * gives a model, all false when absent.
     */
    public fun convert(from: UserCardDto): Card = Card(
        id = from.id,
        uid = from.uid,
        trustCardId = from.trustCardId,
        allowedAuthMethods = from.allowedAuthMethods.mapNotNull(authMethodConverter::convert),
        issuerBank = from.issuerBank,
        network = CardNetwork.fromValue(from.cardNetwork),
        last4Digits = from.last4Digits,
        yaBankModel = yaBankConverter.convert(from.yaBank)
    )
}
