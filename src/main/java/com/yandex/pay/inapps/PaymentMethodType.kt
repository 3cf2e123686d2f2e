/*
 * Public enum whose only constant is CARD.
 */
package com.yandex.pay.inapps

/**
 * Payment method a [SessionListener] is bound for.
 */
public enum class PaymentMethodType {
    CARD,
}
