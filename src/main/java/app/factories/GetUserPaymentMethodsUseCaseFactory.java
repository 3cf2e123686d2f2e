/*
 * Supplies a usecase.backend.BackendUseCase made from a BackendGetUserPaymentMethodsUseCase by
 * UseCaseFactoryModule.factory.provideGetUserPaymentMethodsUseCase; get() resolves the provider on
 * each call and forwards to the static method, keeping no instance.
 */
package app.factories;

import app.network.usecases2.BackendGetUserPaymentMethodsUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import usecase.backend.BackendUseCase;

public final class GetUserPaymentMethodsUseCaseFactory implements Factory<BackendUseCase> {
    /**
     * Read only inside get().
     */
    private final Provider<BackendGetUserPaymentMethodsUseCase> provider;

    public GetUserPaymentMethodsUseCaseFactory(Provider<BackendGetUserPaymentMethodsUseCase> provider) {
        this.provider = provider;
    }

    public static GetUserPaymentMethodsUseCaseFactory create(Provider<BackendGetUserPaymentMethodsUseCase> provider) {
        return new GetUserPaymentMethodsUseCaseFactory(provider);
    }

    /**
     * Wraps the module call in checkNotNullFromProvides, so a null result throws
     * NullPointerException instead of being injected.
     */
    public static BackendUseCase provideGetUserPaymentMethodsUseCase(BackendGetUserPaymentMethodsUseCase provider) {
        return Preconditions.checkNotNullFromProvides(UseCaseFactoryModule.factory.provideGetUserPaymentMethodsUseCase(provider));
    }

    @Override
    public BackendUseCase get() {
        return provideGetUserPaymentMethodsUseCase(provider.get());
    }
}
