/*
 * Returns a copy of the settings with cardId set to the given id; the settings passed in are left
 * as they were.
 */
package selection

import app.user.UserSettings
import cards.CardId

/**
 * Makes a saved card the user's chosen payment method: their settings with its id as the card.
 */
internal class SelectCardUseCase {

    operator fun invoke(settings: UserSettings, cardId: String): UserSettings =
        settings.copy(cardId = CardId(cardId))
}
