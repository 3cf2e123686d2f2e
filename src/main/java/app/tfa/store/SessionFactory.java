package app.tfa.store;

import app.navigation2.ResultNavigator;
import config.AppConfig;
import oi.a_2;
import store.StoreContexts;

/**
 * Each build() creates a new ElvaZoChallengeStore; no store is kept or reused between calls.
 */
public final class SessionFactory {
    private final a_2<StoreContexts> serviceProvider;

    private final a_2<ResultNavigator> gatewayProvider;

    private final a_2<AppConfig> configProvider;

    public SessionFactory(a_2<StoreContexts> serviceProvider,
                          a_2<ResultNavigator> gatewayProvider, a_2<AppConfig> configProvider) {
        this.serviceProvider = serviceProvider;
        this.gatewayProvider = gatewayProvider;
        this.configProvider = configProvider;
    }

    public static SessionFactory create(a_2<StoreContexts> serviceProvider,
                                        a_2<ResultNavigator> gatewayProvider, a_2<AppConfig> configProvider) {
        return new SessionFactory(serviceProvider, gatewayProvider, configProvider);
    }

    /**
     * Static, so a store can be built from values that are already resolved, without provider
     * indirection.
     */
    public static ElvaZoChallengeStore newSession(StoreContexts storeService,
                                                   ResultNavigator gateway, AppConfig config) {
        return new ElvaZoChallengeStore(storeService, gateway, config);
    }

    public ElvaZoChallengeStore build() {
        // All three providers are resolved anew on every call, in the order the store constructor
        // takes them.
        return newSession(serviceProvider.get(), gatewayProvider.get(), configProvider.get());
    }
}
