package di3;

import backend.BackendChallengeUseCase;
import ni.d_2;
import ni.h_2;
import oi.a_2;
import app.pay.usecases.ChallengeUseCase;

public final class OrderProvider implements d_2<ChallengeUseCase> {
  private final a_2<BackendChallengeUseCase> source;

  public OrderProvider(a_2<BackendChallengeUseCase> backendChallengeUseCase) {
    this.source = backendChallengeUseCase;
  }

  public static OrderProvider create(a_2<BackendChallengeUseCase> backendChallengeUseCase) {
    return new OrderProvider(backendChallengeUseCase);
  }

  /**
   * Static so an already resolved BackendChallengeUseCase can be turned into a ChallengeUseCase
   * without going through source.
   */
  public static ChallengeUseCase provideInstance(BackendChallengeUseCase backendChallengeUseCase) {
    return h_2.d(PaymentModule.provider.createChallengeUseCase(backendChallengeUseCase));
  }

  @Override
  public ChallengeUseCase get() {
    // Reads source on each call and caches nothing, so every get() reaches PaymentModule.provider
    // again.
    return provideInstance(this.source.get());
  }
}
