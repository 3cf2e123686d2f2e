/*
 * Models the reply to a payment-data supply call as a status plus a message code. Each enum keeps
 * its string form in value and includes an UNKNOWN constant.
 */
package app.payment.data

data class SupplyPaymentDataResponse(
    val status: ResponseStatus,
    val messageCode: MessageCode
) {

    enum class ResponseStatus(val value: String) {
        SUCCESS("success"),
        WARNING("warning"),
        UNKNOWN("unknown");
    }

    enum class MessageCode(val value: String) {
        SPLIT_CARD_FORBIDDEN_FOR_SERVICE("SPLIT_CARD_FORBIDDEN_FOR_SERVICE"),
        CARD_FORBIDDEN_FOR_SERVICE("CARD_FORBIDDEN_FOR_SERVICE"),
        NONE("NONE"),
        UNKNOWN("UNKNOWN");
    }
}
