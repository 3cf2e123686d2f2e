/*
 * Supplies a BackendResultUseCase built from a BackendUpdateUserSettingsUseCase by
 * UseCaseFactoryModule.UseCaseFactory.createCheckoutItemUseCase; get() resolves the provider on
 * each call and passes the value to the static method, keeping nothing between calls.
 */
package app.factories;

import app.backend.usecases.BackendResultUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import user.BackendUpdateUserSettingsUseCase;

public final class UpdateUserSettingsUseCaseFactory implements Factory<BackendResultUseCase> {
    private final Provider<BackendUpdateUserSettingsUseCase> provider;

    public UpdateUserSettingsUseCaseFactory(Provider<BackendUpdateUserSettingsUseCase> provider) {
        this.provider = provider;
    }

    public static UpdateUserSettingsUseCaseFactory create(Provider<BackendUpdateUserSettingsUseCase> provider) {
        return new UpdateUserSettingsUseCaseFactory(provider);
    }

    /**
     * Usable without a factory instance; a null from createCheckoutItemUseCase throws
     * NullPointerException here rather than later.
     */
    public static BackendResultUseCase provideUpdateUserSettingsUseCase(BackendUpdateUserSettingsUseCase provider) {
        return Preconditions.checkNotNullFromProvides(UseCaseFactoryModule.UseCaseFactory.createCheckoutItemUseCase(provider));
    }

    @Override
    public BackendResultUseCase get() {
        // Provider failures propagate unchanged.
        return provideUpdateUserSettingsUseCase(provider.get());
    }
}
