/*
 * Bundles every offered bank's data with the popular ones, listed by id only and wrapped in
 * PopularBankId.
 */
package payments.banks

/**
 * The SBP banks the backend offers, and the popular ones among them named by their member id.
 */
data class AvailableBanksData(
    val availablePaymentsBanksList: List<AvailablePaymentsBank.BankData>,
    val popularBanksIdsList: List<PopularBankId>,
) {
    @JvmInline
    value class PopularBankId(val value: String)
}
