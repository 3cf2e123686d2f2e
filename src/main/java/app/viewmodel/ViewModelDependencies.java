/*
 * Holds providers for everything a NavigationRouter needs except its SavedStateHandle, and builds
 * a router once it is given one. DelegatingViewModelFactory passes the handle into
 * createViewModel. That method reads each provider at that moment and forwards all the values, in
 * constructor order, through newViewModel. The static create and newViewModel let callers build
 * the holder, or a router, without an instance, for example when every dependency is already at
 * hand.
 */
package app.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import app.navigation.FeatureNavigation;
import app.navigation.NavigatorBinding;
import app.navigation.bottomsheet.BottomSheetNavigator;
import app.navigation.bottomsheet.BottomSheetRouter;
import feature.NavGraphProvider;
import store.StoreContexts;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

public final class ViewModelDependencies {

    /**
     * The five providers are only stored here. Nothing is fetched until createViewModel runs, so a
     * provider whose object is not ready yet can still be passed in.
     */
    private final Provider<BottomSheetRouter> coreProvider;
    private final Provider<StoreContexts> repoProvider;
    private final Provider<NavigatorBinding<BottomSheetNavigator>> eventsProvider;
    private final Provider<Map<Class<? extends FeatureNavigation>, FeatureNavigation>> handlersProvider;
    private final Provider<Set<NavGraphProvider>> pluginsProvider;

    public ViewModelDependencies(Provider<BottomSheetRouter> coreProvider,
                                 Provider<StoreContexts> repoProvider,
                                 Provider<NavigatorBinding<BottomSheetNavigator>> eventsProvider,
                                 Provider<Map<Class<? extends FeatureNavigation>, FeatureNavigation>> handlersProvider,
                                 Provider<Set<NavGraphProvider>> pluginsProvider) {
        this.coreProvider = coreProvider;
        this.repoProvider = repoProvider;
        this.eventsProvider = eventsProvider;
        this.handlersProvider = handlersProvider;
        this.pluginsProvider = pluginsProvider;
    }

    public static ViewModelDependencies create(Provider<BottomSheetRouter> coreProvider,
                                               Provider<StoreContexts> repoProvider,
                                               Provider<NavigatorBinding<BottomSheetNavigator>> eventsProvider,
                                               Provider<Map<Class<? extends FeatureNavigation>, FeatureNavigation>> handlersProvider,
                                               Provider<Set<NavGraphProvider>> pluginsProvider) {
        return new ViewModelDependencies(coreProvider, repoProvider, eventsProvider, handlersProvider, pluginsProvider);
    }

    /**
     * The handle sits third, in the same place NavigationRouter's constructor takes it, and the
     * other five values pass through unchanged.
     */
    public static NavigationRouter newViewModel(BottomSheetRouter core,
                                                StoreContexts repo,
                                                SavedStateHandle handle,
                                                NavigatorBinding<BottomSheetNavigator> events,
                                                Map<Class<? extends FeatureNavigation>, FeatureNavigation> handlers,
                                                Set<NavGraphProvider> plugins) {
        return new NavigationRouter(core, repo, handle, events, handlers, plugins);
    }

    // Factory method - called by DelegatingViewModelFactory
    public NavigationRouter createViewModel(SavedStateHandle handle) {
        // Each call asks all five providers again. Whether two routers share the same core, store
        // contexts or navigator binding therefore depends on how those providers are scoped, not
        // on this class.
        return newViewModel(
                coreProvider.get(),
                repoProvider.get(),
                handle,
                eventsProvider.get(),
                handlersProvider.get(),
                pluginsProvider.get()
        );
    }
}
