/*
 * Serializable tokenization request body; its fields are private, so it is only built and
 * serialized.
 */
package network.models.tokenization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokenizationRequestDto(
    @SerialName("method") private val method: String,
    @SerialName("data") private val cardData: TokenizeCardDataDto,
    @SerialName("context") private val context: TokenizeContextDto
)
