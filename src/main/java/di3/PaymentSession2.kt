/*
 * Declares what a payment session exposes: an error reporter, a config factory, an activity intent
 * factory, a connectivity observer and a session config. The nested factory builds one session
 * from a session key and a base config.
 */
package di3

import app.di3.PaymentSessionBase
import app.payment.ui.PayActivityIntentFactory
import app.net.connectivity.NetworkConnectionObserver
import com.yandex.pay.inapps.PaymentSessionKey
import com.yandex.pay.inapps.SessionConfig
import com.yandex.pay.inapps.base.core.models.config.BaseConfig
import metrics.ErrorReporter

internal interface PaymentSession2 {

    public val metrica: ErrorReporter

    public val configProvider: PaymentSessionBase.Factory

    public val intentFactory: PayActivityIntentFactory

    public val networkClient: NetworkConnectionObserver

    public val sessionConfig: SessionConfig

    public interface PaymentSessionFactory {
        public fun createSession(
            paymentSessionKey: PaymentSessionKey,
            config: BaseConfig,
        ): PaymentSession2
    }
}
