/*
 * Produces a RetryPolicyProvider from a ConfigSource. The source is fetched from its provider on
 * each get and passed to SessionModule.SessionModuleProvider.provideRemoteConfigGateway, and a
 * null result throws.
 */
package di3;

import flags.ConfigSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.remoteconfig.RetryPolicyProvider;

public final class PaymentSessionProvider implements Factory<RetryPolicyProvider> {
  /**
   * The single dependency; get reads it on every call rather than once here.
   */
  private final Provider<ConfigSource> source;

  public PaymentSessionProvider(Provider<ConfigSource> provider) {
    this.source = provider;
  }

  public static PaymentSessionProvider create(Provider<ConfigSource> provider) {
    return new PaymentSessionProvider(provider);
  }

  public static RetryPolicyProvider provideInstance(ConfigSource configSource) {
    return Preconditions.checkNotNullFromProvides(SessionModule.SessionModuleProvider.provideRemoteConfigGateway(configSource));
  }

  @Override
  public RetryPolicyProvider get() {
    return provideInstance(this.source.get());
  }
}
