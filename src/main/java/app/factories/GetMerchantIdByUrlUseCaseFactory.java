/*
 * Produces a BackendUseCase from a BackendGetMerchantIdByUrlUseCase by delegating to
 * UseCaseFactoryModule.factory.provideGetMerchantIdByUrlUseCase. The constructor stores the
 * provider, and only get() reads it. Each get() resolves the provider again and forwards the value
 * to the static method, so each call may return a different instance.
 */
package app.factories;

import app.network.usecases.BackendUseCase;
import merchantid.BackendGetMerchantIdByUrlUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GetMerchantIdByUrlUseCaseFactory implements Factory<BackendUseCase> {
    private final Provider<BackendGetMerchantIdByUrlUseCase> provider;

    public GetMerchantIdByUrlUseCaseFactory(Provider<BackendGetMerchantIdByUrlUseCase> provider) {
        this.provider = provider;
    }

    public static GetMerchantIdByUrlUseCaseFactory create(Provider<BackendGetMerchantIdByUrlUseCase> provider) {
        return new GetMerchantIdByUrlUseCaseFactory(provider);
    }

    public static BackendUseCase provideGetMerchantIdByUrlUseCase(BackendGetMerchantIdByUrlUseCase provider) {
        // Static, so it can be called without a factory; the module's result passes through Preconditions.checkNotNullFromProvides
        // before return.
        return Preconditions.checkNotNullFromProvides(UseCaseFactoryModule.factory.provideGetMerchantIdByUrlUseCase(provider));
    }

    @Override
    public BackendUseCase get() {
        // A failure in provider.get() propagates before the module is invoked.
        return provideGetMerchantIdByUrlUseCase(provider.get());
    }
}
