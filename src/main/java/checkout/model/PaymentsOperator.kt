/*
 * Wraps a payments operator's phone numbers in a list that may be null.
 */
package checkout.model

data class PaymentsOperator(
    val phones: List<String>?,
)
