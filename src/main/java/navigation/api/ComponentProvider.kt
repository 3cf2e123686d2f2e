/*
 * Exposes the login onboarding view-model factory, plus a single-method creator for the provider.
 */
package navigation.api

import component.ComponentCreator
import inapps.onboarding.LoginOnBoardingViewModel

internal interface ComponentProvider {
  public val navigator: LoginOnBoardingViewModel.Factory

  public fun interface ProviderFactory : ComponentCreator<ComponentProvider>
}
