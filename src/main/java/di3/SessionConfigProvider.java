package di3;

import com.yandex.pay.inapps.SessionConfig;
import com.yandex.pay.inapps.base.core.models.config.BaseConfig;
import ni.d_2;
import ni.h_2;
import oi.a_2;
import session.SessionId;

/**
 * Combines a BaseConfig and a SessionId into a SessionConfig through SessionModule.provider.
 */
public final class SessionConfigProvider implements d_2<SessionConfig> {
  private final a_2<BaseConfig> source;

  private final a_2<SessionId> secondSource;

  public SessionConfigProvider(a_2<BaseConfig> provider, a_2<SessionId> provider2) {
    this.source = provider;
    this.secondSource = provider2;
  }

  public static SessionConfigProvider create(a_2<BaseConfig> provider,
      a_2<SessionId> provider2) {
    return new SessionConfigProvider(provider, provider2);
  }

  public static SessionConfig provideInstance(BaseConfig baseConfig, SessionId sessionId) {
    return h_2.d(SessionModule.provider.sessionConfig(baseConfig, sessionId));
  }

  @Override
  public SessionConfig get() {
    // Both sources are read on each call, source before secondSource, since Java evaluates
    // arguments left to right.
    return provideInstance(this.source.get(), this.secondSource.get());
  }
}
