package di3;

import backend.BackendPollTransactionUseCase;
import ni.d_2;
import ni.h_2;
import oi.a_2;
import app.pay.usecases.UseCaseRunner;

/**
 * Despite the name, this supplies a UseCaseRunner, built by PaymentModule.provider from a
 * BackendPollTransactionUseCase.
 */
public final class TransactionProvider implements d_2<UseCaseRunner> {
  private final a_2<BackendPollTransactionUseCase> source;

  public TransactionProvider(a_2<BackendPollTransactionUseCase> backendPollTransactionUseCase) {
    this.source = backendPollTransactionUseCase;
  }

  public static TransactionProvider create(a_2<BackendPollTransactionUseCase> backendPollTransactionUseCase) {
    return new TransactionProvider(backendPollTransactionUseCase);
  }

  public static UseCaseRunner provideInstance(BackendPollTransactionUseCase backendPollTransactionUseCase) {
    return h_2.d(PaymentModule.provider.createUseCaseRunner(backendPollTransactionUseCase));
  }

  @Override
  public UseCaseRunner get() {
    // Reads source on each call and caches nothing, so every get() reaches PaymentModule.provider
    // again.
    return provideInstance(this.source.get());
  }
}
