/*
 * Produces a FeatureProvider from DependencyFactory.createComponentProvider. Unlike the factories
 * that hold a provider field and resolve it, get() never calls provider.get(). The
 * Provider<ViewDependencies> object is passed on as is, so this class itself never resolves
 * ViewDependencies.
 */
package app.di4;

import dependencies.ViewDependencies;
import feature.FeatureProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceFactory implements Factory<FeatureProvider> {
    private final DependencyFactory module;

    private final Provider<ViewDependencies> provider;

    public ServiceFactory(final DependencyFactory module,
                              final Provider<ViewDependencies> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ServiceFactory create(final DependencyFactory module,
                                            final Provider<ViewDependencies> provider) {
        return new ServiceFactory(module, provider);
    }

    // The provider itself is handed over, so the dependencies are resolved by the module when needed.
    public static FeatureProvider provideService(final DependencyFactory module,
                                                     final Provider<ViewDependencies> provider) {
        // A null FeatureProvider from the module surfaces as a NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.createComponentProvider(provider));
    }

    @Override
    public FeatureProvider get() {
        return provideService(module, provider);
    }
}
