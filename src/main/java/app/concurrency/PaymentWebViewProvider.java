package app.concurrency;

import ni.d_2;
import oi.a_2;

public final class PaymentWebViewProvider implements d_2<DefaultAppScopes> {

    private final a_2<AppDispatchers> provider;

    public PaymentWebViewProvider(a_2<AppDispatchers> provider) {
        this.provider = provider;
    }

    public static PaymentWebViewProvider create(a_2<AppDispatchers> provider) {
        return new PaymentWebViewProvider(provider);
    }

    public static DefaultAppScopes bind(AppDispatchers appDispatchers) {
        return new DefaultAppScopes(appDispatchers);
    }

    /**
     * Each call asks the provider for its current AppDispatchers and wraps it in a new
     * DefaultAppScopes. This class caches nothing.
     */
    @Override
    public DefaultAppScopes get() {
        return bind(provider.get());
    }

}
