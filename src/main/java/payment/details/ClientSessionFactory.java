/*
 * Builds an IsPaymentCompletedUseCase through Dagger's Factory contract: get resolves the
 * AppDispatchers and PayApi providers and passes both values to the static newInstance, which
 * calls the use case constructor.
 */
package payment.details;

import api.pay.PayApi;
import app.concurrency.AppDispatchers;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ClientSessionFactory implements Factory<IsPaymentCompletedUseCase> {
    private final Provider<AppDispatchers> clientProvider;

    private final Provider<PayApi> payApiProvider;

    public ClientSessionFactory(Provider<AppDispatchers> provider, Provider<PayApi> provider2) {
        clientProvider = provider;
        payApiProvider = provider2;
    }

    public static ClientSessionFactory create(Provider<AppDispatchers> provider, Provider<PayApi> provider2) {
        return new ClientSessionFactory(provider, provider2);
    }

    /**
     * Static, so the use case can be built from dependencies already in hand without a factory
     * instance.
     */
    public static IsPaymentCompletedUseCase newInstance(AppDispatchers clientDispatchers, PayApi payApi) {
        return new IsPaymentCompletedUseCase(clientDispatchers, payApi);
    }

    @Override
    public IsPaymentCompletedUseCase get() {
        // Every call constructs a new use case object.
        return newInstance(clientProvider.get(), payApiProvider.get());
    }
}
