package app.factories;

import app.torroro.backend.BackendTorroRoUseCase;
import torroro.TorroRoUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Nothing is cached in this class; every get() resolves BackendTorroRoUseCase from
 * provider and runs the module again.
 */
public final class TorroRoUseCaseFactory implements Factory<TorroRoUseCase> {
    private final Provider<BackendTorroRoUseCase> provider;

    public TorroRoUseCaseFactory(Provider<BackendTorroRoUseCase> provider) {
        this.provider = provider;
    }

    public static TorroRoUseCaseFactory create(Provider<BackendTorroRoUseCase> provider) {
        return new TorroRoUseCaseFactory(provider);
    }

    public static TorroRoUseCase provideTorroRoUseCase(BackendTorroRoUseCase provider) {
        // Static, so callers with a resolved BackendTorroRoUseCase need no factory; the
        // result passes through Preconditions.checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(UseCaseFactoryModule.factory.provideTorroRoUseCase(provider));
    }

    @Override
    public TorroRoUseCase get() {
        return provideTorroRoUseCase(provider.get());
    }
}
