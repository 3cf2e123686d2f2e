/*
 * Adapts CheckoutViewModelFactory to AuthViewModel.Factory by forwarding create to
 * createViewModel. provideFactory wraps one adapter in an InstanceFactory, so that single adapter
 * is returned on every get.
 */
package auth;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CheckoutViewModelFactoryImpl implements AuthViewModel.Factory {

    private final CheckoutViewModelFactory factory;

    CheckoutViewModelFactoryImpl(CheckoutViewModelFactory factory) {
        this.factory = factory;
    }

    public static Provider<AuthViewModel.Factory> provideFactory(CheckoutViewModelFactory factory) {
        return InstanceFactory.create(new CheckoutViewModelFactoryImpl(factory));
    }

    @Override
    public AuthViewModel create(SavedStateHandle savedStateHandle) {
        return factory.createViewModel(savedStateHandle);
    }
}
