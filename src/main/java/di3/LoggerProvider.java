package di3;

import events.EventListener;
import metrics.ErrorReporter;
import ni.d_2;
import ni.h_2;
import oi.a_2;

/**
 * Despite the name, this supplies an EventListener built around an ErrorReporter.
 */
public final class LoggerProvider implements d_2<EventListener> {
  private final a_2<ErrorReporter> source;

  public LoggerProvider(a_2<ErrorReporter> provider) {
    this.source = provider;
  }

  public static LoggerProvider create(a_2<ErrorReporter> provider) {
    return new LoggerProvider(provider);
  }

  public static EventListener provideInstance(ErrorReporter errorReporter) {
    return h_2.d(SessionModule.provider.logger(errorReporter));
  }

  @Override
  public EventListener get() {
    // Reads source on each call and caches nothing.
    return provideInstance(this.source.get());
  }
}
