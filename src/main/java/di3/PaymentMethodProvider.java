/*
 * Provides an OrderUseCase. get draws a BackendInitVerificationUseCase from its provider and hands
 * it to PaymentModule.PaymentModuleProvider.provideBackendGateway, whose result is checked for
 * null.
 */
package di3;

import backend.BackendInitVerificationUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.pay.usecases.OrderUseCase;

public final class PaymentMethodProvider implements Factory<OrderUseCase> {
  private final Provider<BackendInitVerificationUseCase> source;

  /**
   * Only the provider is stored. Nothing is fetched from it here, so building this factory does
   * not build the backend use case.
   */
  public PaymentMethodProvider(Provider<BackendInitVerificationUseCase> backendInitVerificationUseCase) {
    this.source = backendInitVerificationUseCase;
  }

  public static PaymentMethodProvider create(Provider<BackendInitVerificationUseCase> backendInitVerificationUseCase) {
    return new PaymentMethodProvider(backendInitVerificationUseCase);
  }

  public static OrderUseCase provideInstance(BackendInitVerificationUseCase backendInitVerificationUseCase) {
    // A null return throws here.
    return Preconditions.checkNotNullFromProvides(PaymentModule.PaymentModuleProvider.provideBackendGateway(backendInitVerificationUseCase));
  }

  @Override
  public OrderUseCase get() {
    return provideInstance(this.source.get());
  }
}
