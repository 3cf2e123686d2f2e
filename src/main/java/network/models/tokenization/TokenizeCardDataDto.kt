/*
 * Serializable holder for a card's pan, expiration year and month and cvn, all kept as strings, so
 * no format or range is checked.
 */
package network.models.tokenization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName replaces the class name in the serial descriptor, and each property
 * maps to a snake_case key.
 */
@Serializable
@SerialName("com.yandex.pay.inapps.core.network.models.trust.tokenization.TokenizeCardDataDto")
data class TokenizeCardDataDto(
    @SerialName("pan") val cardPan: String,
    @SerialName("expiration_year") val cardExpirationYear: String,
    @SerialName("expiration_month") val cardExpirationMonth: String,
    @SerialName("cvn") val cardCvn: String,
)
