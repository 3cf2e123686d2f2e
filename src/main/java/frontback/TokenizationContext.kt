/*
 * Carries four string identifiers as a serializable context, each mapped to its snake_case JSON
 * key.
 */
package frontback

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so every key is required when decoding.
 */
@Serializable
@SerialName("com.yandex.pay.inapps.core.network.models.frontback.TokenizationContextDto")
data class TokenizationContext(
    @SerialName("uid")
    val uid: String,
    @SerialName("login_id")
    val loginId: String,
    @SerialName("op")
    val op: String,
    @SerialName("op_id")
    val opId: String,
)
