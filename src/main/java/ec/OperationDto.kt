/*
 * Serializable operation record that maps the JSON key operation_id to operationId and keeps
 * status as a raw string.
 */
package ec

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OperationDto(
    @SerialName("operation_id")
    val operationId: OperationId,
    val status: String
)
