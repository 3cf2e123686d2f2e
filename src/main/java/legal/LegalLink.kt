/*
 * Maps each legal link key to a fixed URL. Some entries share the same URL, so an entry is
 * identified by its key, not its URL.
 */
package legal

internal enum class LegalLink(val key: String, val url: String) {

    TERMS_OF_USE("terms_of_use_link", "https://pay.example/legal/token_pay_termsofuse/"),
    CONTRACT("contract_link", "https://pay.example/legal/pay_b2c/"),
    USER_AGREEMENT("user_agreement_link", "https://pay.example/legal/split/"),
    THIRD_PARTY("third_party_link", "https://pay.example/legal/split/#index__7"),
    CONDITION("condition_link", "https://pay.example/legal/split/"),
    TERMS("terms_link", "https://pay.example/legal/bank_sbp_token/"),
    BANK_APP("bank_app_link", "https://bank.example"),
    SPLIT_DISCOUNT_TERMS_OF_PROMOTION("terms_of_the_promotion", "https://pay.example/legal/split_discount/");

    companion object {

        fun findByKey(value: String): LegalLink? {
            // Scans the entries in declaration order and matches keys exactly, so case matters. An
            // unknown key returns null.
            return values().firstOrNull { it.key == value }
        }
    }
}
