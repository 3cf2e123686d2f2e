package tlv

/**
 * One entry of a data object list (such as a card's PDOL): a tag and the length of the value the
 * card asks for under it.
 */
data class TagAndLength(
    val tag: Int,
    val length: Int,
)
