/*
 * Describes a post message decoded from JSON: the nested enums turn hyphenated type strings and
 * camelCase error strings into constants, and Poko generates equals, hashCode and toString for the
 * message and its payload. An ErrorType read from the payload is what toPaymentFailure turns into
 * a declined-payment exception.
 */
package postmessage

import dev.drewhamilton.poko.Poko
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With default Json settings the type key must be present but may be null, while payload can be
 * left out entirely.
 */
@Serializable
@SerialName("com.yandex.pay.inapps.domain.usecases.transaction.postmessages.models.SplitPostMessage")
@Poko
internal class SplitPostMessage(
    @SerialName("type")
    val type: Type?,
    @SerialName("payload")
    val payload: Payload? = null,
) {

    @Serializable
    @SerialName("com.yandex.pay.inapps.domain.usecases.transaction.postmessages.models.SplitPostMessage.Type")
    enum class Type {
        @SerialName("bnpl-payment-cancelled")
        CANCELLED,
        @SerialName("bnpl-payment-success")
        SUCCESS,
        @SerialName("bnpl-scoring-failed")
        FAIL_SCORING,
        @SerialName("bnpl-payment-retry")
        REPAYMENT,
    }

    /**
     * errorType defaults to null, so an empty payload object still decodes.
     */
    @Serializable
    @SerialName("com.yandex.pay.inapps.domain.usecases.transaction.postmessages.models.SplitPostMessage.Payload")
    @Poko
    internal class Payload(
        @SerialName("errorType")
        val errorType: ErrorType? = null,
    )

    @Serializable
    @SerialName("com.yandex.pay.inapps.domain.usecases.transaction.postmessages.models.SplitPostMessage.ErrorType")
    enum class ErrorType {
        @SerialName("notFound")
        NOT_FOUND,
        @SerialName("forbidden")
        FORBIDDEN,
        @SerialName("timeout")
        TIMEOUT,
        @SerialName("rejected")
        REJECTED,
        @SerialName("unknown")
        UNKNOWN,
        @SerialName("rejectedWithFullPayment")
        REJECTED_WITH_FULLPAYMENT,
        @SerialName("paymentError")
        PAYMENT_ERROR,
    }
}
