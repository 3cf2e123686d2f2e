/*
 * Supplies a usecase.BackendUseCaseWrapper built from a BackendGetOrderByUrlUseCase through
 * UseCaseFactoryModule.factory.provideGetOrderByUrlUseCase. get() resolves the provider each time
 * and passes the result to the static method; nothing is cached, so the provider's own scope
 * decides whether instances repeat.
 */
package app.factories;

import app.network.order.BackendGetOrderByUrlUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import usecase.BackendUseCaseWrapper;

public final class GetOrderByUrlUseCaseFactory implements Factory<BackendUseCaseWrapper> {
    private final Provider<BackendGetOrderByUrlUseCase> provider;

    public GetOrderByUrlUseCaseFactory(Provider<BackendGetOrderByUrlUseCase> provider) {
        this.provider = provider;
    }

    public static GetOrderByUrlUseCaseFactory create(Provider<BackendGetOrderByUrlUseCase> provider) {
        return new GetOrderByUrlUseCaseFactory(provider);
    }

    public static BackendUseCaseWrapper provideGetOrderByUrlUseCase(BackendGetOrderByUrlUseCase provider) {
        // Uses the shared static UseCaseFactoryModule.factory; the result passes through Preconditions.checkNotNullFromProvides
        // before it is returned.
        return Preconditions.checkNotNullFromProvides(UseCaseFactoryModule.factory.provideGetOrderByUrlUseCase(provider));
    }

    @Override
    public BackendUseCaseWrapper get() {
        // The order is fixed: the provider is resolved first, then the module runs, then the null
        // check.
        return provideGetOrderByUrlUseCase(provider.get());
    }
}
