package app.strategy.factory;

import app.navigation.FeatureNavigation;
import ni.d_2;
import ni.h_2;

/**
 * Supplies a FeatureNavigation built by the wrapped FourthStrategyFactory. The factory is its only
 * state.
 */
public final class SessionModuleProvider implements d_2<FeatureNavigation> {
  private final FourthStrategyFactory source;

  public SessionModuleProvider(FourthStrategyFactory fourthStrategyFactory) {
    this.source = fourthStrategyFactory;
  }

  public static SessionModuleProvider create(FourthStrategyFactory fourthStrategyFactory) {
    return new SessionModuleProvider(fourthStrategyFactory);
  }

  public static FeatureNavigation provideInstance(FourthStrategyFactory fourthStrategyFactory) {
    // Calls create() on every request and caches nothing, so every get() reaches the factory
    // again.
    return h_2.d(fourthStrategyFactory.create());
  }

  @Override
  public FeatureNavigation get() {
    return provideInstance(this.source);
  }
}
