/*
 * Models the data for one payment of a checkout order as a sealed interface with two immutable
 * shapes, PaymentDetailsV1 and PaymentDetailsV2, plus a nested sealed PaymentMethod with card and
 * SBP variants. V2 adds anonymousPayment, discounts and paymentMethodType, and its oAuthToken may
 * be null, while V1 requires a token. Both classes expose anonymousPaymentFlag,
 * paymentMethodTypeName and displayedDiscounts as getters that pass the instance to
 * PaymentDetailsUtils. PaymentDetailsUtils switches on the concrete type and returns null for V1
 * or the matching V2 field. Every constructor is internal, so instances can only be built inside
 * this module, and each class writes its own equals, hashCode and toString over all constructor
 * properties.
 */
package app.payment3

import cards.CardId
import checkout.CheckoutOrderId
import app.token.OAuthToken
import bririrex.BririRexConstructor
import cards.SbpTokenId

/**
 * Being sealed lets the when expressions in PaymentDetailsUtils cover every implementation without
 * an else branch, so adding a third implementation stops them compiling until a branch is added.
 */
sealed interface PaymentDetails {
    val checkoutOrderId: CheckoutOrderId
    val paymentMethod: PaymentMethod
    val browserData: BrowserData
    /**
     * Nullable here and in both implementations; equality compares it null-aware, and hashCode
     * counts null as 0.
     */
    val bririRexConstructor: BririRexConstructor?
    val isCredlim: Boolean
    /**
     * Nothing here checks the range, so null or any Int is kept as given.
     */
    val creditLengthInMonths: Int?
    val plusTrial: Boolean?
    val isPrepayment: Boolean
    val billingEmail: String?
    val isIFrameless: Boolean
    /**
     * If true, then payment with a new card.
     */
    val isNewCardPayment: Boolean

    /**
     * These three have no backing field in either implementation; each read recomputes the value
     * through PaymentDetailsUtils, and for V1 the result is always null.
     */
    val anonymousPaymentFlag: Boolean?
    val paymentMethodTypeName: String?
    val displayedDiscounts: List<String>?

    class PaymentDetailsV1 internal constructor(
        override val checkoutOrderId: CheckoutOrderId,
        override val paymentMethod: PaymentMethod,
        override val browserData: BrowserData,
        val challengeReturnPath: String,
        override val bririRexConstructor: BririRexConstructor?,
        override val isCredlim: Boolean,
        override val creditLengthInMonths: Int?,
        override val plusTrial: Boolean?,
        override val isPrepayment: Boolean,
        override val billingEmail: String?,
        override val isIFrameless: Boolean,
        override val isNewCardPayment: Boolean,
        val oAuthToken: OAuthToken
    ) : PaymentDetails {

        // Since PaymentDetailsUtils returns null for the V1 branch, this getter yields null on
        // every V1 instance.
        override val anonymousPaymentFlag: Boolean?
            get() = PaymentDetailsUtils.getAnonymousPayment(this)

        override val paymentMethodTypeName: String?
            get() = PaymentDetailsUtils.getPaymentMethodTypeName(this)

        override val displayedDiscounts: List<String>?
            get() = PaymentDetailsUtils.getDisplayedDiscounts(this)

        // Compares every constructor property in declaration order and returns false at the first
        // difference. The derived getters are not compared because they come from these fields.
        // The type check means a V1 never equals a V2, even when their shared fields match.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaymentDetailsV1) return false

            if (checkoutOrderId != other.checkoutOrderId) return false
            if (paymentMethod != other.paymentMethod) return false
            if (browserData != other.browserData) return false
            if (challengeReturnPath != other.challengeReturnPath) return false
            if (bririRexConstructor != other.bririRexConstructor) return false
            if (isCredlim != other.isCredlim) return false
            if (creditLengthInMonths != other.creditLengthInMonths) return false
            if (plusTrial != other.plusTrial) return false
            if (isPrepayment != other.isPrepayment) return false
            if (billingEmail != other.billingEmail) return false
            if (isIFrameless != other.isIFrameless) return false
            if (isNewCardPayment != other.isNewCardPayment) return false
            return oAuthToken == other.oAuthToken
        }

        // Folds the fields in the same order equals uses, multiplying by 31 at each step, so equal
        // objects get equal hashes. For example, if checkoutOrderId hashes to 7 and paymentMethod
        // to 3, result is 31 * 7 + 3 = 220 after the second step. Int overflow wraps silently,
        // which is harmless for a hash.
        override fun hashCode(): Int {
            var result = checkoutOrderId.hashCode()
            result = 31 * result + paymentMethod.hashCode()
            result = 31 * result + browserData.hashCode()
            result = 31 * result + challengeReturnPath.hashCode()
            result = 31 * result + (bririRexConstructor?.hashCode() ?: 0)
            // A Boolean adds 1 for true or 0 for false rather than using its own hashCode; the
            // same holds for isPrepayment, isIFrameless and isNewCardPayment.
            result = 31 * result + (if (isCredlim) 1 else 0)
            result = 31 * result + (creditLengthInMonths?.hashCode() ?: 0)
            result = 31 * result + (plusTrial?.hashCode() ?: 0)
            result = 31 * result + (if (isPrepayment) 1 else 0)
            result = 31 * result + (billingEmail?.hashCode() ?: 0)
            result = 31 * result + (if (isIFrameless) 1 else 0)
            result = 31 * result + (if (isNewCardPayment) 1 else 0)
            result = 31 * result + oAuthToken.hashCode()
            return result
        }

        // Prints every constructor property behind the prefix V1, with paymentMethod shown under
        // the key paymentMethodId and the token shown through its own toString.
        override fun toString(): String {
            return "V1(" +
                    "checkoutOrderId=$checkoutOrderId, " +
                    "paymentMethodId=$paymentMethod, " +
                    "browserData=$browserData, " +
                    "challengeReturnPath=$challengeReturnPath, " +
                    "bririRexConstructor=$bririRexConstructor, " +
                    "isCredlim=$isCredlim, " +
                    "creditLengthInMonths=$creditLengthInMonths, " +
                    "plusTrial=$plusTrial, " +
                    "isPrepayment=$isPrepayment, " +
                    "billingEmail=$billingEmail, " +
                    "isIFrameless=$isIFrameless, " +
                    "isNewCardPayment=$isNewCardPayment, " +
                    "oAuthToken=$oAuthToken" +
                    ")"
        }

    }

    /**
     * Same base fields as V1, plus anonymousPayment, discounts and paymentMethodType, which is the
     * type from app.payment.method rather than the nested PaymentMethod below. The token here may
     * be null.
     */
    class PaymentDetailsV2 internal constructor(
        override val checkoutOrderId: CheckoutOrderId,
        override val paymentMethod: PaymentMethod,
        override val browserData: BrowserData,
        val challengeReturnPath: String,
        override val bririRexConstructor: BririRexConstructor?,
        override val isCredlim: Boolean,
        override val creditLengthInMonths: Int?,
        override val plusTrial: Boolean?,
        override val isPrepayment: Boolean,
        override val billingEmail: String?,
        override val isIFrameless: Boolean,
        override val isNewCardPayment: Boolean,
        val oAuthToken: OAuthToken?,
        val anonymousPayment: Boolean?,
        val discounts: List<String>?,
        val paymentMethodType: app.payment.method.PaymentMethod,
    ) : PaymentDetails {

        /**
         * Returns the stored anonymousPayment through the shared helper, so V1 and V2 answer
         * through one code path.
         */
        override val anonymousPaymentFlag: Boolean?
            get() = PaymentDetailsUtils.getAnonymousPayment(this)

        override val paymentMethodTypeName: String?
            get() = PaymentDetailsUtils.getPaymentMethodTypeName(this)

        /**
         * Checks the same twelve fields as V1 and then the three V2-only fields. oAuthToken and
         * discounts are compared null-aware, and the list comparison uses the list's equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaymentDetailsV2) return false

            if (checkoutOrderId != other.checkoutOrderId) return false
            if (paymentMethod != other.paymentMethod) return false
            if (browserData != other.browserData) return false
            if (challengeReturnPath != other.challengeReturnPath) return false
            if (bririRexConstructor != other.bririRexConstructor) return false
            if (isCredlim != other.isCredlim) return false
            if (creditLengthInMonths != other.creditLengthInMonths) return false
            if (plusTrial != other.plusTrial) return false
            if (isPrepayment != other.isPrepayment) return false
            if (billingEmail != other.billingEmail) return false
            if (isIFrameless != other.isIFrameless) return false
            if (isNewCardPayment != other.isNewCardPayment) return false
            if (oAuthToken != other.oAuthToken) return false
            if (anonymousPayment != other.anonymousPayment) return false
            if (discounts != other.discounts) return false
            return paymentMethodType == other.paymentMethodType
        }

        /**
         * Uses the same 31-based fold as V1 over all sixteen fields, with null token,
         * anonymousPayment and discounts each adding 0.
         */
        override fun hashCode(): Int {
            var result = checkoutOrderId.hashCode()
            result = 31 * result + paymentMethod.hashCode()
            result = 31 * result + browserData.hashCode()
            result = 31 * result + challengeReturnPath.hashCode()
            result = 31 * result + (bririRexConstructor?.hashCode() ?: 0)
            result = 31 * result + (if (isCredlim) 1 else 0)
            result = 31 * result + (creditLengthInMonths?.hashCode() ?: 0)
            result = 31 * result + (plusTrial?.hashCode() ?: 0)
            result = 31 * result + (if (isPrepayment) 1 else 0)
            result = 31 * result + (billingEmail?.hashCode() ?: 0)
            result = 31 * result + (if (isIFrameless) 1 else 0)
            result = 31 * result + (if (isNewCardPayment) 1 else 0)
            result = 31 * result + (oAuthToken?.hashCode() ?: 0)
            result = 31 * result + (anonymousPayment?.hashCode() ?: 0)
            result = 31 * result + (discounts?.hashCode() ?: 0)
            result = 31 * result + paymentMethodType.hashCode()
            return result
        }

        /**
         * Prints anonymousPayment under the key isAnonymousPayment and discounts under
         * displayedDiscounts, so the log keys follow the interface names rather than the field
         * names.
         */
        override fun toString(): String {
            return "V2(" +
                    "checkoutOrderId=$checkoutOrderId, " +
                    "paymentMethodId=$paymentMethod, " +
                    "browserData=$browserData, " +
                    "challengeReturnPath=$challengeReturnPath, " +
                    "bririRexConstructor=$bririRexConstructor, " +
                    "isCredlim=$isCredlim, " +
                    "creditLengthInMonths=$creditLengthInMonths, " +
                    "plusTrial=$plusTrial, " +
                    "isPrepayment=$isPrepayment, " +
                    "billingEmail=$billingEmail, " +
                    "isIFrameless=$isIFrameless, " +
                    "isNewCardPayment=$isNewCardPayment, " +
                    "oAuthToken=$oAuthToken, " +
                    "isAnonymousPayment=$anonymousPayment, " +
                    "displayedDiscounts=$discounts, " +
                    "paymentMethodType=$paymentMethodType" +
                    ")"
        }

        /**
         * Declared after toString, but member order has no effect here; it returns the stored
         * discounts list itself, not a copy.
         */
        override val displayedDiscounts: List<String>?
            get() = PaymentDetailsUtils.getDisplayedDiscounts(this)

    }

    /**
     * Holds the type switch for the derived properties, so V1 and V2 need no branching of their
     * own.
     */
    object PaymentDetailsUtils {

        /**
         * Returns null for V1. For V2 it returns discounts as stored, which is null when none were
         * given, and an empty list stays empty.
         */
        fun getDisplayedDiscounts(paymentDetails: PaymentDetails): List<String>? =
            when (paymentDetails) {
                is PaymentDetailsV1 -> null
                is PaymentDetailsV2 -> paymentDetails.discounts
            }

        /**
         * V1 gives null, while V2 gives its anonymousPayment, which may itself be null, so callers
         * can't tell "V1" from "V2 without a flag" by the result alone.
         */
        fun getAnonymousPayment(paymentDetails: PaymentDetails): Boolean? =
            when (paymentDetails) {
                is PaymentDetailsV1 -> null
                is PaymentDetailsV2 -> paymentDetails.anonymousPayment
            }

        /**
         * For V2 this reads name from paymentMethodType, which is non-null in the constructor, so
         * the result is non-null for V2 and null only for V1.
         */
        fun getPaymentMethodTypeName(paymentDetails: PaymentDetails): String? =
            when (paymentDetails) {
                is PaymentDetailsV1 -> null
                is PaymentDetailsV2 -> paymentDetails.paymentMethodType.name
            }

    }

    /**
     * This PaymentMethod is nested in PaymentDetails and is separate from
     * app.payment.method.PaymentMethod, which V2 stores as paymentMethodType.
     */
    sealed interface PaymentMethod {

        /**
         * cardId is nullable. Two instances with null cardId are equal and both hash to 0, and a
         * card method never equals an SBP method even when both ids are null.
         */
        class CardPaymentMethod internal constructor(val cardId: CardId?) : PaymentMethod {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CardPaymentMethod) return false

                if (cardId != other.cardId) return false

                return true
            }

            override fun hashCode(): Int {
                return cardId?.hashCode() ?: 0
            }

            override fun toString(): String {
                return "Card(cardId=$cardId)"
            }

        }

        /**
         * Mirrors CardPaymentMethod for an SBP token id: equality and hash depend only on
         * userSbpTokenId, with null hashing to 0.
         */
        class SbpPaymentMethod internal constructor(val userSbpTokenId: SbpTokenId?) : PaymentMethod {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SbpPaymentMethod) return false

                if (userSbpTokenId != other.userSbpTokenId) return false

                return true
            }

            override fun hashCode(): Int {
                return userSbpTokenId?.hashCode() ?: 0
            }

            override fun toString(): String {
                return "Sbp(userSbpTokenId=$userSbpTokenId)"
            }

        }

    }

}
