/*
 * Dagger factory for AuthSdkLoginContract. Each get builds a new contract and passes it the
 * YandexAuthSdk provider itself rather than a resolved client, so this factory never resolves the
 * SDK.
 */
package auth;

import com.yandex.authsdk.YandexAuthSdk;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UseCaseFactory implements Factory<AuthSdkLoginContract> {
    private final Provider<YandexAuthSdk> clientProvider;

    public UseCaseFactory(Provider<YandexAuthSdk> clientProvider) {
        this.clientProvider = clientProvider;
    }

    public static UseCaseFactory create(Provider<YandexAuthSdk> clientProvider) {
        return new UseCaseFactory(clientProvider);
    }

    public static AuthSdkLoginContract provide(Provider<YandexAuthSdk> clientProvider) {
        return new AuthSdkLoginContract(clientProvider);
    }

    @Override
    public AuthSdkLoginContract get() {
        // No caching happens here: every get constructs a fresh contract.
        return provide(clientProvider);
    }
}
