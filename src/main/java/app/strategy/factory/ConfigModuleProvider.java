package app.strategy.factory;

import app.navigation.FeatureNavigation;
import ni.d_2;
import ni.h_2;

/**
 * Supplies a FeatureNavigation built by the wrapped FirstStrategyFactory. The factory is its only
 * state.
 */
public final class ConfigModuleProvider implements d_2<FeatureNavigation> {
  private final FirstStrategyFactory source;

  public ConfigModuleProvider(FirstStrategyFactory firstStrategyFactory) {
    this.source = firstStrategyFactory;
  }

  public static ConfigModuleProvider create(FirstStrategyFactory firstStrategyFactory) {
    return new ConfigModuleProvider(firstStrategyFactory);
  }

  public static FeatureNavigation provideInstance(FirstStrategyFactory firstStrategyFactory) {
    // Calls create() on every request and caches nothing, so every get() reaches the factory
    // again.
    return h_2.d(firstStrategyFactory.create());
  }

  @Override
  public FeatureNavigation get() {
    return provideInstance(this.source);
  }
}
