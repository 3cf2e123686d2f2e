/*
 * Builds an InAppsPayment from four injected providers, one each for PaymentConfig,
 * PaymentNetworkClient, MerchantData and InAppsCallback. create wraps the providers in a factory,
 * and each get call asks every provider again and hands the results to newInstance, so whether
 * instances are shared depends on the providers.
 */
package inapps;

import com.yandex.pay.inapps.base.api.MerchantData;

import callback.InAppsCallback;
import config.PaymentConfig;
import network.PaymentNetworkClient;

public final class InAppsFactory implements dagger.internal.Factory<InAppsPayment> {

    /**
     * Providers are held instead of values so each dependency is resolved at get time, not at
     * construction.
     */
    private final javax.inject.Provider<PaymentConfig> paymentConfigProvider;
    private final javax.inject.Provider<PaymentNetworkClient> networkClientProvider;
    private final javax.inject.Provider<MerchantData> merchantDataProvider;
    private final javax.inject.Provider<InAppsCallback> callbackProvider;

    public InAppsFactory(javax.inject.Provider<PaymentConfig> paymentConfigProvider,
                         javax.inject.Provider<PaymentNetworkClient> networkClientProvider,
                         javax.inject.Provider<MerchantData> merchantDataProvider,
                         javax.inject.Provider<InAppsCallback> callbackProvider) {
        this.paymentConfigProvider = paymentConfigProvider;
        this.networkClientProvider = networkClientProvider;
        this.merchantDataProvider = merchantDataProvider;
        this.callbackProvider = callbackProvider;
    }

    public static InAppsFactory create(javax.inject.Provider<PaymentConfig> paymentConfigProvider,
                                       javax.inject.Provider<PaymentNetworkClient> networkClientProvider,
                                       javax.inject.Provider<MerchantData> merchantDataProvider,
                                       javax.inject.Provider<InAppsCallback> callbackProvider) {
        return new InAppsFactory(paymentConfigProvider, networkClientProvider, merchantDataProvider, callbackProvider);
    }

    /**
     * Lets callers build an InAppsPayment from ready values without providers; get routes through
     * here so both paths construct it the same way.
     */
    public static InAppsPayment newInstance(PaymentConfig paymentConfig,
                                            PaymentNetworkClient networkClient,
                                            MerchantData merchantData,
                                            InAppsCallback callback) {
        return new InAppsPayment(paymentConfig, networkClient, merchantData, callback);
    }

    @Override
    public InAppsPayment get() {
        // The four providers are queried left to right on every call, and nothing is cached here.
        return newInstance(paymentConfigProvider.get(), networkClientProvider.get(), merchantDataProvider.get(), callbackProvider.get());
    }
}
