/*
 * Keeps external identifiers distinct from other strings at compile time while serializing as
 * plain text.
 */
package models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
@SerialName("com.yandex.pay.inapps.core.network.models.renderdetails.ExternalId")
value class ExternalId(
    val value: String,
)
