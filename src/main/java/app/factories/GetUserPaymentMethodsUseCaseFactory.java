package app.factories;

import app.network.usecases2.BackendGetUserPaymentMethodsUseCase;
import ni.d_2;
import ni.h_2;
import oi.a_2;
import usecase.backend.BackendUseCase;

/**
 * Returns the module's result for BackendGetUserPaymentMethodsUseCase, typed as BackendUseCase;
 * nothing is stored, so every get() resolves and builds again.
 */
public final class GetUserPaymentMethodsUseCaseFactory implements d_2<BackendUseCase> {
    private final a_2<BackendGetUserPaymentMethodsUseCase> provider;

    public GetUserPaymentMethodsUseCaseFactory(a_2<BackendGetUserPaymentMethodsUseCase> provider) {
        this.provider = provider;
    }

    public static GetUserPaymentMethodsUseCaseFactory create(a_2<BackendGetUserPaymentMethodsUseCase> provider) {
        return new GetUserPaymentMethodsUseCaseFactory(provider);
    }

    public static BackendUseCase provideGetUserPaymentMethodsUseCase(BackendGetUserPaymentMethodsUseCase provider) {
        // Static entry; the shared UseCaseFactoryModule.factory does the building.
        return h_2.d(UseCaseFactoryModule.factory.provideGetUserPaymentMethodsUseCase(provider));
    }

    @Override
    public BackendUseCase get() {
        return provideGetUserPaymentMethodsUseCase(provider.get());
    }
}
