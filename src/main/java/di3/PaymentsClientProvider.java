/*
 * Gives out a SessionId made from a SessionSource. get reads the source provider and calls
 * SessionModule.SessionModuleProvider.provideSessionId with it, rejecting null.
 */
package di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import session.SessionId;
import sources.SessionSource;

public final class PaymentsClientProvider implements Factory<SessionId> {
  private final Provider<SessionSource> source;

  public PaymentsClientProvider(Provider<SessionSource> provider) {
    this.source = provider;
  }

  public static PaymentsClientProvider create(Provider<SessionSource> provider) {
    return new PaymentsClientProvider(provider);
  }

  public static SessionId provideInstance(SessionSource sessionSource) {
    return Preconditions.checkNotNullFromProvides(SessionModule.SessionModuleProvider.provideSessionId(sessionSource));
  }

  @Override
  public SessionId get() {
    // Each call runs both the provider and the module method again, so nothing is held between
    // calls.
    return provideInstance(this.source.get());
  }
}
