/*
 * Exposes a ComponentModule as an ElvaZoChallengeViewModel.Factory. Each getViewModel call builds
 * a new view model through the module.
 */
package providers.component;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ComponentBuilderProvider implements ElvaZoChallengeViewModel.Factory {
  private final ComponentModule module;

  ComponentBuilderProvider(ComponentModule module) {
    this.module = module;
  }

  public static Provider<ElvaZoChallengeViewModel.Factory> create5(ComponentModule module) {
    // InstanceFactory wraps this one object, so every get on the returned provider gives back the
    // same factory.
    return InstanceFactory.create(new ComponentBuilderProvider(module));
  }

  @Override
  public ElvaZoChallengeViewModel getViewModel() {
    return this.module.buildComponent();
  }
}
