/*
 * Wraps the order details read from the required "order" JSON key.
 */
package models2

import kotlinx.serialization.Serializable

@Serializable
data class GetOrderByUrlResponseDto(
    val order: GetOrderByUrlDetailsDto
)
