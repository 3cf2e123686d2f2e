package app.strategy.factory;

import app.navigation.FeatureNavigation;
import ni.d_2;
import ni.h_2;

/**
 * Supplies a FeatureNavigation built by the wrapped SeventhStrategyFactory. The factory is its
 * only state.
 */
public final class CacheModuleProvider implements d_2<FeatureNavigation> {
  private final SeventhStrategyFactory source;

  public CacheModuleProvider(SeventhStrategyFactory seventhStrategyFactory) {
    this.source = seventhStrategyFactory;
  }

  public static CacheModuleProvider create(SeventhStrategyFactory seventhStrategyFactory) {
    return new CacheModuleProvider(seventhStrategyFactory);
  }

  public static FeatureNavigation provideInstance(SeventhStrategyFactory seventhStrategyFactory) {
    // Calls create() on every request and caches nothing, so every get() reaches the factory
    // again.
    return h_2.d(seventhStrategyFactory.create());
  }

  @Override
  public FeatureNavigation get() {
    return provideInstance(this.source);
  }
}
