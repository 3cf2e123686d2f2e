/*
 * Pairs a bank's SBP data, its member id, names in both languages and deep-link template, with an
 * optional logo.
 */
package payments.banks

import cardinfo.BankLogo

/**
 * A bank the user can pay at through SBP, with its logo when one is known.
 */
data class AvailablePaymentsBank(
    val data: BankData,
    val bankLogo: BankLogo?,
) {
    data class BankData(
        val memberId: String,
        val memberName: String,
        val memberNameRus: String,
        val deepLinkTemplate: String,
    )
}
