/*
 * A payment session backed by a DI component, which supplies its config and error reporter; bindTo
 * hands this session to the listener.
 */
package com.yandex.pay.inapps

import di3.PaymentSessionComponent
import metrics.ErrorReporter

internal class BoltPaymentSession(
    internal val sessionComponent: PaymentSessionComponent
) : PaymentSession {

    /**
     * Read once, at construction.
     */
    override val sessionConfig: SessionConfig = sessionComponent.sessionConfig

    override fun bindTo(sessionListener: SessionListener, args: SessionListenerArgs?) {
        sessionListener.bindTo(this, args)
    }

    fun provideMetrica(): ErrorReporter = sessionComponent.metrica
}

/**
 * Every session the SDK hands out is a [BoltPaymentSession].
 */
internal fun PaymentSession.toBoltSession(): BoltPaymentSession = this as BoltPaymentSession
