package app.strategy.factory;

import app.navigation.FeatureNavigation;
import ni.d_2;
import ni.h_2;

/**
 * Supplies a FeatureNavigation built by the wrapped SixthStrategyFactory. The factory is its only
 * state.
 */
public final class ClientModuleProvider implements d_2<FeatureNavigation> {
  private final SixthStrategyFactory source;

  public ClientModuleProvider(SixthStrategyFactory sixthStrategyFactory) {
    this.source = sixthStrategyFactory;
  }

  public static ClientModuleProvider create(SixthStrategyFactory sixthStrategyFactory) {
    return new ClientModuleProvider(sixthStrategyFactory);
  }

  public static FeatureNavigation provideInstance(SixthStrategyFactory sixthStrategyFactory) {
    // Calls create() on every request and caches nothing, so every get() reaches the factory
    // again.
    return h_2.d(sixthStrategyFactory.create());
  }

  @Override
  public FeatureNavigation get() {
    return provideInstance(this.source);
  }
}
