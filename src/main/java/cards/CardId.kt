/*
 * Wraps a card identifier string in its own inline type with a fixed serial name.
 */
package cards

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@JvmInline
@SerialName("com.yandex.pay.inapps.core.network.models.cards.CardId")
@Serializable
public value class CardId public constructor(
    public val `value`: String,
)
