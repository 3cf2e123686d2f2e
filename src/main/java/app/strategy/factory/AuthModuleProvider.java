/*
 * Supplies a FeatureNavigation by calling create on a FifthStrategyFactory each time get runs.
 * Nothing is cached, so every call may yield a new object.
 */
package app.strategy.factory;

import app.navigation.FeatureNavigation;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthModuleProvider implements Factory<FeatureNavigation> {
  private final FifthStrategyFactory source;

  public AuthModuleProvider(FifthStrategyFactory fifthStrategyFactory) {
    this.source = fifthStrategyFactory;
  }

  public static AuthModuleProvider create(FifthStrategyFactory fifthStrategyFactory) {
    return new AuthModuleProvider(fifthStrategyFactory);
  }

  public static FeatureNavigation provideInstance(FifthStrategyFactory fifthStrategyFactory) {
    // If create returns null, checkNotNullFromProvides throws instead of passing null on.
    return Preconditions.checkNotNullFromProvides(fifthStrategyFactory.create());
  }

  @Override
  public FeatureNavigation get() {
    return provideInstance(this.source);
  }
}
