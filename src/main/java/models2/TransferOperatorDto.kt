/*
 * Serializable transfer operator record whose fields are all optional and default to null.
 */
package models2

import kotlinx.serialization.Serializable

@Serializable
data class TransferOperatorDto(
    val inn: String? = null,
    val name: String? = null,
    val address: String? = null,
    val phones: List<String>? = null,
)
