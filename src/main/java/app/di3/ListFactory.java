/*
 * Exposes the FullscreenRouterImpl as a NavigatorBinding<CommandRouter> via
 * ServiceModule.provideSettingsStore. It takes the same router input as ItemFactory, so both of
 * those results derive from one router type. The provider is resolved on every get(), and this
 * class caches nothing.
 */
package app.di3;

import app.navigation.NavigatorBinding;
import app.navigation2.CommandRouter;
import app.navigation2.FullscreenRouterImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ListFactory implements Factory<NavigatorBinding<CommandRouter>> {
    private final ServiceModule module;

    private final Provider<FullscreenRouterImpl> provider;

    public ListFactory(final ServiceModule module, final Provider<FullscreenRouterImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ListFactory create(final ServiceModule module,
                                     final Provider<FullscreenRouterImpl> provider) {
        return new ListFactory(module, provider);
    }

    public static NavigatorBinding<CommandRouter> provideList(final ServiceModule module,
                                                              final FullscreenRouterImpl fullscreenRouterImpl) {
        // A null binding from the module is rejected with a NullPointerException instead of being
        // injected into dependents.
        return Preconditions.checkNotNullFromProvides(module.provideSettingsStore(fullscreenRouterImpl));
    }

    @Override
    public NavigatorBinding<CommandRouter> get() {
        return provideList(module, provider.get());
    }
}
