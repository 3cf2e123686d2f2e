/*
 * Holds two string values of tokenized card data, pmd and psd.
 */
package payment.token

data class TokenizedCardData(
    val pmd: String,
    val psd: String
)
