/*
 * Deserialized tokenization reply; only the result is readable, while the id stays private.
 */
package network.models.tokenization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokenizationResponseDto(
    @SerialName("id") private val id: String,
    @SerialName("result") val tokenizeResult: TokenizeResult
)
