/*
 * Supplies a BackendUnitUseCase produced from a BackendGetUserSettingsUseCase by
 * UseCaseFactoryModule.factory.provideGetUserSettingsUseCase; get() resolves the provider each
 * call and passes the value to the static method, so no result is cached here.
 */
package app.factories;

import app.backend.usecases.BackendUnitUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import user.BackendGetUserSettingsUseCase;

public final class GetUserSettingsUseCaseFactory implements Factory<BackendUnitUseCase> {
    private final Provider<BackendGetUserSettingsUseCase> provider;

    public GetUserSettingsUseCaseFactory(Provider<BackendGetUserSettingsUseCase> provider) {
        this.provider = provider;
    }

    public static GetUserSettingsUseCaseFactory create(Provider<BackendGetUserSettingsUseCase> provider) {
        return new GetUserSettingsUseCaseFactory(provider);
    }

    /**
     * Static, so callers with a resolved input can skip the factory; a null module result throws
     * NullPointerException.
     */
    public static BackendUnitUseCase provideGetUserSettingsUseCase(BackendGetUserSettingsUseCase provider) {
        return Preconditions.checkNotNullFromProvides(UseCaseFactoryModule.factory.provideGetUserSettingsUseCase(provider));
    }

    @Override
    public BackendUnitUseCase get() {
        return provideGetUserSettingsUseCase(provider.get());
    }
}
