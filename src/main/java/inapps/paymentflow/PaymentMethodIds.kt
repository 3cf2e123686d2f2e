/*
 * Lets the payment flow use one id for cards and SBP tokens, build a Locale from a Language, and
 * read a failed deferred load as null.
 */
package inapps.paymentflow

import java.util.Locale
import kotlinx.coroutines.Deferred
import language.Language
import paymentmethod.UserCard
import paymentmethod.UserSbpToken

/**
 * The id the carousel and the payment know a saved card by.
 */
internal val UserCard.id: String
    get() = cardId

/**
 * The id the carousel and the payment know a saved SBP token by.
 */
internal val UserSbpToken.id: String
    get() = token

/**
 * value is used as the language code.
 */
internal fun Language.locale(): Locale = Locale(value)

/**
 * The loaded value, or null when the load failed.
 */
internal suspend fun <T> awaitOrNull(deferred: Deferred<Result<T>>): T? = deferred.await().getOrNull()
