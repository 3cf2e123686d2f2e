package cardinfo

/**
 * The address of one logo image, for the light theme.
 */
data class AmountModel(
    val light: String?,
)
