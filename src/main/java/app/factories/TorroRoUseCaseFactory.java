package app.factories;

import app.torroro.backend.BackendTorroRoUseCase;
import torroro.TorroRoUseCase;
import ni.d_2;
import ni.h_2;
import oi.a_2;

/**
 * Nothing is cached in this class; every get() resolves BackendTorroRoUseCase from
 * provider and runs the module again.
 */
public final class TorroRoUseCaseFactory implements d_2<TorroRoUseCase> {
    private final a_2<BackendTorroRoUseCase> provider;

    public TorroRoUseCaseFactory(a_2<BackendTorroRoUseCase> provider) {
        this.provider = provider;
    }

    public static TorroRoUseCaseFactory create(a_2<BackendTorroRoUseCase> provider) {
        return new TorroRoUseCaseFactory(provider);
    }

    public static TorroRoUseCase provideTorroRoUseCase(BackendTorroRoUseCase provider) {
        // Static, so callers with a resolved BackendTorroRoUseCase need no factory; the
        // result passes through h_2.d.
        return h_2.d(UseCaseFactoryModule.factory.provideTorroRoUseCase(provider));
    }

    @Override
    public TorroRoUseCase get() {
        return provideTorroRoUseCase(provider.get());
    }
}
