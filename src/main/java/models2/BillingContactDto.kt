/*
 * Serializable holder for a billing email; a missing key decodes as null.
 */
package models2

import kotlinx.serialization.Serializable

@Serializable
data class BillingContactDto(
    val email: String? = null
)
