package app.factories;

import app.backend.usecases.BackendResultUseCase;
import ni.d_2;
import ni.h_2;
import oi.a_2;
import user.BackendUpdateUserSettingsUseCase;

/**
 * Returns the module's result for BackendUpdateUserSettingsUseCase, typed as BackendResultUseCase;
 * nothing is cached, so each get() builds again.
 */
public final class UpdateUserSettingsUseCaseFactory implements d_2<BackendResultUseCase> {
    private final a_2<BackendUpdateUserSettingsUseCase> provider;

    public UpdateUserSettingsUseCaseFactory(a_2<BackendUpdateUserSettingsUseCase> provider) {
        this.provider = provider;
    }

    public static UpdateUserSettingsUseCaseFactory create(a_2<BackendUpdateUserSettingsUseCase> provider) {
        return new UpdateUserSettingsUseCaseFactory(provider);
    }

    public static BackendResultUseCase provideUpdateUserSettingsUseCase(BackendUpdateUserSettingsUseCase provider) {
        // Static, so callers holding a resolved backend use case can skip creating a factory.
        return h_2.d(UseCaseFactoryModule.factory.provideUpdateUserSettingsUseCase(provider));
    }

    @Override
    public BackendResultUseCase get() {
        return provideUpdateUserSettingsUseCase(provider.get());
    }
}
