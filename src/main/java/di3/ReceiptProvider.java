/*
 * Supplies a TokenUseCase. get pulls a BackendStartTransactionUseCase from its provider and feeds
 * it to PaymentModule.PaymentModuleProvider.provideTokenUseCase, throwing if that gives null.
 */
package di3;

import backend.BackendStartTransactionUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.pay.usecases.TokenUseCase;

public final class ReceiptProvider implements Factory<TokenUseCase> {
  private final Provider<BackendStartTransactionUseCase> source;

  public ReceiptProvider(Provider<BackendStartTransactionUseCase> backendStartTransactionUseCase) {
    this.source = backendStartTransactionUseCase;
  }

  public static ReceiptProvider create(Provider<BackendStartTransactionUseCase> backendStartTransactionUseCase) {
    return new ReceiptProvider(backendStartTransactionUseCase);
  }

  /**
   * Can be called directly with a built BackendStartTransactionUseCase. The path through get also
   * ends here, so both uses share one null check.
   */
  public static TokenUseCase provideInstance(BackendStartTransactionUseCase backendStartTransactionUseCase) {
    return Preconditions.checkNotNullFromProvides(PaymentModule.PaymentModuleProvider.provideTokenUseCase(backendStartTransactionUseCase));
  }

  @Override
  public TokenUseCase get() {
    return provideInstance(this.source.get());
  }
}
