/*
 * Supplies a WalletUseCase made from a BackendWalletUseCase by
 * UseCaseFactoryModule.factory.provideWalletUseCase. The constructor only stores the provider, and
 * get() resolves it on every call before forwarding the value to the static method. Whether
 * instances repeat therefore depends on the provider's scope, not on this class.
 */
package app.factories;

import backendwallet.BackendWalletUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import wallet.WalletUseCase;

public final class WalletUseCaseFactory implements Factory<WalletUseCase> {
    private final Provider<BackendWalletUseCase> provider;

    public WalletUseCaseFactory(Provider<BackendWalletUseCase> provider) {
        this.provider = provider;
    }

    public static WalletUseCaseFactory create(Provider<BackendWalletUseCase> provider) {
        return new WalletUseCaseFactory(provider);
    }

    public static WalletUseCase provideWalletUseCase(BackendWalletUseCase provider) {
        // Static entry point; the module's result passes through Preconditions.checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(UseCaseFactoryModule.factory.provideWalletUseCase(provider));
    }

    @Override
    public WalletUseCase get() {
        return provideWalletUseCase(provider.get());
    }
}
