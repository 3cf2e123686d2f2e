package auth;

import n5.YandexAuthSdk;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UseCaseFactory implements Factory<YandexAuthContract> {
    private final Provider<YandexAuthSdk> clientProvider;

    public UseCaseFactory(Provider<YandexAuthSdk> clientProvider) {
        this.clientProvider = clientProvider;
    }

    public static UseCaseFactory create(Provider<YandexAuthSdk> clientProvider) {
        return new UseCaseFactory(clientProvider);
    }

    public static YandexAuthContract provide(Provider<YandexAuthSdk> clientProvider) {
        // The Provider itself is passed, not its value, so no YandexAuthSdk is obtained when the
        // contract is built.
        return new YandexAuthContract(clientProvider);
    }

    @Override
    public YandexAuthContract get() {
        return provide(clientProvider);
    }
}
