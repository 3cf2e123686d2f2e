/*
 * Serializable response holding an operation id, read from the JSON key operation_id under a fixed
 * serial name.
 */
package app.tfa

import ec.OperationId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.pay.inapps.core.network.models.tfacodechallenge.ElvaZoChallengeResponseDto")
internal data class ElvaZoChallengeResponseDto(
    @SerialName("operation_id")
    val operationId: OperationId,
)
