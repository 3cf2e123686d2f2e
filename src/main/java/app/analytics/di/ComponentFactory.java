/*
 * Builds the analytics dependency graph from a Context and an Environment and hands its objects
 * out through the AnalyticsComponent getters. The factory from newFactory null-checks both
 * arguments and constructs the component. The component's constructor wires every provider once,
 * in initialize, and each getter then simply calls get on its provider. Providers wrapped in
 * DoubleCheck build their object on the first get and return that same object afterwards, so
 * repeated getter calls share one instance. The Context is kept in a field and returned directly.
 */
package app.analytics.di;

import android.content.Context;

import app.concurrency.AppDispatchers;
import app.concurrency.AppScopes;
import app.concurrency.DefaultAppScopes;
import app.concurrency.PaymentWebViewProvider;
import app.concurrency.ScreenFactory;
import app.core.ConfigListener;
import app.core.ConfigRepository;
import app.core.Environment;
import app.core.MessageSink;
import app.metrica.MetricaReporter;
import app.metrica.StorageFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import reporter.config.ReporterConfig;
import reporter.config.ReporterConfigModule;
import store.DefaultStoreContexts;
import store.StoreContexts;
import store.StoreFactory;

public final class ComponentFactory {

    /**
     * Each call returns a new, stateless factory, and each factory's create builds a separate
     * component with its own providers and cached objects.
     */
    public static AnalyticsComponent.Factory newFactory() {
        return new FactoryImpl();
    }

    private static final class FactoryImpl implements AnalyticsComponent.Factory {
        @Override
        public AnalyticsComponent create(Context context, Environment environment) {
            // Both arguments are rejected before construction starts, so a null never reaches
            // initialize.
            Preconditions.checkNotNull(context);
            Preconditions.checkNotNull(environment);
            return new ComponentImpl(context, environment);
        }
    }

    private static final class ComponentImpl implements AnalyticsComponent {
        private final ComponentImpl self = this;

        private Provider<AppDispatchers> dispatchersProvider;

        private Provider<AppScopes> appScopesProvider;

        private Provider<DefaultAppScopes> defaultAppScopesProvider;

        private Provider<DefaultStoreContexts> defaultStoreContextsProvider;

        private Provider<StoreContexts> storeContextsProvider;

        private Provider<MetricaReporter> metricaReporterProvider;

        private Provider<Context> contextProvider;

        private Provider<ReporterConfig> reporterConfigProvider;

        private Provider<ConfigRepository> configRepositoryProvider;

        private Provider<ConfigListener> configListenerProvider;

        private Provider<MessageSink> messageSinkProvider;

        private ComponentImpl(Context context, Environment environment) {
            // The Context is also kept in a field so that getContext can return it without going
            // through contextProvider.
            this.context = context;
            initialize(context, environment);

        }

        private void initialize(final Context context, Environment environment) {
            // Dispatchers are wired first because the scopes, store and reporter-config providers
            // below all take dispatchersProvider as input.
            this.dispatchersProvider = DoubleCheck.provider((Provider) ScreenFactory.getInstance());
            this.defaultAppScopesProvider = PaymentWebViewProvider.create(dispatchersProvider);
            // The store factory on the next line is given this cached wrapper and not the raw
            // defaultAppScopesProvider, so the store contexts reuse the component's single scopes
            // instance.
            this.appScopesProvider = DoubleCheck.provider((Provider) defaultAppScopesProvider);
            this.defaultStoreContextsProvider = StoreFactory.create(appScopesProvider, dispatchersProvider);
            this.storeContextsProvider = DoubleCheck.provider((Provider) defaultStoreContextsProvider);
            this.reporterConfigProvider = ReporterConfigModule.provide(dispatchersProvider);
            this.configRepositoryProvider = DoubleCheck.provider((Provider) reporterConfigProvider);
            // The caller's Context is wrapped as a provider because StorageFactory.create takes a
            // provider rather than a value.
            this.contextProvider = InstanceFactory.create(context);
            this.metricaReporterProvider = StorageFactory.create(contextProvider);
            // configListenerProvider and messageSinkProvider on the next line each wrap
            // metricaReporterProvider in their own DoubleCheck, and each caches whatever its first
            // get returns.
            this.configListenerProvider = DoubleCheck.provider((Provider) metricaReporterProvider);
            this.messageSinkProvider = DoubleCheck.provider((Provider) metricaReporterProvider);
        }

        private final Context context;

        @Override
        public AppDispatchers getCoroutineDispatchers() {
            return dispatchersProvider.get();
        }

        @Override
        public AppScopes getCoroutineScopes() {
            return appScopesProvider.get();
        }

        @Override
        public StoreContexts getStoreContexts() {
            return storeContextsProvider.get();
        }

        @Override
        public Context getContext() {
            return context;
        }

        @Override
        public ConfigRepository getAnalyticsLogger() {
            return configRepositoryProvider.get();
        }

        @Override
        public ConfigListener getAnalyticsReporter() {
            return configListenerProvider.get();
        }

        @Override
        public MessageSink getAnalyticsConfig() {
            return messageSinkProvider.get();
        }

    }
}
