/*
 * Abstract session component that extends AppComponent and is created by a Factory from payment
 * data and a set of feature flags.
 */
package app.di3

import com.yandex.pay.inapps.base.api.bolt.PaymentData
import featureflag.FeatureFlag

internal abstract class PaymentSessionBase : AppComponent() {

    fun interface Factory {
        fun create(
            paymentData: PaymentData,
            flags: Set<FeatureFlag>
        ): PaymentSessionBase
    }
}
