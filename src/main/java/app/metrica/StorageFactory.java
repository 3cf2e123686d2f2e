package app.metrica;

import android.content.Context;
import ni.d_2;
import oi.a_2;

/**
 * Every get() creates a new MetricaReporter for the context resolved from contextProvider; no
 * reporter is shared between calls.
 */
public final class StorageFactory implements d_2<MetricaReporter> {
    private final a_2<Context> contextProvider;

    public StorageFactory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static StorageFactory create(a_2<Context> contextProvider) {
        return new StorageFactory(contextProvider);
    }

    public static MetricaReporter provideStorage(Context context) {
        return new MetricaReporter(context);
    }

    @Override
    public MetricaReporter get() {
        return provideStorage(contextProvider.get());
    }
}
