/*
 * Builds a CachedFormId. get takes a FormIdGenerator from its provider, hands it to
 * SessionModule.SessionModuleProvider.provideConfigGenerator, then checks that the result is not
 * null.
 */
package di3;

import app.form.CachedFormId;
import app.form.FormIdGenerator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AnalyticsProvider implements Factory<CachedFormId> {
  private final Provider<FormIdGenerator> source;

  public AnalyticsProvider(Provider<FormIdGenerator> provider) {
    this.source = provider;
  }

  public static AnalyticsProvider create(Provider<FormIdGenerator> provider) {
    return new AnalyticsProvider(provider);
  }

  public static CachedFormId provideInstance(FormIdGenerator formIdGenerator) {
    return Preconditions.checkNotNullFromProvides(SessionModule.SessionModuleProvider.provideConfigGenerator(formIdGenerator));
  }

  @Override
  public CachedFormId get() {
    // The generator is fetched on every call, so whether it is shared depends on how that provider
    // is bound.
    return provideInstance(this.source.get());
  }
}
