/*
 * Supplies a PaymentInteractor by pulling a PaymentInteractorUrlFlow from its provider and passing
 * it through PaymentModule.PaymentModuleProvider.provideUrlFlow. It fails with an exception if
 * that returns null.
 */
package di3;

import payment.interactor.PaymentInteractor;
import payment.interactor.PaymentInteractorUrlFlow;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConfigRepositoryProvider implements Factory<PaymentInteractor> {
  private final Provider<PaymentInteractorUrlFlow> source;

  public ConfigRepositoryProvider(Provider<PaymentInteractorUrlFlow> provider) {
    this.source = provider;
  }

  public static ConfigRepositoryProvider create(Provider<PaymentInteractorUrlFlow> provider) {
    return new ConfigRepositoryProvider(provider);
  }

  /**
   * Static, so the same conversion can run on a PaymentInteractorUrlFlow that is already built,
   * with no provider involved.
   */
  public static PaymentInteractor provideInstance(PaymentInteractorUrlFlow paymentInteractorUrlFlow) {
    return Preconditions.checkNotNullFromProvides(PaymentModule.PaymentModuleProvider.provideUrlFlow(paymentInteractorUrlFlow));
  }

  @Override
  public PaymentInteractor get() {
    return provideInstance(this.source.get());
  }
}
