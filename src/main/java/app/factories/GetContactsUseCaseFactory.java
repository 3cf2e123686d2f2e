/*
 * Supplies a GetContactsUseCase built by UseCaseFactoryModule.factory.provideGetContactsUseCase
 * from a BackendGetContactsUseCase; get() resolves the provider on each call and passes the value
 * to the static method, so nothing is cached here.
 */
package app.factories;

import app.contacts.BackendGetContactsUseCase;
import contacts.GetContactsUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GetContactsUseCaseFactory implements Factory<GetContactsUseCase> {
    private final Provider<BackendGetContactsUseCase> provider;

    public GetContactsUseCaseFactory(Provider<BackendGetContactsUseCase> provider) {
        this.provider = provider;
    }

    public static GetContactsUseCaseFactory create(Provider<BackendGetContactsUseCase> provider) {
        return new GetContactsUseCaseFactory(provider);
    }

    /**
     * Throws NullPointerException when the module returns null.
     */
    public static GetContactsUseCase provideGetContactsUseCase(BackendGetContactsUseCase provider) {
        return Preconditions.checkNotNullFromProvides(UseCaseFactoryModule.factory.provideGetContactsUseCase(provider));
    }

    @Override
    public GetContactsUseCase get() {
        return provideGetContactsUseCase(provider.get());
    }
}
