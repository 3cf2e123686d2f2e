/*
 * Supplies a UseCaseRunner built from a BackendPollTransactionUseCase. The use case is taken from
 * its provider on each get and passed to PaymentModule.PaymentModuleProvider.provideUseCaseRunner.
 */
package di3;

import backend.BackendPollTransactionUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.pay.usecases.UseCaseRunner;

public final class TransactionProvider implements Factory<UseCaseRunner> {
  private final Provider<BackendPollTransactionUseCase> source;

  public TransactionProvider(Provider<BackendPollTransactionUseCase> backendPollTransactionUseCase) {
    this.source = backendPollTransactionUseCase;
  }

  public static TransactionProvider create(Provider<BackendPollTransactionUseCase> backendPollTransactionUseCase) {
    return new TransactionProvider(backendPollTransactionUseCase);
  }

  public static UseCaseRunner provideInstance(BackendPollTransactionUseCase backendPollTransactionUseCase) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so callers never receive null from here.
    return Preconditions.checkNotNullFromProvides(PaymentModule.PaymentModuleProvider.provideUseCaseRunner(backendPollTransactionUseCase));
  }

  @Override
  public UseCaseRunner get() {
    return provideInstance(this.source.get());
  }
}
