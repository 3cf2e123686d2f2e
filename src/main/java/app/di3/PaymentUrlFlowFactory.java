package app.di3;

import com.yandex.pay.inapps.base.api.bolt.PaymentData;
import com.yandex.pay.inapps.base.api.bolt.PaymentData.PaymentUrlFlowData;

import ni.d_2;
import ni.h_2;
import oi.a_2;

/**
 * Derives PaymentUrlFlowData from PaymentData through the shared PaymentDataConverter.DEFAULT.
 * Unlike the other factories here, it holds no module.
 */
public final class PaymentUrlFlowFactory implements d_2<PaymentUrlFlowData> {
    private final a_2<PaymentData> paymentData;

    public PaymentUrlFlowFactory(final a_2<PaymentData> paymentData) {
        this.paymentData = paymentData;
    }

    public static PaymentUrlFlowFactory create(final a_2<PaymentData> paymentData) {
        return new PaymentUrlFlowFactory(paymentData);
    }

    public static PaymentUrlFlowData providePaymentUrlFlowData(final PaymentData paymentData) {
        return h_2.d(PaymentDataConverter.DEFAULT.toPaymentUrlFlowData(paymentData));
    }

    @Override
    public PaymentUrlFlowData get() {
        // PaymentData is fetched and converted again on every get().
        return providePaymentUrlFlowData(paymentData.get());
    }
}
