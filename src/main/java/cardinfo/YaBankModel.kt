package cardinfo

/**
 * What the card's issuing bank tells about the card.
 */
data class YaBankModel(
    val isYaBank: Boolean,
    val isSplit: Boolean,
    val isPlus: Boolean,
    val isOwner: Boolean,
    val isPro: Boolean,
)
