/*
 * Wraps an SBP token identifier string so it cannot be mixed up with other ids.
 */
package cards

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@JvmInline
@SerialName("com.yandex.pay.inapps.core.network.models.cards.SbpTokenId")
@Serializable
public value class SbpTokenId public constructor(
    public val `value`: String,
)
