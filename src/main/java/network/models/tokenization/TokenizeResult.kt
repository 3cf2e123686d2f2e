/*
 * Serializable pair of pmd and psd strings, written and read under those same keys, with nothing
 * validated.
 */
package network.models.tokenization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.pay.inapps.core.network.models.trust.tokenization.TokenizeResult")
data class TokenizeResult(
    @SerialName("pmd") val pmd: String,
    @SerialName("psd") val psd: String,
)
