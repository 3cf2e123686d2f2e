/*
 * Produces a FeatureNavigation through a SecondStrategyFactory, calling its create again for every
 * get and checking that the result is not null.
 */
package app.strategy.factory;

import app.navigation.FeatureNavigation;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModuleProvider implements Factory<FeatureNavigation> {
  /**
   * Set once in the constructor; it is the only state that get reads.
   */
  private final SecondStrategyFactory source;

  public NetworkModuleProvider(SecondStrategyFactory secondStrategyFactory) {
    this.source = secondStrategyFactory;
  }

  public static NetworkModuleProvider create(SecondStrategyFactory secondStrategyFactory) {
    return new NetworkModuleProvider(secondStrategyFactory);
  }

  public static FeatureNavigation provideInstance(SecondStrategyFactory secondStrategyFactory) {
    return Preconditions.checkNotNullFromProvides(secondStrategyFactory.create());
  }

  @Override
  public FeatureNavigation get() {
    return provideInstance(this.source);
  }
}
