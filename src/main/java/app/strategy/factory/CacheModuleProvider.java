/*
 * Turns a SeventhStrategyFactory into a FeatureNavigation source. get forwards to the static
 * provideInstance, which calls create on the held factory every time and rejects a null result.
 */
package app.strategy.factory;

import app.navigation.FeatureNavigation;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CacheModuleProvider implements Factory<FeatureNavigation> {
  /**
   * Set once by the constructor; the static create only wraps that constructor.
   */
  private final SeventhStrategyFactory source;

  public CacheModuleProvider(SeventhStrategyFactory seventhStrategyFactory) {
    this.source = seventhStrategyFactory;
  }

  public static CacheModuleProvider create(SeventhStrategyFactory seventhStrategyFactory) {
    return new CacheModuleProvider(seventhStrategyFactory);
  }

  public static FeatureNavigation provideInstance(SeventhStrategyFactory seventhStrategyFactory) {
    return Preconditions.checkNotNullFromProvides(seventhStrategyFactory.create());
  }

  @Override
  public FeatureNavigation get() {
    return provideInstance(this.source);
  }
}
