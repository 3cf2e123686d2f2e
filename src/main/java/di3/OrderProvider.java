/*
 * Supplies a ChallengeUseCase by taking a BackendChallengeUseCase from its provider and passing it
 * to PaymentModule.PaymentModuleProvider.provideChallengeUseCase, with a null check on the result.
 */
package di3;

import backend.BackendChallengeUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.pay.usecases.ChallengeUseCase;

public final class OrderProvider implements Factory<ChallengeUseCase> {
  private final Provider<BackendChallengeUseCase> source;

  /**
   * The parameter is a provider, not the use case itself. Its get is only called when this
   * factory's get runs.
   */
  public OrderProvider(Provider<BackendChallengeUseCase> backendChallengeUseCase) {
    this.source = backendChallengeUseCase;
  }

  public static OrderProvider create(Provider<BackendChallengeUseCase> backendChallengeUseCase) {
    return new OrderProvider(backendChallengeUseCase);
  }

  public static ChallengeUseCase provideInstance(BackendChallengeUseCase backendChallengeUseCase) {
    return Preconditions.checkNotNullFromProvides(PaymentModule.PaymentModuleProvider.provideChallengeUseCase(backendChallengeUseCase));
  }

  @Override
  public ChallengeUseCase get() {
    return provideInstance(this.source.get());
  }
}
