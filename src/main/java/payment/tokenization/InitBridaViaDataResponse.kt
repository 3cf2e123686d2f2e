/*
 * Immutable value holding four string fields: uid, op, opId and loginId.
 */
package payment.tokenization

data class InitBridaViaDataResponse(
    val uid: String,
    val op: String,
    val opId: String,
    val loginId: String
)
