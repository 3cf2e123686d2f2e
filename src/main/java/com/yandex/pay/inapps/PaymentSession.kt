package com.yandex.pay.inapps

/**
 * YandexPay Payment Session interface.
 */
public interface PaymentSession {

    /**
     * Binds a listener to this session.
     *
     * @param listener to listen to payment session events.
     */
    public fun bindTo(
        listener: SessionListener,
        listenerArgs: SessionListenerArgs? = SessionListenerArgs(),
    )

    /**
     * Read-only view of this session's configuration; every SessionConfig field is a val.
     */
    public val sessionConfig: SessionConfig
}
