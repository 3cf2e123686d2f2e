package app.split;

import androidx.lifecycle.SavedStateHandle;

import payment.result.ProviderHelper;
import payment.result.ScopedProvider;

public final class DelegatingViewModelFactory implements SplitViewModel.SplitViewModelFactory {
    private final ViewModelCreator creator;

    /**
     * Package-private, so other packages obtain this factory only through create, wrapped by
     * ProviderHelper.scoped.
     */
    DelegatingViewModelFactory(ViewModelCreator creator) {
        this.creator = creator;
    }

    public static ScopedProvider<SplitViewModel.SplitViewModelFactory> create(ViewModelCreator creator) {
        return ProviderHelper.scoped(new DelegatingViewModelFactory(creator));
    }

    /**
     * Each call yields a new view model through creator.get.
     */
    @Override
    public SplitViewModel create(SavedStateHandle savedStateHandle) {
        return creator.get(savedStateHandle);
    }
}
