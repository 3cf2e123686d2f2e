/*
 * Builds the BottomSheetRouterImpl that CacheFactory and SettingsFactory consume, by handing the
 * AppScopes from the provider to ServiceModule.provideCacheImpl. Each get() call asks the module
 * again, so any reuse of one instance depends on how the provider and module are scoped, not on
 * this class.
 */
package app.di3;

import app.concurrency.AppScopes;
import app.navigation.bottomsheet.BottomSheetRouterImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConfigFactory implements Factory<BottomSheetRouterImpl> {
    private final ServiceModule module;

    private final Provider<AppScopes> provider;

    public ConfigFactory(final ServiceModule module, final Provider<AppScopes> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ConfigFactory create(final ServiceModule module,
            final Provider<AppScopes> provider) {
        return new ConfigFactory(module, provider);
    }

    public static BottomSheetRouterImpl provideConfig(final ServiceModule module,
                                                      final AppScopes appScopes) {
        // A null result fails fast with a NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideCacheImpl(appScopes));
    }

    @Override
    public BottomSheetRouterImpl get() {
        return provideConfig(module, provider.get());
    }
}
