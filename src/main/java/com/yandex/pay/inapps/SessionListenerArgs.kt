/*
 * Holds listener options; by default only the card payment method is selected.
 */
package com.yandex.pay.inapps

public data class SessionListenerArgs(
    public val selectedPaymentMethods: List<PaymentMethodType> = listOf(PaymentMethodType.CARD),
)
