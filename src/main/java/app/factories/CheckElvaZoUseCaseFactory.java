package app.factories;

import payment.prepayment.CheckElvaZoUseCase;
import ni.d_2;
import ni.h_2;
import oi.a_2;
import usecase.discount.MaxDiscountRateUseCase;

/**
 * Returns whatever the module builds from CheckElvaZoUseCase, typed as MaxDiscountRateUseCase; no
 * instance is kept between get() calls.
 */
public final class CheckElvaZoUseCaseFactory implements d_2<MaxDiscountRateUseCase> {
    private final a_2<CheckElvaZoUseCase> provider;

    public CheckElvaZoUseCaseFactory(a_2<CheckElvaZoUseCase> provider) {
        this.provider = provider;
    }

    public static CheckElvaZoUseCaseFactory create(a_2<CheckElvaZoUseCase> provider) {
        return new CheckElvaZoUseCaseFactory(provider);
    }

    public static MaxDiscountRateUseCase provideCheckElvaZoUseCase(CheckElvaZoUseCase provider) {
        // Static entry for callers that already hold a CheckElvaZoUseCase.
        return h_2.d(UseCaseFactoryModule.factory.provideCheckElvaZoUseCase(provider));
    }

    @Override
    public MaxDiscountRateUseCase get() {
        return provideCheckElvaZoUseCase(provider.get());
    }
}
