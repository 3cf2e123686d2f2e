/*
 * Builds ApiWithBaseUrl objects from three providers: the base URL, a map from Choice to
 * OkHttpClient, and a ValueResolver. get() resolves all three and passes them to newInstance,
 * which is the only place in this class that calls the ApiWithBaseUrl constructor. A change to
 * that constructor's parameters must therefore be made in newInstance and in get().
 */
package api.pay;

import java.util.Map;

import choice.Choice;
import okhttp3.OkHttpClient;
import payment.resolver.ValueResolver;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ClientFactory implements Factory<ApiWithBaseUrl> {
    private final Provider<PayApiBaseUrl> endpointProvider;

    private final Provider<Map<Choice, OkHttpClient>> clientMapProvider;

    private final Provider<ValueResolver> tokenProvider;

    /**
     * Stores the providers without calling them or checking them for null. A null provider shows
     * up only as a NullPointerException when get() dereferences it.
     */
    public ClientFactory(Provider<PayApiBaseUrl> endpointProvider,
                         Provider<Map<Choice, OkHttpClient>> clientMapProvider,
                         Provider<ValueResolver> tokenProvider) {
        this.endpointProvider = endpointProvider;
        this.clientMapProvider = clientMapProvider;
        this.tokenProvider = tokenProvider;
    }


    public static ClientFactory create(Provider<PayApiBaseUrl> endpointProvider,
                                       Provider<Map<Choice, OkHttpClient>> clientMapProvider,
                                       Provider<ValueResolver> tokenProvider) {
        return new ClientFactory(endpointProvider, clientMapProvider, tokenProvider);
    }

    public static ApiWithBaseUrl newInstance(PayApiBaseUrl endpoint, Map<Choice, OkHttpClient> clientMap,
                                             ValueResolver token) {
        return new ApiWithBaseUrl(endpoint, clientMap, token);
    }

    @Override
    public ApiWithBaseUrl get() {
        return newInstance(endpointProvider.get(), clientMapProvider.get(), tokenProvider.get());
    }
}
