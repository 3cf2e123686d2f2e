package app.factories;

import app.network.order.BackendGetOrderByUrlUseCase;
import ni.d_2;
import ni.h_2;
import oi.a_2;
import usecase.BackendUseCaseWrapper;

/**
 * Nothing is cached here; each get() resolves BackendGetOrderByUrlUseCase from provider and builds
 * a new wrapper.
 */
public final class GetOrderByUrlUseCaseFactory implements d_2<BackendUseCaseWrapper> {
    private final a_2<BackendGetOrderByUrlUseCase> provider;

    public GetOrderByUrlUseCaseFactory(a_2<BackendGetOrderByUrlUseCase> provider) {
        this.provider = provider;
    }

    public static GetOrderByUrlUseCaseFactory create(a_2<BackendGetOrderByUrlUseCase> provider) {
        return new GetOrderByUrlUseCaseFactory(provider);
    }

    public static BackendUseCaseWrapper provideGetOrderByUrlUseCase(BackendGetOrderByUrlUseCase provider) {
        // Uses the shared static UseCaseFactoryModule.factory; the result passes through h_2.d
        // before it is returned.
        return h_2.d(UseCaseFactoryModule.factory.provideGetOrderByUrlUseCase(provider));
    }

    @Override
    public BackendUseCaseWrapper get() {
        return provideGetOrderByUrlUseCase(provider.get());
    }
}
