/*
 * Serializable holder for one optional url, which decodes to null when absent.
 */
package models2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AfsChallengeParams(
    @SerialName("url") val url: String? = null,
)
