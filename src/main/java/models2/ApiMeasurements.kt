package models2

import kotlinx.serialization.Serializable

/**
 * Size and weight of a cart or an item.
 */
@Serializable
data class ApiMeasurements(
    val length: Float,
    val height: Float,
    val width: Float,
    val weight: Float,
)
