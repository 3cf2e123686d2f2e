/*
 * Exposes a screen component's settings state and wizard settings factory, created through a
 * nested ComponentCreator.
 */
package app.screen

import app.ui.model.UserSettingsViewModel
import app.ui.model.WizardSettingsViewModel
import component.ComponentCreator

internal interface ScreenDependencies {

    fun interface Factory : ComponentCreator<ScreenDependencies>

    val store: UserSettingsViewModel.SettingsViewModelState

    val navigator: WizardSettingsViewModel.Factory
}
