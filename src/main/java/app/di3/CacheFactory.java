package app.di3;

import app.navigation.NavigatorBinding;
import app.navigation.bottomsheet.BottomSheetNavigator;
import app.navigation.bottomsheet.BottomSheetRouterImpl;
import ni.d_2;
import ni.h_2;
import oi.a_2;

/**
 * Supplies the NavigatorBinding<BottomSheetNavigator> that ServiceModule.provideCacheStore builds
 * from the BottomSheetRouterImpl that provider yields.
 */
public final class CacheFactory implements d_2<NavigatorBinding<BottomSheetNavigator>> {
    private final ServiceModule module;

    private final a_2<BottomSheetRouterImpl> provider;

    public CacheFactory(final ServiceModule module, final a_2<BottomSheetRouterImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static CacheFactory create(final ServiceModule module,
            final a_2<BottomSheetRouterImpl> provider) {
        return new CacheFactory(module, provider);
    }

    public static NavigatorBinding<BottomSheetNavigator> provideCache(final ServiceModule module,
            final BottomSheetRouterImpl bottomSheetRouterImpl) {
        return h_2.d(module.provideCacheStore(bottomSheetRouterImpl));
    }

    @Override
    public NavigatorBinding<BottomSheetNavigator> get() {
        // provider.get() and provideCacheStore run again on every call to get().
        return provideCache(module, provider.get());
    }
}
