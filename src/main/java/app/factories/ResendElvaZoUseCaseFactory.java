package app.factories;

import payment.prepayment.ResendElvaZoUseCase;
import ni.d_2;
import ni.h_2;
import oi.a_2;
import usecase.discount.SplitDiscountUseCase;

/**
 * Returns whatever the module builds from ResendElvaZoUseCase, typed as SplitDiscountUseCase; no
 * instance is kept between get() calls.
 */
public final class ResendElvaZoUseCaseFactory implements d_2<SplitDiscountUseCase> {
    private final a_2<ResendElvaZoUseCase> provider;

    public ResendElvaZoUseCaseFactory(a_2<ResendElvaZoUseCase> provider) {
        this.provider = provider;
    }

    public static ResendElvaZoUseCaseFactory create(a_2<ResendElvaZoUseCase> provider) {
        return new ResendElvaZoUseCaseFactory(provider);
    }

    public static SplitDiscountUseCase provideResendElvaZoUseCase(ResendElvaZoUseCase provider) {
        // Static entry for callers that already hold a ResendElvaZoUseCase.
        return h_2.d(UseCaseFactoryModule.factory.provideResendElvaZoUseCase(provider));
    }

    @Override
    public SplitDiscountUseCase get() {
        return provideResendElvaZoUseCase(provider.get());
    }
}
