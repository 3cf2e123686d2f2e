package di3;

import flags.ConfigSource;
import ni.d_2;
import ni.h_2;
import oi.a_2;
import app.remoteconfig.RetryPolicyProvider;

/**
 * Despite the name, this supplies a RetryPolicyProvider built from a ConfigSource by
 * SessionModule.provider.
 */
public final class PaymentSessionProvider implements d_2<RetryPolicyProvider> {
  private final a_2<ConfigSource> source;

  public PaymentSessionProvider(a_2<ConfigSource> provider) {
    this.source = provider;
  }

  public static PaymentSessionProvider create(a_2<ConfigSource> provider) {
    return new PaymentSessionProvider(provider);
  }

  public static RetryPolicyProvider provideInstance(ConfigSource configSource) {
    return h_2.d(SessionModule.provider.retryPolicyProvider(configSource));
  }

  @Override
  public RetryPolicyProvider get() {
    // Reads source on each call and caches nothing.
    return provideInstance(this.source.get());
  }
}
