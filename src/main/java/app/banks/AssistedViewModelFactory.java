/*
 * Implements BankSelectionViewModel.Factory by passing each SavedStateHandle to
 * WalletViewModelFactory.createViewModel, which supplies every other dependency; create wraps one
 * instance in an InstanceFactory, so every lookup returns that same factory.
 */
package app.banks;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class AssistedViewModelFactory implements BankSelectionViewModel.Factory {
  private final WalletViewModelFactory delegate;

  AssistedViewModelFactory(WalletViewModelFactory delegate) {
    this.delegate = delegate;
  }

  public static Provider<BankSelectionViewModel.Factory> create(
      WalletViewModelFactory delegate) {
    return InstanceFactory.create(new AssistedViewModelFactory(delegate));
  }

  @Override
  public BankSelectionViewModel create(SavedStateHandle handle) {
    return delegate.createViewModel(handle);
  }
}
