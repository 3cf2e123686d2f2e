/*
 * Adapts ViewModelCreator to the SplitViewModelFactory interface, so a SplitViewModel can be built
 * from a SavedStateHandle that is handed over at creation time.
 */
package app.split;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DelegatingViewModelFactory implements SplitViewModel.SplitViewModelFactory {
    private final ViewModelCreator creator;

    /**
     * Package-private, so other packages obtain this factory only through create, wrapped by
     * InstanceFactory.
     */
    DelegatingViewModelFactory(ViewModelCreator creator) {
        this.creator = creator;
    }

    /**
     * The wrapping provider returns this one factory instance on every get(), so all callers share
     * the same creator.
     */
    public static Provider<SplitViewModel.SplitViewModelFactory> create(ViewModelCreator creator) {
        return InstanceFactory.create(new DelegatingViewModelFactory(creator));
    }

    @Override
    public SplitViewModel create(SavedStateHandle savedStateHandle) {
        return creator.get(savedStateHandle);
    }
}
