package app.factories;

import payment.prepayment.ResendElvaZoUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import usecase.discount.SplitDiscountUseCase;

/**
 * Returns whatever the module builds from ResendElvaZoUseCase, typed as SplitDiscountUseCase; no
 * instance is kept between get() calls.
 */
public final class ResendElvaZoUseCaseFactory implements Factory<SplitDiscountUseCase> {
    private final Provider<ResendElvaZoUseCase> provider;

    public ResendElvaZoUseCaseFactory(Provider<ResendElvaZoUseCase> provider) {
        this.provider = provider;
    }

    public static ResendElvaZoUseCaseFactory create(Provider<ResendElvaZoUseCase> provider) {
        return new ResendElvaZoUseCaseFactory(provider);
    }

    public static SplitDiscountUseCase provideResendElvaZoUseCase(ResendElvaZoUseCase provider) {
        // Static entry for callers that already hold a ResendElvaZoUseCase.
        return Preconditions.checkNotNullFromProvides(UseCaseFactoryModule.UseCaseFactory.createSplitDiscountUseCase(provider));
    }

    @Override
    public SplitDiscountUseCase get() {
        return provideResendElvaZoUseCase(provider.get());
    }
}
