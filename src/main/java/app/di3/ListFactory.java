package app.di3;

import app.navigation.NavigatorBinding;
import app.navigation2.CommandRouter;
import app.navigation2.FullscreenRouterImpl;
import ni.d_2;
import ni.h_2;
import oi.a_2;

/**
 * Fullscreen counterpart of CacheFactory. Supplies NavigatorBinding<CommandRouter> from
 * ServiceModule.provideSettingsStore, given the FullscreenRouterImpl that provider yields.
 */
public final class ListFactory implements d_2<NavigatorBinding<CommandRouter>> {
    private final ServiceModule module;

    private final a_2<FullscreenRouterImpl> provider;

    public ListFactory(final ServiceModule module, final a_2<FullscreenRouterImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ListFactory create(final ServiceModule module,
                                     final a_2<FullscreenRouterImpl> provider) {
        return new ListFactory(module, provider);
    }

    public static NavigatorBinding<CommandRouter> provideList(final ServiceModule module,
                                                              final FullscreenRouterImpl fullscreenRouterImpl) {
        return h_2.d(module.provideSettingsStore(fullscreenRouterImpl));
    }

    @Override
    public NavigatorBinding<CommandRouter> get() {
        // provider.get() and provideSettingsStore run again on every call to get().
        return provideList(module, provider.get());
    }
}
