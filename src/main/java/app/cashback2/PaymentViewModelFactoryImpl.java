/*
 * Adapts PaymentViewModelFactory to the CashbackViewModelFactory interface: create forwards the
 * SavedStateHandle to createViewModel. provideFactory wraps one new adapter in an InstanceFactory,
 * so every get on the returned provider yields that same adapter.
 */
package app.cashback2;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class PaymentViewModelFactoryImpl implements CashbackViewModel.CashbackViewModelFactory {

    private final PaymentViewModelFactory factory;

    /**
     * Package-private, so code outside app.cashback2 obtains the adapter through provideFactory.
     */
    PaymentViewModelFactoryImpl(PaymentViewModelFactory factory) {
        this.factory = factory;
    }

    public static Provider<CashbackViewModel.CashbackViewModelFactory> provideFactory(PaymentViewModelFactory factory) {
        return InstanceFactory.create(new PaymentViewModelFactoryImpl(factory));
    }

    @Override
    public CashbackViewModel create(SavedStateHandle savedStateHandle) {
        return factory.createViewModel(savedStateHandle);
    }
}
