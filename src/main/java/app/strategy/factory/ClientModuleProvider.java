/*
 * Yields a FeatureNavigation from a SixthStrategyFactory. get and the static provideInstance share
 * one path, so a caller holding only the factory can still build the object.
 */
package app.strategy.factory;

import app.navigation.FeatureNavigation;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientModuleProvider implements Factory<FeatureNavigation> {
  private final SixthStrategyFactory source;

  public ClientModuleProvider(SixthStrategyFactory sixthStrategyFactory) {
    this.source = sixthStrategyFactory;
  }

  public static ClientModuleProvider create(SixthStrategyFactory sixthStrategyFactory) {
    return new ClientModuleProvider(sixthStrategyFactory);
  }

  public static FeatureNavigation provideInstance(SixthStrategyFactory sixthStrategyFactory) {
    // Throws NullPointerException when the factory's create returns null.
    return Preconditions.checkNotNullFromProvides(sixthStrategyFactory.create());
  }

  @Override
  public FeatureNavigation get() {
    return provideInstance(this.source);
  }
}
