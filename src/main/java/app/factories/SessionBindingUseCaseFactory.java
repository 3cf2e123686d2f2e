/*
 * Supplies an app.usecase.BackendUseCase built from a BackendSessionBindingUseCase by
 * UseCaseFactoryModule.factory.provideSessionBindingUseCase; get() resolves the provider on every
 * call and forwards the value to the static method without caching.
 */
package app.factories;

import app.usecase.BackendUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import sessionbinding.BackendSessionBindingUseCase;

public final class SessionBindingUseCaseFactory implements Factory<BackendUseCase> {
    private final Provider<BackendSessionBindingUseCase> provider;

    public SessionBindingUseCaseFactory(Provider<BackendSessionBindingUseCase> provider) {
        this.provider = provider;
    }

    /**
     * Equivalent to calling the constructor.
     */
    public static SessionBindingUseCaseFactory create(Provider<BackendSessionBindingUseCase> provider) {
        return new SessionBindingUseCaseFactory(provider);
    }

    /**
     * Throws NullPointerException if the module returns null, so injection sites never receive
     * null.
     */
    public static BackendUseCase provideSessionBindingUseCase(BackendSessionBindingUseCase provider) {
        return Preconditions.checkNotNullFromProvides(UseCaseFactoryModule.factory.provideSessionBindingUseCase(provider));
    }

    @Override
    public BackendUseCase get() {
        return provideSessionBindingUseCase(provider.get());
    }
}
