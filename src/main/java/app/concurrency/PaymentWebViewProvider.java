/*
 * Dagger factory producing DefaultAppScopes from injected AppDispatchers; get pulls a dispatcher
 * from the provider and hands it to bind.
 */
package app.concurrency;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PaymentWebViewProvider implements Factory<DefaultAppScopes> {

    private final Provider<AppDispatchers> provider;

    public PaymentWebViewProvider(Provider<AppDispatchers> provider) {
        this.provider = provider;
    }

    public static PaymentWebViewProvider create(Provider<AppDispatchers> provider) {
        return new PaymentWebViewProvider(provider);
    }

    public static DefaultAppScopes bind(AppDispatchers appDispatchers) {
        return new DefaultAppScopes(appDispatchers);
    }

    @Override
    public DefaultAppScopes get() {
        // Nothing is cached: each get call asks the provider again and constructs a new
        // DefaultAppScopes.
        return bind(provider.get());
    }

}
