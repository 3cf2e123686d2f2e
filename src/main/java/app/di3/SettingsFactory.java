package app.di3;

import app.navigation.bottomsheet.BottomSheetRouter;
import app.navigation.bottomsheet.BottomSheetRouterImpl;
import ni.d_2;
import ni.h_2;
import oi.a_2;

/**
 * Supplies the BottomSheetRouter that ServiceModule.provideCacheReader derives from a
 * BottomSheetRouterImpl, the same input type CacheFactory takes.
 */
public final class SettingsFactory implements d_2<BottomSheetRouter> {
    private final ServiceModule module;

    private final a_2<BottomSheetRouterImpl> provider;

    public SettingsFactory(final ServiceModule module, final a_2<BottomSheetRouterImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static SettingsFactory create(final ServiceModule module,
            final a_2<BottomSheetRouterImpl> provider) {
        return new SettingsFactory(module, provider);
    }

    public static BottomSheetRouter provideSettings(final ServiceModule module,
            final BottomSheetRouterImpl bottomSheetRouterImpl) {
        return h_2.d(module.provideCacheReader(bottomSheetRouterImpl));
    }

    @Override
    public BottomSheetRouter get() {
        // The router is resolved on each call. Whether repeated calls share one router depends on
        // the provider passed in.
        return provideSettings(module, provider.get());
    }
}
