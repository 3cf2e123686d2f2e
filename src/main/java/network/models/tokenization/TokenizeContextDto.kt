/*
 * Serializable context carrying a uid and login id together with an operation and its id, all as
 * strings.
 */
package network.models.tokenization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wire keys op and op_id differ from the property names.
 */
@Serializable
@SerialName("com.yandex.pay.inapps.core.network.models.trust.tokenization.TokenizeContextDto")
data class TokenizeContextDto(
    @SerialName("uid") val uid: String,
    @SerialName("login_id") val loginId: String,
    @SerialName("op") val operation: String,
    @SerialName("op_id") val operationId: String,
)
