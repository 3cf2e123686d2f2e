/*
 * Dagger factory that turns a BackendUseCaseWrapperImpl into an app.backend BackendUseCaseWrapper
 * by calling the shared static module object UseCaseFactoryModule.factory; get() resolves the
 * provider and hands the value to the static provide method.
 */
package app.factories;

import app.backend.BackendUseCaseWrapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import wrapper.BackendUseCaseWrapperImpl;

public final class BackendUseCaseWrapperFactory implements Factory<BackendUseCaseWrapper> {
    private final Provider<BackendUseCaseWrapperImpl> provider;

    public BackendUseCaseWrapperFactory(Provider<BackendUseCaseWrapperImpl> provider) {
        this.provider = provider;
    }

    public static BackendUseCaseWrapperFactory create(Provider<BackendUseCaseWrapperImpl> provider) {
        return new BackendUseCaseWrapperFactory(provider);
    }

    /**
     * Throws NullPointerException if the module returns null, so get() never yields null.
     */
    public static BackendUseCaseWrapper provideBackendUseCaseWrapper(BackendUseCaseWrapperImpl provider) {
        return Preconditions.checkNotNullFromProvides(UseCaseFactoryModule.factory.provideBackendUseCaseWrapper(provider));
    }

    @Override
    public BackendUseCaseWrapper get() {
        return provideBackendUseCaseWrapper(provider.get());
    }
}
