/*
 * Builds a SessionConfig from two inputs, a BaseConfig and a SessionId. Each is drawn from its own
 * provider and combined by SessionModule.SessionModuleProvider.createSessionConfig, with a null
 * check on the result.
 */
package di3;

import com.yandex.pay.inapps.SessionConfig;
import com.yandex.pay.inapps.base.core.models.config.BaseConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import session.SessionId;

public final class SessionConfigProvider implements Factory<SessionConfig> {
  private final Provider<BaseConfig> source;

  private final Provider<SessionId> secondSource;

  public SessionConfigProvider(Provider<BaseConfig> provider, Provider<SessionId> provider2) {
    this.source = provider;
    this.secondSource = provider2;
  }

  public static SessionConfigProvider create(Provider<BaseConfig> provider,
      Provider<SessionId> provider2) {
    return new SessionConfigProvider(provider, provider2);
  }

  public static SessionConfig provideInstance(BaseConfig baseConfig, SessionId sessionId) {
    return Preconditions.checkNotNullFromProvides(SessionModule.SessionModuleProvider.createSessionConfig(baseConfig, sessionId));
  }

  @Override
  public SessionConfig get() {
    // Java evaluates arguments left to right, so the BaseConfig provider is always read before the
    // SessionId provider.
    return provideInstance(this.source.get(), this.secondSource.get());
  }
}
