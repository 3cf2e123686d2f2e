package pay.di;

import ni.e;
import ni.i_2;

/**
 * Adapts ScreenDependencies to SplashViewModel.Factory; each getViewModel call returns a new
 * SplashViewModel.
 */
public final class ScreenComponentFactoryImpl implements SplashViewModel.Factory {
  private final ScreenDependencies dependencies;

  ScreenComponentFactoryImpl(ScreenDependencies dependencies) {
    this.dependencies = dependencies;
  }

  public static i_2<SplashViewModel.Factory> create(
      ScreenDependencies dependencies) {
    return e.a(new ScreenComponentFactoryImpl(dependencies));
  }

  @Override
  public SplashViewModel getViewModel() {
    return dependencies.get();
  }
}
