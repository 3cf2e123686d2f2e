/*
 * Wraps a FirstStrategyFactory as a FeatureNavigation provider. Each get asks the factory to
 * create again, and nothing is kept between calls.
 */
package app.strategy.factory;

import app.navigation.FeatureNavigation;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigModuleProvider implements Factory<FeatureNavigation> {
  private final FirstStrategyFactory source;

  public ConfigModuleProvider(FirstStrategyFactory firstStrategyFactory) {
    this.source = firstStrategyFactory;
  }

  public static ConfigModuleProvider create(FirstStrategyFactory firstStrategyFactory) {
    return new ConfigModuleProvider(firstStrategyFactory);
  }

  public static FeatureNavigation provideInstance(FirstStrategyFactory firstStrategyFactory) {
    // A null factory fails on the create call, and a null result fails the check.
    return Preconditions.checkNotNullFromProvides(firstStrategyFactory.create());
  }

  @Override
  public FeatureNavigation get() {
    return provideInstance(this.source);
  }
}
