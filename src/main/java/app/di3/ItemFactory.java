/*
 * Turns a FullscreenRouterImpl, the type RepositoryFactory produces, into a ResultNavigator
 * through ServiceModule.provideSettingsReader. get() resolves the router provider and delegates to
 * the static provideItem. Callers that already hold a router can call provideItem directly,
 * without a factory instance.
 */
package app.di3;

import app.navigation2.FullscreenRouterImpl;
import app.navigation2.ResultNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ItemFactory implements Factory<ResultNavigator> {
    private final ServiceModule module;

    private final Provider<FullscreenRouterImpl> provider;

    public ItemFactory(final ServiceModule module, final Provider<FullscreenRouterImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ItemFactory create(final ServiceModule module,
                                     final Provider<FullscreenRouterImpl> provider) {
        return new ItemFactory(module, provider);
    }

    public static ResultNavigator provideItem(final ServiceModule module,
                                              final FullscreenRouterImpl fullscreenRouterImpl) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so
        // get() never yields null.
        return Preconditions.checkNotNullFromProvides(module.provideSettingsReader(fullscreenRouterImpl));
    }

    @Override
    public ResultNavigator get() {
        return provideItem(module, provider.get());
    }
}
