/*
 * Supplies a NavigatorBinding<BottomSheetNavigator> for Dagger. It takes a BottomSheetRouterImpl
 * from the injected provider and passes it to ServiceModule.provideCacheStore. Its input is the
 * same type that ConfigFactory builds, so this binding sits one step after that factory in the
 * graph.
 */
package app.di3;

import app.navigation.NavigatorBinding;
import app.navigation.bottomsheet.BottomSheetNavigator;
import app.navigation.bottomsheet.BottomSheetRouterImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CacheFactory implements Factory<NavigatorBinding<BottomSheetNavigator>> {
    private final ServiceModule module;

    private final Provider<BottomSheetRouterImpl> provider;

    public CacheFactory(final ServiceModule module, final Provider<BottomSheetRouterImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static CacheFactory create(final ServiceModule module,
            final Provider<BottomSheetRouterImpl> provider) {
        return new CacheFactory(module, provider);
    }

    public static NavigatorBinding<BottomSheetNavigator> provideCache(final ServiceModule module,
            final BottomSheetRouterImpl bottomSheetRouterImpl) {
        // A null from provideCacheStore becomes a NullPointerException here rather than reaching
        // the caller.
        return Preconditions.checkNotNullFromProvides(module.provideCacheStore(bottomSheetRouterImpl));
    }

    @Override
    public NavigatorBinding<BottomSheetNavigator> get() {
        return provideCache(module, provider.get());
    }
}
