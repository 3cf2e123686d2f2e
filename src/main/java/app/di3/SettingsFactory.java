/*
 * Produces a BottomSheetRouter from the BottomSheetRouterImpl that ConfigFactory builds, by
 * calling ServiceModule.provideCacheReader. It takes the same input as CacheFactory but yields a
 * BottomSheetRouter rather than a navigator binding.
 */
package app.di3;

import app.navigation.bottomsheet.BottomSheetRouter;
import app.navigation.bottomsheet.BottomSheetRouterImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsFactory implements Factory<BottomSheetRouter> {
    private final ServiceModule module;

    private final Provider<BottomSheetRouterImpl> provider;

    public SettingsFactory(final ServiceModule module, final Provider<BottomSheetRouterImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static SettingsFactory create(final ServiceModule module,
            final Provider<BottomSheetRouterImpl> provider) {
        return new SettingsFactory(module, provider);
    }

    public static BottomSheetRouter provideSettings(final ServiceModule module,
            final BottomSheetRouterImpl bottomSheetRouterImpl) {
        // Rejects a null module result with a NullPointerException, so dependents never receive
        // null.
        return Preconditions.checkNotNullFromProvides(module.provideCacheReader(bottomSheetRouterImpl));
    }

    @Override
    public BottomSheetRouter get() {
        return provideSettings(module, provider.get());
    }
}
