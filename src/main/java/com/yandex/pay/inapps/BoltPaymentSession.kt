package com.yandex.pay.inapps

import di3.PaymentSession2
import metrics.ErrorReporter

internal class BoltPaymentSession(
    internal val sessionComponent: PaymentSession2
) : PaymentSession {

    /**
     * Read once when this session is built, not on each access.
     */
    override val sessionConfig: SessionConfig = sessionComponent.sessionConfig

    override fun bindTo(sessionListener: SessionListener, args: SessionListenerArgs?) {
        sessionListener.bindTo(this, args)
    }

    fun provideMetrica(): ErrorReporter = sessionComponent.metrica
}
