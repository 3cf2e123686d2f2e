/*
 * Builds ElvaZoChallengeStore instances from three providers: StoreContexts, ResultNavigator and
 * ElvaZoChallengeFailedCache. The constructor stores the providers, and build() resolves them and
 * passes the values to the static newSession, which calls the store constructor.
 * SessionBuilderFactory calls build() from getViewModel().
 */
package app.tfa.store;

import app.navigation2.ResultNavigator;
import cache.ElvaZoChallengeFailedCache;
import javax.inject.Provider;
import store.StoreContexts;

/**
 * Each build() creates a new ElvaZoChallengeStore; no store is kept or reused between calls.
 */
public final class SessionFactory {
    private final Provider<StoreContexts> serviceProvider;

    private final Provider<ResultNavigator> gatewayProvider;

    private final Provider<ElvaZoChallengeFailedCache> configProvider;

    public SessionFactory(Provider<StoreContexts> serviceProvider,
                          Provider<ResultNavigator> gatewayProvider, Provider<ElvaZoChallengeFailedCache> configProvider) {
        this.serviceProvider = serviceProvider;
        this.gatewayProvider = gatewayProvider;
        this.configProvider = configProvider;
    }

    public static SessionFactory create(Provider<StoreContexts> serviceProvider,
                                        Provider<ResultNavigator> gatewayProvider, Provider<ElvaZoChallengeFailedCache> configProvider) {
        return new SessionFactory(serviceProvider, gatewayProvider, configProvider);
    }

    /**
     * Static, so a store can be made from already resolved values without a SessionFactory.
     */
    public static ElvaZoChallengeStore newSession(StoreContexts storeService,
                                                   ResultNavigator gateway, ElvaZoChallengeFailedCache config) {
        return new ElvaZoChallengeStore(storeService, gateway, config);
    }

    public ElvaZoChallengeStore build() {
        // Providers are resolved left to right (service, gateway, then config) on every call; an
        // exception from one stops the rest.
        return newSession(serviceProvider.get(), gatewayProvider.get(), configProvider.get());
    }
}
