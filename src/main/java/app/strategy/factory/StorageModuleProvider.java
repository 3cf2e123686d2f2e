/*
 * Adapts a ThirdStrategyFactory to the Factory interface for FeatureNavigation. It calls create on
 * every get and throws if create returns null.
 */
package app.strategy.factory;

import app.navigation.FeatureNavigation;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorageModuleProvider implements Factory<FeatureNavigation> {
  private final ThirdStrategyFactory source;

  public StorageModuleProvider(ThirdStrategyFactory thirdStrategyFactory) {
    this.source = thirdStrategyFactory;
  }

  public static StorageModuleProvider create(ThirdStrategyFactory thirdStrategyFactory) {
    // Builds the same object the constructor does.
    return new StorageModuleProvider(thirdStrategyFactory);
  }

  public static FeatureNavigation provideInstance(ThirdStrategyFactory thirdStrategyFactory) {
    return Preconditions.checkNotNullFromProvides(thirdStrategyFactory.create());
  }

  @Override
  public FeatureNavigation get() {
    // Runs the factory's create again on each call.
    return provideInstance(this.source);
  }
}
