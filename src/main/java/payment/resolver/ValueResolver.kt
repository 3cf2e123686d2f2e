package payment.resolver

import methods.PaymentMethodInfo

interface ValueResolver {
    /**
     * The caller's type argument fixes the result type.
     */
    fun <T> resolve(sender: String, paymentMethodInfo: PaymentMethodInfo): T
}
