/*
 * Serializable response body with a single required field, tokenization_context, that decodes into
 * a TokenizationContext; decoding fails when that field is absent.
 */
package frontback

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.pay.inapps.core.network.models.frontback.InitBridaViaResponseDto")
internal data class InitBridaViaResponseDto(
    @SerialName("tokenization_context")
    val tokenizationContext: TokenizationContext,
)
