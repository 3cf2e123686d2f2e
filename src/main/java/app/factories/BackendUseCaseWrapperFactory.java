package app.factories;

import app.backend.BackendUseCaseWrapper;
import ni.d_2;
import ni.h_2;
import oi.a_2;
import wrapper.BackendUseCaseWrapperImpl;

/**
 * Holds only the provider, so every get() asks it for a fresh BackendUseCaseWrapperImpl and builds
 * again.
 */
public final class BackendUseCaseWrapperFactory implements d_2<BackendUseCaseWrapper> {
    private final a_2<BackendUseCaseWrapperImpl> provider;

    public BackendUseCaseWrapperFactory(a_2<BackendUseCaseWrapperImpl> provider) {
        this.provider = provider;
    }

    public static BackendUseCaseWrapperFactory create(a_2<BackendUseCaseWrapperImpl> provider) {
        return new BackendUseCaseWrapperFactory(provider);
    }

    public static BackendUseCaseWrapper provideBackendUseCaseWrapper(BackendUseCaseWrapperImpl provider) {
        // Goes through the single static UseCaseFactoryModule.factory, and callers can use it
        // without a factory instance.
        return h_2.d(UseCaseFactoryModule.factory.provideBackendUseCaseWrapper(provider));
    }

    @Override
    public BackendUseCaseWrapper get() {
        return provideBackendUseCaseWrapper(provider.get());
    }
}
