/*
 * Yields an EventListener from an ErrorReporter. Each get reads the reporter provider, calls
 * SessionModule.SessionModuleProvider.provideMetricaReporter on the reporter and null-checks the
 * outcome.
 */
package di3;

import events.EventListener;
import metrics.ErrorReporter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LoggerProvider implements Factory<EventListener> {
  private final Provider<ErrorReporter> source;

  public LoggerProvider(Provider<ErrorReporter> provider) {
    this.source = provider;
  }

  public static LoggerProvider create(Provider<ErrorReporter> provider) {
    return new LoggerProvider(provider);
  }

  public static EventListener provideInstance(ErrorReporter errorReporter) {
    return Preconditions.checkNotNullFromProvides(SessionModule.SessionModuleProvider.provideMetricaReporter(errorReporter));
  }

  @Override
  public EventListener get() {
    // The provider's get runs first, so any error while building the ErrorReporter surfaces before
    // the module method is reached.
    return provideInstance(this.source.get());
  }
}
