/*
 * Creates a new MetricaReporter from the injected Context on every get(). Unlike the module-backed
 * factories, it calls the constructor directly, so no null check is needed.
 */
package app.metrica;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StorageFactory implements Factory<MetricaReporter> {
    private final Provider<Context> contextProvider;

    public StorageFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static StorageFactory create(Provider<Context> contextProvider) {
        return new StorageFactory(contextProvider);
    }

    public static MetricaReporter provideStorage(Context context) {
        return new MetricaReporter(context);
    }

    @Override
    public MetricaReporter get() {
        // The Context is resolved afresh on each call.
        return provideStorage(contextProvider.get());
    }
}
