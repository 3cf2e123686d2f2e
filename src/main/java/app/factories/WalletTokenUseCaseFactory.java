/*
 * Supplies a WalletTokenUseCase built from a BackendWalletTokenUseCase by
 * UseCaseFactoryModule.factory.provideWalletTokenUseCase; get() resolves the provider each time
 * and forwards to the static method, so this class holds no instance.
 */
package app.factories;

import backendwallet.BackendWalletTokenUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import wallet.WalletTokenUseCase;

public final class WalletTokenUseCaseFactory implements Factory<WalletTokenUseCase> {
    private final Provider<BackendWalletTokenUseCase> provider;

    public WalletTokenUseCaseFactory(Provider<BackendWalletTokenUseCase> provider) {
        this.provider = provider;
    }

    public static WalletTokenUseCaseFactory create(Provider<BackendWalletTokenUseCase> provider) {
        return new WalletTokenUseCaseFactory(provider);
    }

    /**
     * A null module result throws NullPointerException instead of being returned.
     */
    public static WalletTokenUseCase provideWalletTokenUseCase(BackendWalletTokenUseCase provider) {
        return Preconditions.checkNotNullFromProvides(UseCaseFactoryModule.factory.provideWalletTokenUseCase(provider));
    }

    @Override
    public WalletTokenUseCase get() {
        // One provider lookup per call.
        return provideWalletTokenUseCase(provider.get());
    }
}
