package models2

import kotlinx.serialization.Serializable

/**
 * How many of a cart item: count is required, available and label may be absent.
 */
@Serializable
data class ApiCartItemQuantity(
    val count: String,
    val available: String? = null,
    val label: String? = null,
)
