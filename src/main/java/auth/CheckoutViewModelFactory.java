/*
 * Holds providers for AuthViewModel's dependencies and builds a new view model for each
 * SavedStateHandle passed to createViewModel. That method calls get on all six providers at that
 * moment and hands the results to provide, which only calls the constructor. Unlike the cashback
 * factory, the saved state comes first in both provide's parameters and AuthViewModel's
 * constructor. Any reordering has to keep the two lists in step.
 */
package auth;

import androidx.lifecycle.SavedStateHandle;

import app.auth.AuthFacade;
import app.navigation2.ResultNavigator;
import metrics.ErrorReporter;
import javax.inject.Provider;
import providers.singleton.TokenSink;
import store.StoreContexts;

/**
 * Фабрика для создания AuthViewModel.
 */
public final class CheckoutViewModelFactory {

    private final Provider<StoreContexts> storeProvider;
    private final Provider<ResultNavigator> eventBusProvider;
    private final Provider<ErrorReporter> navigatorProvider;
    private final Provider<AuthFacade> configProvider;
    private final Provider<AuthSdkLoginContract> stateProvider;
    private final Provider<TokenSink> handlerProvider;

    /**
     * Providers are only stored here. Nothing is resolved until createViewModel runs.
     */
    public CheckoutViewModelFactory(
            Provider<StoreContexts> storeProvider,
            Provider<ResultNavigator> eventBusProvider,
            Provider<ErrorReporter> navigatorProvider,
            Provider<AuthFacade> configProvider,
            Provider<AuthSdkLoginContract> stateProvider,
            Provider<TokenSink> handlerProvider
    ) {
        this.storeProvider = storeProvider;
        this.eventBusProvider = eventBusProvider;
        this.navigatorProvider = navigatorProvider;
        this.configProvider = configProvider;
        this.stateProvider = stateProvider;
        this.handlerProvider = handlerProvider;
    }

    public static CheckoutViewModelFactory create(
            Provider<StoreContexts> storeProvider,
            Provider<ResultNavigator> eventBusProvider,
            Provider<ErrorReporter> navigatorProvider,
            Provider<AuthFacade> configProvider,
            Provider<AuthSdkLoginContract> stateProvider,
            Provider<TokenSink> handlerProvider
    ) {
        return new CheckoutViewModelFactory(
                storeProvider,
                eventBusProvider,
                navigatorProvider,
                configProvider,
                stateProvider,
                handlerProvider
        );
    }

    public static AuthViewModel provide(
            SavedStateHandle savedInstanceState,
            StoreContexts store,
            ResultNavigator eventBus,
            ErrorReporter navigator,
            AuthFacade config,
            AuthSdkLoginContract state,
            TokenSink handler
    ) {
        // Arguments follow AuthViewModel's constructor order: saved state, store contexts,
        // ResultNavigator, ErrorReporter, AuthFacade, AuthSdkLoginContract and TokenSink.
        return new AuthViewModel(
                savedInstanceState,
                store, eventBus, navigator,
                config, state, handler
        );
    }

    /**
     * Each call resolves every provider again, so each view model gets the providers' current
     * results.
     */
    public AuthViewModel createViewModel(SavedStateHandle savedStateHandle) {
        return provide(
                savedStateHandle,
                storeProvider.get(),
                eventBusProvider.get(),
                navigatorProvider.get(),
                configProvider.get(),
                stateProvider.get(),
                handlerProvider.get()
        );
    }
}
