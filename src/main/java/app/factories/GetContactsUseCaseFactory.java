package app.factories;

import app.contacts.BackendGetContactsUseCase;
import contacts.GetContactsUseCase;
import ni.d_2;
import ni.h_2;
import oi.a_2;

/**
 * Keeps only the provider; each get() resolves BackendGetContactsUseCase and asks the module for a
 * GetContactsUseCase.
 */
public final class GetContactsUseCaseFactory implements d_2<GetContactsUseCase> {
    private final a_2<BackendGetContactsUseCase> provider;

    public GetContactsUseCaseFactory(a_2<BackendGetContactsUseCase> provider) {
        this.provider = provider;
    }

    public static GetContactsUseCaseFactory create(a_2<BackendGetContactsUseCase> provider) {
        return new GetContactsUseCaseFactory(provider);
    }

    public static GetContactsUseCase provideGetContactsUseCase(BackendGetContactsUseCase provider) {
        // Static, so no factory instance is needed when the dependency is already resolved.
        return h_2.d(UseCaseFactoryModule.factory.provideGetContactsUseCase(provider));
    }

    @Override
    public GetContactsUseCase get() {
        return provideGetContactsUseCase(provider.get());
    }
}
