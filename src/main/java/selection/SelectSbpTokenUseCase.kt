/*
 * Writes the token id into the same cardId field a card uses, in a copy, so only one method is
 * selected at a time.
 */
package selection

import app.user.UserSettings
import cards.CardId

/**
 * Makes a saved SBP token the user's chosen payment method; the settings keep one chosen id, which
 * the carousel looks up among tokens and cards alike.
 */
internal class SelectSbpTokenUseCase {

    operator fun invoke(settings: UserSettings, tokenId: String): UserSettings =
        settings.copy(cardId = CardId(tokenId))
}
