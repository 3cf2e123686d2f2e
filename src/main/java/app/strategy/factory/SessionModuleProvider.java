/*
 * Provides a FeatureNavigation made by a FourthStrategyFactory. get hands the stored factory to
 * provideInstance, which calls create and rejects a null result.
 */
package app.strategy.factory;

import app.navigation.FeatureNavigation;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionModuleProvider implements Factory<FeatureNavigation> {
  private final FourthStrategyFactory source;

  public SessionModuleProvider(FourthStrategyFactory fourthStrategyFactory) {
    this.source = fourthStrategyFactory;
  }

  public static SessionModuleProvider create(FourthStrategyFactory fourthStrategyFactory) {
    return new SessionModuleProvider(fourthStrategyFactory);
  }

  public static FeatureNavigation provideInstance(FourthStrategyFactory fourthStrategyFactory) {
    return Preconditions.checkNotNullFromProvides(fourthStrategyFactory.create());
  }

  @Override
  public FeatureNavigation get() {
    // No caching: two get calls mean two create calls on the factory.
    return provideInstance(this.source);
  }
}
