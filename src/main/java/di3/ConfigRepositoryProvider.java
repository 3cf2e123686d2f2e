package di3;

import payment.interactor.PaymentInteractor;
import payment.interactor.PaymentInteractorUrlFlow;
import ni.d_2;
import ni.h_2;
import oi.a_2;

public final class ConfigRepositoryProvider implements d_2<PaymentInteractor> {
  private final a_2<PaymentInteractorUrlFlow> source;

  public ConfigRepositoryProvider(a_2<PaymentInteractorUrlFlow> provider) {
    this.source = provider;
  }

  public static ConfigRepositoryProvider create(a_2<PaymentInteractorUrlFlow> provider) {
    return new ConfigRepositoryProvider(provider);
  }

  /**
   * Static so an already resolved PaymentInteractorUrlFlow can be turned into a PaymentInteractor
   * without going through source.
   */
  public static PaymentInteractor provideInstance(PaymentInteractorUrlFlow paymentInteractorUrlFlow) {
    return h_2.d(PaymentModule.provider.createPaymentInteractor(paymentInteractorUrlFlow));
  }

  @Override
  public PaymentInteractor get() {
    // Reads source on each call and caches nothing, so every get() reaches PaymentModule.provider
    // again.
    return provideInstance(this.source.get());
  }
}
