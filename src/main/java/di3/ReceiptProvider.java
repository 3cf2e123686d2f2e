package di3;

import backend.BackendStartTransactionUseCase;
import ni.d_2;
import ni.h_2;
import oi.a_2;
import app.pay.usecases.TokenUseCase;

/**
 * Despite the name, this supplies a TokenUseCase, built by PaymentModule.provider from a
 * BackendStartTransactionUseCase.
 */
public final class ReceiptProvider implements d_2<TokenUseCase> {
  private final a_2<BackendStartTransactionUseCase> source;

  public ReceiptProvider(a_2<BackendStartTransactionUseCase> backendStartTransactionUseCase) {
    this.source = backendStartTransactionUseCase;
  }

  public static ReceiptProvider create(a_2<BackendStartTransactionUseCase> backendStartTransactionUseCase) {
    return new ReceiptProvider(backendStartTransactionUseCase);
  }

  public static TokenUseCase provideInstance(BackendStartTransactionUseCase backendStartTransactionUseCase) {
    return h_2.d(PaymentModule.provider.createTokenUseCase(backendStartTransactionUseCase));
  }

  @Override
  public TokenUseCase get() {
    // Reads source on each call and caches nothing, so every get() reaches PaymentModule.provider
    // again.
    return provideInstance(this.source.get());
  }
}
