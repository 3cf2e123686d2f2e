/*
 * Pairs an SBP token with its bank's English and Russian names and an optional logo, as a
 * CashbackRequest.
 */
package paymentmethod

import cardinfo.BankLogo

/**
 * An SBP account of the user's bank; a bank chosen for a single payment has an empty token.
 */
data class UserSbpToken(
    val token: String,
    val bank: Bank,
    val bankLogo: BankLogo?,
) : CashbackRequest {

    data class Bank(
        val nameEn: String,
        val nameRu: String,
    )
}
