package app.banks;

import androidx.lifecycle.SavedStateHandle;

import ni.e;
import ni.i_2;

/**
 * Adapts WalletViewModelFactory to BankSelectionViewModel.Factory; each create call builds a new
 * view model.
 */
public final class AssistedViewModelFactory implements BankSelectionViewModel.Factory {
  private final WalletViewModelFactory delegate;

  AssistedViewModelFactory(WalletViewModelFactory delegate) {
    this.delegate = delegate;
  }

  public static i_2<BankSelectionViewModel.Factory> create(
      WalletViewModelFactory delegate) {
    return e.a(new AssistedViewModelFactory(delegate));
  }

  @Override
  public BankSelectionViewModel create(SavedStateHandle handle) {
    return delegate.createViewModel(handle);
  }
}
