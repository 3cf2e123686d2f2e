package app.di3;

import app.navigation2.FullscreenRouterImpl;
import app.navigation2.ResultNavigator;
import ni.d_2;
import ni.h_2;
import oi.a_2;

/**
 * Fullscreen counterpart of SettingsFactory. Supplies the ResultNavigator that
 * ServiceModule.provideSettingsReader derives from a FullscreenRouterImpl.
 */
public final class ItemFactory implements d_2<ResultNavigator> {
    private final ServiceModule module;

    private final a_2<FullscreenRouterImpl> provider;

    public ItemFactory(final ServiceModule module, final a_2<FullscreenRouterImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ItemFactory create(final ServiceModule module,
                                     final a_2<FullscreenRouterImpl> provider) {
        return new ItemFactory(module, provider);
    }

    public static ResultNavigator provideItem(final ServiceModule module,
                                              final FullscreenRouterImpl fullscreenRouterImpl) {
        return h_2.d(module.provideSettingsReader(fullscreenRouterImpl));
    }

    @Override
    public ResultNavigator get() {
        // The router is resolved on each call. Sharing across calls depends on the provider passed
        // in.
        return provideItem(module, provider.get());
    }
}
