package models2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SBP payment a transaction waits for: the QR link the bank app opens.
 */
@Serializable
data class SbpData(
    @SerialName("qr_url")
    val qrUrl: String,
    @SerialName("trust_purchase_token")
    val trustPurchaseToken: String? = null,
)
