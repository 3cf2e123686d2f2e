/*
 * Feeds Dagger a PaymentUrlFlowData computed on demand. Each get() takes the current PaymentData
 * from its provider and runs it through the converter's companion, so nothing is stored between
 * calls.
 */
package app.di3;

import com.yandex.pay.inapps.base.api.bolt.PaymentData;
import com.yandex.pay.inapps.base.api.bolt.PaymentData.PaymentUrlFlowData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Derives PaymentUrlFlowData from PaymentData through PaymentDataConverter.
 * Unlike the other factories here, it holds no module.
 */
public final class PaymentUrlFlowFactory implements Factory<PaymentUrlFlowData> {
    private final Provider<PaymentData> paymentData;

    public PaymentUrlFlowFactory(final Provider<PaymentData> paymentData) {
        this.paymentData = paymentData;
    }

    public static PaymentUrlFlowFactory create(final Provider<PaymentData> paymentData) {
        return new PaymentUrlFlowFactory(paymentData);
    }

    public static PaymentUrlFlowData providePaymentUrlFlowData(final PaymentData paymentData) {
        // The conversion result is null-checked, so a converter that yields null surfaces as a
        // NullPointerException at injection time.
        return Preconditions.checkNotNullFromProvides(PaymentDataConverter.Companion.toUrlFlowData(paymentData));
    }

    @Override
    public PaymentUrlFlowData get() {
        return providePaymentUrlFlowData(paymentData.get());
    }
}
