package di3;

import com.yandex.pay.inapps.SessionConfig;
import ni.d_2;
import ni.h_2;
import oi.a_2;
import app.remoteconfig.RemoteConfigDependencies;

/**
 * Despite the name, this supplies RemoteConfigDependencies built from a SessionConfig.
 */
public final class SessionParamsProvider implements d_2<RemoteConfigDependencies> {
  private final a_2<SessionConfig> source;

  public SessionParamsProvider(a_2<SessionConfig> provider) {
    this.source = provider;
  }

  public static SessionParamsProvider create(a_2<SessionConfig> provider) {
    return new SessionParamsProvider(provider);
  }

  public static RemoteConfigDependencies provideInstance(SessionConfig sessionConfig) {
    return h_2.d(SessionModule.provider.sessionParams(sessionConfig));
  }

  @Override
  public RemoteConfigDependencies get() {
    // Reads the SessionConfig from source on each call and caches nothing.
    return provideInstance(this.source.get());
  }
}
