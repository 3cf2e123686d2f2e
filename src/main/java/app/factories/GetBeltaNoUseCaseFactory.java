package app.factories;

import app.network.usecases2.BackendGetBeltaNoUseCase;
import ni.d_2;
import ni.h_2;
import oi.a_2;
import usecase.backend.BackendConfigsUseCase;

/**
 * Returns the module's result for BackendGetBeltaNoUseCase, typed as BackendConfigsUseCase; no
 * instance is kept between get() calls.
 */
public final class GetBeltaNoUseCaseFactory implements d_2<BackendConfigsUseCase> {
    private final a_2<BackendGetBeltaNoUseCase> provider;

    public GetBeltaNoUseCaseFactory(a_2<BackendGetBeltaNoUseCase> provider) {
        this.provider = provider;
    }

    public static GetBeltaNoUseCaseFactory create(a_2<BackendGetBeltaNoUseCase> provider) {
        return new GetBeltaNoUseCaseFactory(provider);
    }

    public static BackendConfigsUseCase provideGetBeltaNoUseCase(BackendGetBeltaNoUseCase provider) {
        // Static entry for callers that already hold the backend use case.
        return h_2.d(UseCaseFactoryModule.factory.provideGetBeltaNoUseCase(provider));
    }

    @Override
    public BackendConfigsUseCase get() {
        return provideGetBeltaNoUseCase(provider.get());
    }
}
