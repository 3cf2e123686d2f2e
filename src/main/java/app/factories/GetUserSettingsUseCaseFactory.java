package app.factories;

import app.backend.usecases.BackendUnitUseCase;
import ni.d_2;
import ni.h_2;
import oi.a_2;
import user.BackendGetUserSettingsUseCase;

/**
 * Returns the module's result for BackendGetUserSettingsUseCase, typed as BackendUnitUseCase;
 * every get() resolves the provider again.
 */
public final class GetUserSettingsUseCaseFactory implements d_2<BackendUnitUseCase> {
    private final a_2<BackendGetUserSettingsUseCase> provider;

    public GetUserSettingsUseCaseFactory(a_2<BackendGetUserSettingsUseCase> provider) {
        this.provider = provider;
    }

    public static GetUserSettingsUseCaseFactory create(a_2<BackendGetUserSettingsUseCase> provider) {
        return new GetUserSettingsUseCaseFactory(provider);
    }

    public static BackendUnitUseCase provideGetUserSettingsUseCase(BackendGetUserSettingsUseCase provider) {
        // Static entry point into the shared UseCaseFactoryModule.factory.
        return h_2.d(UseCaseFactoryModule.factory.provideGetUserSettingsUseCase(provider));
    }

    @Override
    public BackendUnitUseCase get() {
        return provideGetUserSettingsUseCase(provider.get());
    }
}
