/*
 * Supplies a NavGraphProvider from DependencyFactory.createEntryStore. It needs no other
 * dependencies, so get() just forwards the module to the static provideClient.
 */
package app.di4;

import feature.NavGraphProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientFactory implements Factory<NavGraphProvider> {
    private final DependencyFactory module;

    public ClientFactory(final DependencyFactory module) {
        this.module = module;
    }

    public static ClientFactory create(final DependencyFactory module) {
        return new ClientFactory(module);
    }

    public static NavGraphProvider provideClient(final DependencyFactory module) {
        // A null result throws NullPointerException instead of being injected.
        return Preconditions.checkNotNullFromProvides(module.createEntryStore());
    }

    @Override
    public NavGraphProvider get() {
        return provideClient(module);
    }
}
