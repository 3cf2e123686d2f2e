package inapps;

import com.yandex.pay.inapps.base.api.MerchantData;

import callback.InAppsCallback;
import config.PaymentConfig;
import network.PaymentNetworkClient;

public final class InAppsFactory implements ni.d_2<InAppsPayment> {

    private final oi.a_2<PaymentConfig> paymentConfigProvider;
    private final oi.a_2<PaymentNetworkClient> networkClientProvider;
    private final oi.a_2<MerchantData> merchantDataProvider;
    private final oi.a_2<InAppsCallback> callbackProvider;

    /**
     * Only stores the providers. None is read until get(), so values are resolved on each call,
     * not at construction.
     */
    public InAppsFactory(oi.a_2<PaymentConfig> paymentConfigProvider,
                         oi.a_2<PaymentNetworkClient> networkClientProvider,
                         oi.a_2<MerchantData> merchantDataProvider,
                         oi.a_2<InAppsCallback> callbackProvider) {
        this.paymentConfigProvider = paymentConfigProvider;
        this.networkClientProvider = networkClientProvider;
        this.merchantDataProvider = merchantDataProvider;
        this.callbackProvider = callbackProvider;
    }

    public static InAppsFactory create(oi.a_2<PaymentConfig> paymentConfigProvider,
                                       oi.a_2<PaymentNetworkClient> networkClientProvider,
                                       oi.a_2<MerchantData> merchantDataProvider,
                                       oi.a_2<InAppsCallback> callbackProvider) {
        return new InAppsFactory(paymentConfigProvider, networkClientProvider, merchantDataProvider, callbackProvider);
    }

    /**
     * Builds from ready values without providers. The argument order must match the InAppsPayment
     * constructor.
     */
    public static InAppsPayment newInstance(PaymentConfig paymentConfig,
                                            PaymentNetworkClient networkClient,
                                            MerchantData merchantData,
                                            InAppsCallback callback) {
        return new InAppsPayment(paymentConfig, networkClient, merchantData, callback);
    }

    @Override
    public InAppsPayment get() {
        // Every call reads each provider again and builds a new InAppsPayment, so nothing is
        // cached here. Providers are read in argument order: config, network client, merchant
        // data, callback.
        return newInstance(paymentConfigProvider.get(), networkClientProvider.get(), merchantDataProvider.get(), callbackProvider.get());
    }
}
