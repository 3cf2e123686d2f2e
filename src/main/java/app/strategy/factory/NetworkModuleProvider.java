package app.strategy.factory;

import app.navigation.FeatureNavigation;
import ni.d_2;
import ni.h_2;

/**
 * Supplies a FeatureNavigation built by the wrapped SecondStrategyFactory. The factory is its only
 * state.
 */
public final class NetworkModuleProvider implements d_2<FeatureNavigation> {
  private final SecondStrategyFactory source;

  public NetworkModuleProvider(SecondStrategyFactory secondStrategyFactory) {
    this.source = secondStrategyFactory;
  }

  public static NetworkModuleProvider create(SecondStrategyFactory secondStrategyFactory) {
    return new NetworkModuleProvider(secondStrategyFactory);
  }

  public static FeatureNavigation provideInstance(SecondStrategyFactory secondStrategyFactory) {
    // Calls create() on every request and caches nothing, so every get() reaches the factory
    // again.
    return h_2.d(secondStrategyFactory.create());
  }

  @Override
  public FeatureNavigation get() {
    return provideInstance(this.source);
  }
}
