/*
 * Lets a listener attach to a payment session with optional arguments.
 */
package com.yandex.pay.inapps

public interface SessionListener {
    public fun bindTo(
        session: PaymentSession,
        args: SessionListenerArgs?
    )
}
