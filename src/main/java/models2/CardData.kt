package models2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A transaction's request for new card data: whether the card may be saved, and the purchase the
 * card is tokenized for.
 */
@Serializable
data class CardData(
    @SerialName("card_bind_available")
    val cardBindAvailable: Boolean,
    @SerialName("purchase_token")
    val purchaseToken: String,
)
