package app.factories;

import app.usecase.BackendUseCase;
import ni.d_2;
import ni.h_2;
import oi.a_2;
import sessionbinding.BackendSessionBindingUseCase;

/**
 * Keeps only the provider; each get() resolves BackendSessionBindingUseCase and asks the module
 * for a new BackendUseCase.
 */
public final class SessionBindingUseCaseFactory implements d_2<BackendUseCase> {
    private final a_2<BackendSessionBindingUseCase> provider;

    public SessionBindingUseCaseFactory(a_2<BackendSessionBindingUseCase> provider) {
        this.provider = provider;
    }

    public static SessionBindingUseCaseFactory create(a_2<BackendSessionBindingUseCase> provider) {
        return new SessionBindingUseCaseFactory(provider);
    }

    public static BackendUseCase provideSessionBindingUseCase(BackendSessionBindingUseCase provider) {
        // Static, so a resolved BackendSessionBindingUseCase can be passed in without creating a
        // factory.
        return h_2.d(UseCaseFactoryModule.factory.provideSessionBindingUseCase(provider));
    }

    @Override
    public BackendUseCase get() {
        return provideSessionBindingUseCase(provider.get());
    }
}
