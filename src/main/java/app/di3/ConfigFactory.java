package app.di3;

import app.concurrency.AppScopes;
import app.navigation.bottomsheet.BottomSheetRouterImpl;
import ni.d_2;
import ni.h_2;
import oi.a_2;

/**
 * Builds the BottomSheetRouterImpl that CacheFactory and SettingsFactory consume, via
 * ServiceModule.provideCacheImpl with the AppScopes from provider.
 */
public final class ConfigFactory implements d_2<BottomSheetRouterImpl> {
    private final ServiceModule module;

    private final a_2<AppScopes> provider;

    public ConfigFactory(final ServiceModule module, final a_2<AppScopes> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ConfigFactory create(final ServiceModule module,
            final a_2<AppScopes> provider) {
        return new ConfigFactory(module, provider);
    }

    public static BottomSheetRouterImpl provideConfig(final ServiceModule module,
                                                      final AppScopes appScopes) {
        return h_2.d(module.provideCacheImpl(appScopes));
    }

    @Override
    public BottomSheetRouterImpl get() {
        // AppScopes is resolved again and provideCacheImpl is called again on every get().
        return provideConfig(module, provider.get());
    }
}
