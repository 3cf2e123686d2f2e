/*
 * Builds a BackendUnitTokenUseCase from a BackendGetUserDetailsUseCase via
 * UseCaseFactoryModule.UseCaseFactory.createCheckoutUseCase; get() resolves the provider on every
 * call and hands the value to the static method, which rejects a null module result.
 */
package app.factories;

import app.backend.usecases.BackendUnitTokenUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import user.BackendGetUserDetailsUseCase;

public final class GetUserDetailsUseCaseFactory implements Factory<BackendUnitTokenUseCase> {
    private final Provider<BackendGetUserDetailsUseCase> provider;

    public GetUserDetailsUseCaseFactory(Provider<BackendGetUserDetailsUseCase> provider) {
        this.provider = provider;
    }

    public static GetUserDetailsUseCaseFactory create(Provider<BackendGetUserDetailsUseCase> provider) {
        return new GetUserDetailsUseCaseFactory(provider);
    }

    /**
     * Callers holding a resolved BackendGetUserDetailsUseCase can call this directly without a
     * factory instance.
     */
    public static BackendUnitTokenUseCase provideGetUserDetailsUseCase(BackendGetUserDetailsUseCase provider) {
        return Preconditions.checkNotNullFromProvides(UseCaseFactoryModule.UseCaseFactory.createCheckoutUseCase(provider));
    }

    @Override
    public BackendUnitTokenUseCase get() {
        return provideGetUserDetailsUseCase(provider.get());
    }
}
