/*
 * Builds BankSelectionViewModel instances from a SavedStateHandle plus seven injected
 * dependencies. The constructor and create only store the seven javax.inject providers, and
 * nothing is resolved at that point. createViewModel calls get on every provider and passes the
 * results, together with the handle, to newViewModel. newViewModel is the one place that calls the
 * view model constructor.
 */
package app.banks;

import androidx.lifecycle.SavedStateHandle;

import app.bank.BankAppLauncher;
import app.banks2.BanksViewState;
import app.middleware.AvailablePaymentsBanksMiddleware;
import app.navigation.bottomsheet.BottomSheetRouter;
import metrics.ErrorReporter;
import javax.inject.Provider;
import snackbar.SnackbarEventSink;
import store.StoreContexts;

public final class WalletViewModelFactory {
  /**
   * Field names do not match the types they hold (for example cardProvider yields
   * AvailablePaymentsBanksMiddleware and resourcesProvider yields BankAppLauncher), so go by the
   * generic type when wiring.
   */
  private final Provider<StoreContexts> configProvider;

  private final Provider<BottomSheetRouter> sessionProvider;

  private final Provider<AvailablePaymentsBanksMiddleware> cardProvider;

  private final Provider<BanksViewState> paymentProvider;

  private final Provider<SnackbarEventSink> handlerProvider;

  private final Provider<ErrorReporter> analyticsProvider;

  private final Provider<BankAppLauncher> resourcesProvider;

  public WalletViewModelFactory(Provider<StoreContexts> configProvider,
      Provider<BottomSheetRouter> sessionProvider,
      Provider<AvailablePaymentsBanksMiddleware> cardProvider,
      Provider<BanksViewState> paymentProvider, Provider<SnackbarEventSink> handlerProvider,
      Provider<ErrorReporter> analyticsProvider, Provider<BankAppLauncher> resourcesProvider) {
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
    this.cardProvider = cardProvider;
    this.paymentProvider = paymentProvider;
    this.handlerProvider = handlerProvider;
    this.analyticsProvider = analyticsProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static WalletViewModelFactory create(Provider<StoreContexts> configProvider,
      Provider<BottomSheetRouter> sessionProvider,
      Provider<AvailablePaymentsBanksMiddleware> cardProvider,
      Provider<BanksViewState> paymentProvider, Provider<SnackbarEventSink> handlerProvider,
      Provider<ErrorReporter> analyticsProvider, Provider<BankAppLauncher> resourcesProvider) {
    return new WalletViewModelFactory(configProvider, sessionProvider, cardProvider, paymentProvider, handlerProvider, analyticsProvider, resourcesProvider);
  }

  /**
   * Static, so a caller that already holds resolved objects can build the view model without
   * providers. Arguments reach the constructor in the same order, and because every type differs,
   * a misordered call fails to compile rather than misrouting a dependency.
   */
  public static BankSelectionViewModel newViewModel(SavedStateHandle handle,
      StoreContexts storeContexts, BottomSheetRouter router,
      AvailablePaymentsBanksMiddleware middleware, BanksViewState banksViewState,
      SnackbarEventSink snackbarEventSink, ErrorReporter errorReporter,
      BankAppLauncher bankAppLauncher) {
    return new BankSelectionViewModel(handle, storeContexts, router, middleware, banksViewState, snackbarEventSink, errorReporter, bankAppLauncher);
  }

  public BankSelectionViewModel createViewModel(SavedStateHandle handle) {
    // Each call fetches from all seven providers, left to right. A provider that throws stops
    // construction before the later ones are resolved, and whether the view model gets shared or
    // new dependencies depends on how each provider is bound.
    return newViewModel(handle, configProvider.get(), sessionProvider.get(), cardProvider.get(), paymentProvider.get(), handlerProvider.get(), analyticsProvider.get(), resourcesProvider.get());
  }
}
