package cardinfo

/**
 * A bank's logos, each in the variants the backend serves.
 */
data class BankLogo(
    val shortLogo: AmountModel?,
    val circleLogo: AmountModel?,
)
