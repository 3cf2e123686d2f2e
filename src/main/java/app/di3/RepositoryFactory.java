package app.di3;

import app.concurrency.AppScopes;
import app.navigation2.FullscreenRouterImpl;
import ni.d_2;
import ni.h_2;
import oi.a_2;

/**
 * Fullscreen counterpart of ConfigFactory. Builds the FullscreenRouterImpl consumed by ListFactory
 * and ItemFactory through ServiceModule.provideSettingsImpl.
 */
public final class RepositoryFactory implements d_2<FullscreenRouterImpl> {
    private final ServiceModule module;

    private final a_2<AppScopes> provider;

    public RepositoryFactory(final ServiceModule module, final a_2<AppScopes> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static RepositoryFactory create(final ServiceModule module,
            final a_2<AppScopes> provider) {
        return new RepositoryFactory(module, provider);
    }

    public static FullscreenRouterImpl provideRepository(final ServiceModule module,
                                                         final AppScopes appScopes) {
        return h_2.d(module.provideSettingsImpl(appScopes));
    }

    @Override
    public FullscreenRouterImpl get() {
        // AppScopes is resolved again and provideSettingsImpl is called again on every get().
        return provideRepository(module, provider.get());
    }
}
