package app.di4;

import feature.NavGraphProvider;
import ni.d_2;
import ni.h_2;

/**
 * Supplies the NavGraphProvider from DependencyFactory.createEntryStore. No other inputs are
 * needed, so only the module is held.
 */
public final class ClientFactory implements d_2<NavGraphProvider> {
    private final DependencyFactory module;

    public ClientFactory(final DependencyFactory module) {
        this.module = module;
    }

    public static ClientFactory create(final DependencyFactory module) {
        return new ClientFactory(module);
    }

    public static NavGraphProvider provideClient(final DependencyFactory module) {
        return h_2.d(module.createEntryStore());
    }

    @Override
    public NavGraphProvider get() {
        // Each call invokes createEntryStore again.
        return provideClient(module);
    }
}
