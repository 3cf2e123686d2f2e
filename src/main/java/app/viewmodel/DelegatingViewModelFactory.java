/*
 * Adapts ViewModelDependencies to NavigationRouter.Factory: create(handle) forwards the
 * SavedStateHandle to createViewModel. The static create wraps one such adapter in an
 * InstanceFactory, so each get() returns that same adapter.
 */
package app.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DelegatingViewModelFactory implements NavigationRouter.Factory {

    private final ViewModelDependencies factory;

    DelegatingViewModelFactory(ViewModelDependencies factory) {
        this.factory = factory;
    }

    public static Provider<NavigationRouter.Factory> create(ViewModelDependencies factory) {
        return InstanceFactory.create(new DelegatingViewModelFactory(factory));
    }

    @Override
    public NavigationRouter create(SavedStateHandle handle) {
        return factory.createViewModel(handle); // assisted injection
    }
}
