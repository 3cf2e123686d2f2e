package app.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import ni.e;
import ni.i_2;

public final class DelegatingViewModelFactory implements NavigationRouter.Factory {

    private final ViewModelDependencies factory;

    /**
     * Package-private, so outside code obtains one only through create().
     */
    DelegatingViewModelFactory(ViewModelDependencies factory) {
        this.factory = factory;
    }

    public static i_2<NavigationRouter.Factory> create(ViewModelDependencies factory) {
        return e.a(new DelegatingViewModelFactory(factory));
    }

    @Override
    public NavigationRouter create(SavedStateHandle handle) {
        // Each call builds a new NavigationRouter, passing the handle straight through.
        return factory.createViewModel(handle); // assisted injection
    }
}
