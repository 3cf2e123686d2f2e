/*
 * A Dagger factory that builds a ReporterConfig from the default RUM reporter settings and the
 * dispatchers its provider yields.
 */
package reporter.config;

import app.concurrency.AppDispatchers;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the analytics component's RUM reporter with the default RUM settings.
 */
public final class ReporterConfigModule implements Factory<ReporterConfig> {
    private final Provider<AppDispatchers> dispatchersProvider;

    public ReporterConfigModule(Provider<AppDispatchers> dispatchersProvider) {
        this.dispatchersProvider = dispatchersProvider;
    }

    /**
     * Static entry a generated component can call in place of the constructor.
     */
    public static ReporterConfigModule provide(Provider<AppDispatchers> dispatchersProvider) {
        return new ReporterConfigModule(dispatchersProvider);
    }

    @Override
    public ReporterConfig get() {
        // Builds a new config on each get and reads the dispatchers provider only then, not at
        // construction.
        return new ReporterConfig(RumReporterConfig.Companion.createDefault(), dispatchersProvider.get());
    }
}
