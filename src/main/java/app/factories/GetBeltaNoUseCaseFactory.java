/*
 * Adapts a BackendGetBeltaNoUseCase into a BackendConfigsUseCase through
 * UseCaseFactoryModule.UseCaseFactory.createSessionUseCase; get() fetches the input from provider,
 * and the static provide method makes the module call and rejects a null result.
 */
package app.factories;

import app.network.usecases2.BackendGetBeltaNoUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import usecase.backend.BackendConfigsUseCase;

/**
 * Returns the module's result for BackendGetBeltaNoUseCase, typed as BackendConfigsUseCase; no
 * instance is kept between get() calls.
 */
public final class GetBeltaNoUseCaseFactory implements Factory<BackendConfigsUseCase> {
    /**
     * Queried once per get() call.
     */
    private final Provider<BackendGetBeltaNoUseCase> provider;

    public GetBeltaNoUseCaseFactory(Provider<BackendGetBeltaNoUseCase> provider) {
        this.provider = provider;
    }

    public static GetBeltaNoUseCaseFactory create(Provider<BackendGetBeltaNoUseCase> provider) {
        return new GetBeltaNoUseCaseFactory(provider);
    }

    /**
     * A null from createSessionUseCase raises NullPointerException here rather than reaching the
     * injection site.
     */
    public static BackendConfigsUseCase provideGetBeltaNoUseCase(BackendGetBeltaNoUseCase provider) {
        return Preconditions.checkNotNullFromProvides(UseCaseFactoryModule.UseCaseFactory.createSessionUseCase(provider));
    }

    @Override
    public BackendConfigsUseCase get() {
        return provideGetBeltaNoUseCase(provider.get());
    }
}
