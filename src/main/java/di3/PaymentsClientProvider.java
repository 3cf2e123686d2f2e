package di3;

import ni.d_2;
import ni.h_2;
import oi.a_2;
import session.SessionId;
import sources.SessionSource;

/**
 * Despite the name, this supplies a SessionId derived from a SessionSource.
 */
public final class PaymentsClientProvider implements d_2<SessionId> {
  private final a_2<SessionSource> source;

  public PaymentsClientProvider(a_2<SessionSource> provider) {
    this.source = provider;
  }

  public static PaymentsClientProvider create(a_2<SessionSource> provider) {
    return new PaymentsClientProvider(provider);
  }

  public static SessionId provideInstance(SessionSource sessionSource) {
    return h_2.d(SessionModule.provider.sessionId(sessionSource));
  }

  @Override
  public SessionId get() {
    // Reads source on each call and caches nothing.
    return provideInstance(this.source.get());
  }
}
