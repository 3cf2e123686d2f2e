package app.factories;

import backendwallet.BackendWalletUseCase;
import ni.d_2;
import ni.h_2;
import oi.a_2;
import wallet.WalletUseCase;

/**
 * No instance is stored; every get() resolves BackendWalletUseCase and runs the module again.
 */
public final class WalletUseCaseFactory implements d_2<WalletUseCase> {
    private final a_2<BackendWalletUseCase> provider;

    public WalletUseCaseFactory(a_2<BackendWalletUseCase> provider) {
        this.provider = provider;
    }

    public static WalletUseCaseFactory create(a_2<BackendWalletUseCase> provider) {
        return new WalletUseCaseFactory(provider);
    }

    public static WalletUseCase provideWalletUseCase(BackendWalletUseCase provider) {
        // Static entry point; the module's result passes through h_2.d.
        return h_2.d(UseCaseFactoryModule.factory.provideWalletUseCase(provider));
    }

    @Override
    public WalletUseCase get() {
        return provideWalletUseCase(provider.get());
    }
}
