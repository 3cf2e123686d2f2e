package app.factories;

import app.network.usecases.BackendUseCase;
import merchantid.BackendGetMerchantIdByUrlUseCase;
import ni.d_2;
import ni.h_2;
import oi.a_2;

/**
 * Keeps no built instance: every get() pulls a BackendGetMerchantIdByUrlUseCase from provider and
 * runs the module again.
 */
public final class GetMerchantIdByUrlUseCaseFactory implements d_2<BackendUseCase> {
    private final a_2<BackendGetMerchantIdByUrlUseCase> provider;

    public GetMerchantIdByUrlUseCaseFactory(a_2<BackendGetMerchantIdByUrlUseCase> provider) {
        this.provider = provider;
    }

    public static GetMerchantIdByUrlUseCaseFactory create(a_2<BackendGetMerchantIdByUrlUseCase> provider) {
        return new GetMerchantIdByUrlUseCaseFactory(provider);
    }

    public static BackendUseCase provideGetMerchantIdByUrlUseCase(BackendGetMerchantIdByUrlUseCase provider) {
        // Static, so it can be called without a factory; the module's result passes through h_2.d
        // before return.
        return h_2.d(UseCaseFactoryModule.factory.provideGetMerchantIdByUrlUseCase(provider));
    }

    @Override
    public BackendUseCase get() {
        return provideGetMerchantIdByUrlUseCase(provider.get());
    }
}
