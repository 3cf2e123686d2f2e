/*
 * Holds providers for CashbackViewModel's dependencies and builds a new view model for each
 * SavedStateHandle it is given. create is a static shortcut for the constructor, and provide
 * builds the view model from values that have already been resolved. createViewModel joins the two
 * by calling get on every provider at that moment. Each view model therefore receives whatever the
 * providers return when it is created, not values captured when the factory was built.
 */
package app.cashback2;

import androidx.lifecycle.SavedStateHandle;

import app.navigation.FeatureNavigation;
import app.navigation2.ResultNavigator;
import metrics.ErrorReporter;
import javax.inject.Provider;
import snackbar.SnackbarEventSink;
import store.StoreContexts;

import java.util.Map;

/**
 * Фабрика для создания CashbackViewModel.
 */
public final class PaymentViewModelFactory {

    private final Provider<StoreContexts> storeProvider;
    private final Provider<ResultNavigator> sessionProvider;
    private final Provider<ErrorReporter> navigatorProvider;
    private final Provider<Map<Class<? extends FeatureNavigation>, FeatureNavigation>> viewModelMapProvider;
    private final Provider<SnackbarEventSink> analyticsProvider;

    /**
     * Providers are stored as given and are not resolved here, so building the factory does not
     * create any dependency.
     */
    public PaymentViewModelFactory(
            Provider<StoreContexts> storeProvider,
            Provider<ResultNavigator> sessionProvider,
            Provider<ErrorReporter> navigatorProvider,
            Provider<Map<Class<? extends FeatureNavigation>, FeatureNavigation>> viewModelMapProvider,
            Provider<SnackbarEventSink> analyticsProvider
    ) {
        this.storeProvider = storeProvider;
        this.sessionProvider = sessionProvider;
        this.navigatorProvider = navigatorProvider;
        this.viewModelMapProvider = viewModelMapProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static PaymentViewModelFactory create(
            Provider<StoreContexts> storeProvider,
            Provider<ResultNavigator> sessionProvider,
            Provider<ErrorReporter> navigatorProvider,
            Provider<Map<Class<? extends FeatureNavigation>, FeatureNavigation>> viewModelMapProvider,
            Provider<SnackbarEventSink> analyticsProvider
    ) {
        return new PaymentViewModelFactory(
                storeProvider,
                sessionProvider,
                navigatorProvider,
                viewModelMapProvider,
                analyticsProvider
        );
    }

    public static CashbackViewModel provide(
            StoreContexts store,
            SavedStateHandle savedInstanceState,
            ResultNavigator eventBus,
            ErrorReporter navigator,
            Map<Class<? extends FeatureNavigation>, FeatureNavigation> viewModelsMap,
            SnackbarEventSink analytics
    ) {
        // Arguments are passed in CashbackViewModel's order: store contexts, saved state, then the
        // ResultNavigator, ErrorReporter, navigation map and snackbar sink.
        return new CashbackViewModel(store, savedInstanceState, eventBus, navigator, viewModelsMap, analytics);
    }

    /**
     * The SavedStateHandle is the only argument supplied by the caller. The other five are
     * resolved from their providers on every call.
     */
    public CashbackViewModel createViewModel(SavedStateHandle savedStateHandle) {
        return provide(
                storeProvider.get(),
                savedStateHandle,
                sessionProvider.get(),
                navigatorProvider.get(),
                viewModelMapProvider.get(),
                analyticsProvider.get()
        );
    }
}
