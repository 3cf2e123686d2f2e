package app.factories;

import app.backend.usecases.BackendUnitTokenUseCase;
import ni.d_2;
import ni.h_2;
import oi.a_2;
import user.BackendGetUserDetailsUseCase;

/**
 * Returns the module's result for BackendGetUserDetailsUseCase, typed as BackendUnitTokenUseCase;
 * no instance is kept between get() calls.
 */
public final class GetUserDetailsUseCaseFactory implements d_2<BackendUnitTokenUseCase> {
    private final a_2<BackendGetUserDetailsUseCase> provider;

    public GetUserDetailsUseCaseFactory(a_2<BackendGetUserDetailsUseCase> provider) {
        this.provider = provider;
    }

    public static GetUserDetailsUseCaseFactory create(a_2<BackendGetUserDetailsUseCase> provider) {
        return new GetUserDetailsUseCaseFactory(provider);
    }

    public static BackendUnitTokenUseCase provideGetUserDetailsUseCase(BackendGetUserDetailsUseCase provider) {
        // Static, so callers holding a resolved backend use case need no factory.
        return h_2.d(UseCaseFactoryModule.factory.provideGetUserDetailsUseCase(provider));
    }

    @Override
    public BackendUnitTokenUseCase get() {
        return provideGetUserDetailsUseCase(provider.get());
    }
}
