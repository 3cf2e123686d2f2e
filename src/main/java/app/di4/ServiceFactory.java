package app.di4;

import dependencies.ViewDependencies;
import feature.FeatureProvider;
import ni.d_2;
import ni.h_2;
import oi.a_2;

/**
 * Supplies the FeatureProvider built by DependencyFactory.createComponentProvider.
 */
public final class ServiceFactory implements d_2<FeatureProvider> {
    private final DependencyFactory module;

    private final a_2<ViewDependencies> provider;

    public ServiceFactory(final DependencyFactory module,
                              final a_2<ViewDependencies> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ServiceFactory create(final DependencyFactory module,
                                            final a_2<ViewDependencies> provider) {
        return new ServiceFactory(module, provider);
    }

    // The provider itself is handed over, so the dependencies are resolved by the module when needed.
    public static FeatureProvider provideService(final DependencyFactory module,
                                                     final a_2<ViewDependencies> provider) {
        return h_2.d(module.createComponentProvider(provider));
    }

    @Override
    public FeatureProvider get() {
        // Unlike the di3 factories, this passes provider itself rather than provider.get(). This
        // method therefore never resolves ViewDependencies.
        return provideService(module, provider);
    }
}
