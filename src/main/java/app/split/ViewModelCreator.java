/*
 * Builds SplitViewModel instances by combining three provider-supplied dependencies with a
 * SavedStateHandle that the caller passes in, because that handle is not available from the
 * providers. DelegatingViewModelFactory forwards its create call to get(), so every SplitViewModel
 * made through that factory passes through here.
 */
package app.split;

import androidx.lifecycle.SavedStateHandle;

import java.util.Map;

import app.navigation.FeatureNavigation;
import app.navigation2.ResultNavigator;
import javax.inject.Provider;
import store.StoreContexts;

public final class ViewModelCreator {
    private final Provider<ResultNavigator> sessionProvider;

    private final Provider<StoreContexts> networkProvider;

    /**
     * A map keyed by the concrete FeatureNavigation subclass. It is requested from the provider on
     * each get() and passed whole to the view model.
     */
    private final Provider<Map<Class<? extends FeatureNavigation>, FeatureNavigation>> factoryMapProvider;

    public ViewModelCreator(Provider<ResultNavigator> sessionProvider,
                            Provider<StoreContexts> networkProvider,
                            Provider<Map<Class<? extends FeatureNavigation>, FeatureNavigation>> factoryMapProvider) {
        this.sessionProvider = sessionProvider;
        this.networkProvider = networkProvider;
        this.factoryMapProvider = factoryMapProvider;
    }


    public static ViewModelCreator create(Provider<ResultNavigator> sessionProvider,
                                          Provider<StoreContexts> networkProvider,
                                          Provider<Map<Class<? extends FeatureNavigation>, FeatureNavigation>> factoryMapProvider) {
        return new ViewModelCreator(sessionProvider, networkProvider, factoryMapProvider);
    }

    public static SplitViewModel newInstance(ResultNavigator resultNavigator, StoreContexts storeContexts,
                                             Map<Class<? extends FeatureNavigation>, FeatureNavigation> map,
                                             SavedStateHandle savedStateHandle) {
        return new SplitViewModel(resultNavigator, storeContexts, map, savedStateHandle);
    }

    /**
     * The SavedStateHandle goes last. It follows the ResultNavigator, StoreContexts and map from
     * sessionProvider, networkProvider and factoryMapProvider, which matches the parameter order
     * of newInstance.
     */
    public SplitViewModel get(SavedStateHandle savedStateHandle) {
        return newInstance(sessionProvider.get(), networkProvider.get(), factoryMapProvider.get(),
                savedStateHandle);
    }
}
