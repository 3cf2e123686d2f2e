/*
 * Adapts ScreenDependencies to SplashViewModel.Factory: getViewModel returns dependencies.get(), a
 * SplashViewModel built from freshly resolved providers, and create wraps one adapter in an
 * InstanceFactory.
 */
package pay.di;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ScreenComponentFactoryImpl implements SplashViewModel.Factory {
  private final ScreenDependencies dependencies;

  ScreenComponentFactoryImpl(ScreenDependencies dependencies) {
    this.dependencies = dependencies;
  }

  public static Provider<SplashViewModel.Factory> create(
      ScreenDependencies dependencies) {
    return InstanceFactory.create(new ScreenComponentFactoryImpl(dependencies));
  }

  @Override
  public SplashViewModel getViewModel() {
    return dependencies.get();
  }
}
