/*
 * Supplies YPayApiImpl instances. On each get() it resolves a NetworkFacade, a
 * ScheduledActionHandler and a ValueResolver from providers and hands them to newInstance, which
 * calls the constructor with them in that same order.
 */
package api.pay;

import network.header.NetworkFacade;
import app.events.ScheduledActionHandler;
import payment.resolver.ValueResolver;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceFactory implements Factory<YPayApiImpl> {
    private final Provider<NetworkFacade> clientProvider;

    private final Provider<ScheduledActionHandler> settingsProvider;

    private final Provider<ValueResolver> tokenProvider;

    public ServiceFactory(Provider<NetworkFacade> clientProvider,
                          Provider<ScheduledActionHandler> settingsProvider,
                          Provider<ValueResolver> tokenProvider) {
        this.clientProvider = clientProvider;
        this.settingsProvider = settingsProvider;
        this.tokenProvider = tokenProvider;
    }


    public static ServiceFactory create(Provider<NetworkFacade> clientProvider,
                                        Provider<ScheduledActionHandler> settingsProvider,
                                        Provider<ValueResolver> tokenProvider) {
        return new ServiceFactory(clientProvider, settingsProvider, tokenProvider);
    }

    /**
     * A caller that already holds the three values can use this without providers. The argument
     * order must match YPayApiImpl's constructor.
     */
    public static YPayApiImpl newInstance(NetworkFacade client, ScheduledActionHandler settings, ValueResolver token) {
        return new YPayApiImpl(client, settings, token);
    }

    @Override
    public YPayApiImpl get() {
        // Builds a new YPayApiImpl on every call. Whether its collaborators are shared between
        // calls depends on how the providers are scoped.
        return newInstance(clientProvider.get(), settingsProvider.get(), tokenProvider.get());
    }
}
