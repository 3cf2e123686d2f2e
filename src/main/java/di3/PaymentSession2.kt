package di3

import app.payment.ui.PayActivityIntentFactory
import app.ui.config.FlagCallback
import com.yandex.pay.inapps.PaymentSessionKey
import com.yandex.pay.inapps.SessionConfig
import com.yandex.pay.inapps.base.core.models.config.BaseConfig
import component.ConfigComponent
import metrics.ErrorReporter

/**
 * Dependencies one payment session exposes to its callers.
 */
public interface PaymentSession2 {

    public val metrica: ErrorReporter

    public val configProvider: ConfigComponent.Factory

    public val intentFactory: PayActivityIntentFactory

    public val networkClient: FlagCallback

    public val sessionConfig: SessionConfig

    public interface PaymentSessionFactory {
        /**
         * Every session is built from a session key plus the base config it is derived from.
         */
        public fun createSession(
            paymentSessionKey: PaymentSessionKey,
            config: BaseConfig,
        ): PaymentSession2
    }
}
