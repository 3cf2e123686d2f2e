package di3;

import app.form.CachedFormId;
import app.form.FormIdGenerator;
import ni.d_2;
import ni.h_2;
import oi.a_2;

/**
 * Despite the name, this supplies a CachedFormId built from a FormIdGenerator by
 * SessionModule.provider.
 */
public final class AnalyticsProvider implements d_2<CachedFormId> {
  private final a_2<FormIdGenerator> source;

  public AnalyticsProvider(a_2<FormIdGenerator> provider) {
    this.source = provider;
  }

  public static AnalyticsProvider create(a_2<FormIdGenerator> provider) {
    return new AnalyticsProvider(provider);
  }

  public static CachedFormId provideInstance(FormIdGenerator formIdGenerator) {
    return h_2.d(SessionModule.provider.cachedFormId(formIdGenerator));
  }

  @Override
  public CachedFormId get() {
    // Reads source on each call and caches nothing.
    return provideInstance(this.source.get());
  }
}
