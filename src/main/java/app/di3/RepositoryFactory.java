/*
 * Creates the FullscreenRouterImpl that ItemFactory and ListFactory take as input, by passing
 * AppScopes from the provider to ServiceModule.provideSettingsImpl. The static provideRepository
 * makes the actual call; get() only resolves the provider first.
 */
package app.di3;

import app.concurrency.AppScopes;
import app.navigation2.FullscreenRouterImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryFactory implements Factory<FullscreenRouterImpl> {
    private final ServiceModule module;

    private final Provider<AppScopes> provider;

    public RepositoryFactory(final ServiceModule module, final Provider<AppScopes> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static RepositoryFactory create(final ServiceModule module,
            final Provider<AppScopes> provider) {
        return new RepositoryFactory(module, provider);
    }

    public static FullscreenRouterImpl provideRepository(final ServiceModule module,
                                                         final AppScopes appScopes) {
        // Any null from provideSettingsImpl is turned into a NullPointerException here, before it
        // can reach dependent factories.
        return Preconditions.checkNotNullFromProvides(module.provideSettingsImpl(appScopes));
    }

    @Override
    public FullscreenRouterImpl get() {
        return provideRepository(module, provider.get());
    }
}
