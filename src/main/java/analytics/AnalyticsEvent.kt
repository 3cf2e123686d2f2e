/*
 * Defines the analytics events of one payment flow. Each event fixes an event name, a parameter
 * map and a description, then hands them up to ScreenEvent. Most subclasses take only an elapsed
 * time and turn it into a "time_from_begin" string next to a constant "payment_type" of
 * "url_flow". PaymentProcessStartedEvent instead reports the chosen split and payment method
 * through the two enums' wire strings, and PaymentFinishedEvent adds an "is_success" flag. Every
 * subclass overrides equals and hashCode, so two events are equal only when they share a class and
 * their constructor values.
 */
package analytics

/**
 * Open so the nested events can extend it; the params and description it receives are kept in
 * private properties and also passed unchanged to ScreenEvent.
 */
open class AnalyticsEvent(
    name: String,
    private val additionalParams: Map<String, String>,
    private val description: String
) : ScreenEvent(name, additionalParams, description) {

    /**
     * The "split_type" parameter is filled from value, not from the constant's name, so renaming a
     * constant leaves the reported string unchanged.
     */
    enum class SplitType(val value: String) {
        NO_SPLIT("no_split"),
        BNPL_SPLIT("bnpl_split");
    }

    /**
     * As with SplitType, value is what lands in "payment_method"; for example SBP is reported as
     * "sbp".
     */
    enum class PaymentMethod(val value: String) {
        CARD("card"),
        SBP("sbp");
    }

    /**
     * The time argument is turned into its decimal string once, at construction, so the parameter
     * map never changes afterwards; for example 1500 becomes "1500".
     */
    class BillingEmailRequestEvent(
        private val time: Long
    ) : AnalyticsEvent(
        name = "payment_process_billing_email_request",
        mapOf(
            "payment_type" to "url_flow",
            "time_from_begin" to time.toString(),
        ),
        description = "Запрашиваем почту пользователя для чека"
    ) {
        override fun toString(): String {
            return "EventBillingEmailRequest(time=$time)"
        }

        /**
         * Long.hashCode folds the high 32 bits into the low ones, so small non-negative times hash
         * to themselves; for example 42 gives 42.
         */
        override fun hashCode(): Int {
            return time.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The type check keeps events of different classes unequal even when their times
            // match, as with a PaymentChallengeEvent and a FingerprintingEvent both made with time
            // 7.
            if (other !is BillingEmailRequestEvent) return false

            return time == other.time
        }
    }

    class PaymentChallengeEvent(
        private val time: Long
    ) : AnalyticsEvent(
        name = "payment_process_challenge",
        mapOf(
            "payment_type" to "url_flow",
            "time_from_begin" to time.toString(),
        ),
        description = "Начался челлендж пользователя"
    ) {
        override fun toString(): String {
            return "EventPaymentProcessChallenge(time=$time)"
        }

        override fun hashCode(): Int {
            return time.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaymentChallengeEvent) return false

            return time == other.time
        }
    }

    class ElvaZoChallengeEvent(
        private val time: Long
    ) : AnalyticsEvent(
        name = "payment_process_tfa_code_challenge",
        mapOf(
            "payment_type" to "url_flow",
            "time_from_begin" to time.toString(),
        ),
        description = "Начался tfa челлендж"
    ) {
        override fun toString(): String {
            return "EventPaymentElvaZoChallenge(time=$time)"
        }

        override fun hashCode(): Int {
            return time.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ElvaZoChallengeEvent) return false

            return time == other.time
        }
    }

    class FingerprintingEvent(
        private val time: Long
    ) : AnalyticsEvent(
        name = "payment_process_fingerprinting",
        mapOf(
            "payment_type" to "url_flow",
            "time_from_begin" to time.toString(),
        ),
        description = "Началась проверка отпечатка фингерпринтинг"
    ) {
        override fun toString(): String {
            return "EventPaymentProcessFingerprinting(time=$time)"
        }

        override fun hashCode(): Int {
            return time.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FingerprintingEvent) return false

            return time == other.time
        }
    }

    class FinishLoadingEvent(
        private val time: Long
    ) : AnalyticsEvent(
        name = "payment_process_finish_loading",
        mapOf(
            "payment_type" to "url_flow",
            "time_from_begin" to time.toString(),
        ),
        description = "Завершаем процесс оплаты"
    ) {
        override fun toString(): String {
            return "EventPaymentProcessFinishLoading(time=$time)"
        }

        override fun hashCode(): Int {
            return time.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FinishLoadingEvent) return false

            return time == other.time
        }
    }

    /**
     * Carries no time_from_begin; its parameters come from the two enums, so (BNPL_SPLIT, SBP)
     * yields "split_type" = "bnpl_split" and "payment_method" = "sbp".
     */
    class PaymentProcessStartedEvent(
        val splitType: SplitType,
        val paymentMethod: PaymentMethod,
    ) : AnalyticsEvent(
        name = "payment_process_started",
        mapOf(
            "payment_type" to "url_flow",
            "split_type" to splitType.value,
            "payment_method" to paymentMethod.value,
        ),
        description = "Начат процесс оплаты"
    ) {
        override fun toString(): String {
            return "EventPaymentProcessStarted(splitType=$splitType, paymentMethod=$paymentMethod)"
        }

        override fun hashCode(): Int {
            // Enum hashCode is identity based, so this value may differ between runs; it stays
            // consistent within one process, which is what equals and hashCode need.
            return splitType.hashCode() * 31 + paymentMethod.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaymentProcessStartedEvent) return false

            if (splitType != other.splitType) return false
            return paymentMethod == other.paymentMethod
        }
    }

    class NewSbpTokenChallengeEvent(
        private val time: Long
    ) : AnalyticsEvent(
        name = "payment_process_new_sbp_token_challenge",
        mapOf(
            "payment_type" to "url_flow",
            "time_from_begin" to time.toString(),
        ),
        description = "Начался челлендж оплаты новым счетом сбп"
    ) {
        override fun toString(): String {
            return "NewSbpPaymentTokenChallenge(time=$time)"
        }

        override fun hashCode(): Int {
            return time.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NewSbpTokenChallengeEvent) return false

            return time == other.time
        }
    }

    /**
     * Adds "is_success" as "true" or "false" from Boolean.toString, next to the time.
     */
    class PaymentFinishedEvent(
        private val time: Long,
        private val isSuccess: Boolean,
    ) : AnalyticsEvent(
        name = "payment_process_finished",
        mapOf(
            "payment_type" to "url_flow",
            "time_from_begin" to time.toString(),
            "is_success" to isSuccess.toString(),
        ),
        description = "Процесс оплаты завершен"
    ) {
        override fun toString(): String {
            return "EventPaymentProcessFinished(time=$time, isSuccess=$isSuccess)"
        }

        override fun hashCode(): Int {
            // Combines both fields; for example time 5 with success gives 5 * 31 + 1 = 156, and
            // with failure gives 155.
            return time.hashCode() * 31 + (if (isSuccess) 1 else 0)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaymentFinishedEvent) return false

            // Both time and outcome must match, so the same time with a different isSuccess is a
            // different event.
            if (time != other.time) return false
            return isSuccess == other.isSuccess
        }
    }
}
