package app.factories;

import backendwallet.BackendWalletTokenUseCase;
import ni.d_2;
import ni.h_2;
import oi.a_2;
import wallet.WalletTokenUseCase;

/**
 * Keeps only the provider, so each get() resolves BackendWalletTokenUseCase and asks the module
 * for a WalletTokenUseCase.
 */
public final class WalletTokenUseCaseFactory implements d_2<WalletTokenUseCase> {
    private final a_2<BackendWalletTokenUseCase> provider;

    public WalletTokenUseCaseFactory(a_2<BackendWalletTokenUseCase> provider) {
        this.provider = provider;
    }

    public static WalletTokenUseCaseFactory create(a_2<BackendWalletTokenUseCase> provider) {
        return new WalletTokenUseCaseFactory(provider);
    }

    public static WalletTokenUseCase provideWalletTokenUseCase(BackendWalletTokenUseCase provider) {
        // Static entry for callers that already hold the backend use case.
        return h_2.d(UseCaseFactoryModule.factory.provideWalletTokenUseCase(provider));
    }

    @Override
    public WalletTokenUseCase get() {
        return provideWalletTokenUseCase(provider.get());
    }
}
