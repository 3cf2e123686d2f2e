package providers.component;

import ni.e;
import ni.i_2;

public final class ComponentBuilderProvider implements ElvaZoChallengeViewModel.Factory {
  private final ComponentModule module;

  /**
   * Package-private, so callers outside this package go through create5.
   */
  ComponentBuilderProvider(ComponentModule module) {
    this.module = module;
  }

  public static i_2<ElvaZoChallengeViewModel.Factory> create5(ComponentModule module) {
    return e.a(new ComponentBuilderProvider(module));
  }

  @Override
  public ElvaZoChallengeViewModel create() {
    // Every create() builds a new view model through the module.
    return this.module.buildComponent();
  }
}
