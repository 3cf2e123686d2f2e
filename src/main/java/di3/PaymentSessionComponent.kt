/*
 * Narrows the session factory so that createSession returns this component type, letting callers
 * use the component's members without a cast; SessionComponentFactory implements it.
 */
package di3

import com.yandex.pay.inapps.PaymentSessionKey
import com.yandex.pay.inapps.base.core.models.config.BaseConfig

/**
 * The component of one payment session: SessionManager creates it for a key and keeps it behind
 * the public session.
 */
internal interface PaymentSessionComponent : PaymentSession2 {

    interface Factory : PaymentSession2.PaymentSessionFactory {
        override fun createSession(
            paymentSessionKey: PaymentSessionKey,
            config: BaseConfig,
        ): PaymentSessionComponent
    }
}
