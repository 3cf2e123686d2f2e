/*
 * Turns a SessionConfig into RemoteConfigDependencies through
 * SessionModule.SessionModuleProvider.provideMerchantIdHolder. The config is read from its
 * provider on each get, and a null result throws.
 */
package di3;

import com.yandex.pay.inapps.SessionConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.remoteconfig.RemoteConfigDependencies;

public final class SessionParamsProvider implements Factory<RemoteConfigDependencies> {
  private final Provider<SessionConfig> source;

  public SessionParamsProvider(Provider<SessionConfig> provider) {
    this.source = provider;
  }

  public static SessionParamsProvider create(Provider<SessionConfig> provider) {
    return new SessionParamsProvider(provider);
  }

  public static RemoteConfigDependencies provideInstance(SessionConfig sessionConfig) {
    return Preconditions.checkNotNullFromProvides(SessionModule.SessionModuleProvider.provideMerchantIdHolder(sessionConfig));
  }

  @Override
  public RemoteConfigDependencies get() {
    // The config comes from the provider each time, so this factory keeps no copy of it and holds
    // no other state.
    return provideInstance(this.source.get());
  }
}
