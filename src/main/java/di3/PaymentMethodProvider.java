package di3;

import backend.BackendInitVerificationUseCase;
import ni.d_2;
import ni.h_2;
import oi.a_2;
import app.pay.usecases.OrderUseCase;

public final class PaymentMethodProvider implements d_2<OrderUseCase> {
  private final a_2<BackendInitVerificationUseCase> source;

  public PaymentMethodProvider(a_2<BackendInitVerificationUseCase> backendInitVerificationUseCase) {
    this.source = backendInitVerificationUseCase;
  }

  public static PaymentMethodProvider create(a_2<BackendInitVerificationUseCase> backendInitVerificationUseCase) {
    return new PaymentMethodProvider(backendInitVerificationUseCase);
  }

  /**
   * Static so a caller holding a BackendInitVerificationUseCase can build the OrderUseCase
   * directly, without going through source.
   */
  public static OrderUseCase provideInstance(BackendInitVerificationUseCase backendInitVerificationUseCase) {
    return h_2.d(PaymentModule.provider.createOrderUseCase(backendInitVerificationUseCase));
  }

  @Override
  public OrderUseCase get() {
    // The dependency is read from source on each call. Nothing is kept, so every get() goes
    // through PaymentModule.provider again.
    return provideInstance(this.source.get());
  }
}
