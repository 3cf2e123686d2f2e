/*
 * Dagger factory that builds DefaultStoreContexts from the app scopes and dispatchers. Each get
 * resolves both providers and constructs a new instance. In ComponentFactory it receives the
 * DoubleCheck-cached dispatchers and scopes and is itself wrapped in DoubleCheck, so that
 * component holds one shared DefaultStoreContexts.
 */
package store;

import app.concurrency.AppDispatchers;
import app.concurrency.AppScopes;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StoreFactory implements Factory<DefaultStoreContexts> {
    private final Provider<AppScopes> appScopesProvider;
    private final Provider<AppDispatchers> dispatchersProvider;

    public StoreFactory(Provider<AppScopes> appScopesProvider, Provider<AppDispatchers> dispatchersProvider) {
        this.appScopesProvider = appScopesProvider;
        this.dispatchersProvider = dispatchersProvider;
    }

    public static StoreFactory create(Provider<AppScopes> appScopesProvider, Provider<AppDispatchers> dispatchersProvider) {
        return new StoreFactory(appScopesProvider, dispatchersProvider);
    }

    public static DefaultStoreContexts provide(AppScopes appScopes, AppDispatchers dispatchers) {
        return new DefaultStoreContexts(appScopes, dispatchers);
    }

    @Override
    public DefaultStoreContexts get() {
        // The scopes are resolved before the dispatchers, matching the order of provide's
        // parameters.
        return provide(appScopesProvider.get(), dispatchersProvider.get());
    }
}
