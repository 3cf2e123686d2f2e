/*
 * Three payment outcomes, serialized by constant name in the redirect metadata.
 */
package network.models.redirect

import kotlinx.serialization.Serializable

@Serializable
enum class SimplifiedPaymentStatus {
    PENDING,
    SUCCESS,
    FAILED,
}
