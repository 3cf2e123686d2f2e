package app.factories;

import payment.prepayment.CheckElvaZoUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import usecase.discount.MaxDiscountRateUseCase;

/**
 * Returns whatever the module builds from CheckElvaZoUseCase, typed as MaxDiscountRateUseCase; no
 * instance is kept between get() calls.
 */
public final class CheckElvaZoUseCaseFactory implements Factory<MaxDiscountRateUseCase> {
    private final Provider<CheckElvaZoUseCase> provider;

    public CheckElvaZoUseCaseFactory(Provider<CheckElvaZoUseCase> provider) {
        this.provider = provider;
    }

    public static CheckElvaZoUseCaseFactory create(Provider<CheckElvaZoUseCase> provider) {
        return new CheckElvaZoUseCaseFactory(provider);
    }

    public static MaxDiscountRateUseCase provideCheckElvaZoUseCase(CheckElvaZoUseCase provider) {
        // Static entry for callers that already hold a CheckElvaZoUseCase.
        return Preconditions.checkNotNullFromProvides(UseCaseFactoryModule.UseCaseFactory.createMaxDiscountRateUseCase(provider));
    }

    @Override
    public MaxDiscountRateUseCase get() {
        return provideCheckElvaZoUseCase(provider.get());
    }
}
