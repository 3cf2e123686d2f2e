/*
 * Bundles the payment session and payment data given to the launcher contract.
 */
package com.yandex.pay.inapps

data class YPayContractParams(
    val paymentSession: PaymentSession,
    val paymentData: PaymentData
)
